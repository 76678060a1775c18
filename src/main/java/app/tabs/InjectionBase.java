/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package app.tabs;

public abstract class InjectionBase {

}
