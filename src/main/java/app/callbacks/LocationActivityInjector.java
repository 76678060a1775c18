/*
 * Injection entry that fills a LocationActivity's location fields.
 */
package app.callbacks;

public interface LocationActivityInjector {
  void injectLocationActivity(LocationActivity locationActivity);
}
