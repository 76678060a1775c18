/*
 * Declares one inject method that takes a HomeTabsFragment from this package.
 */
package app.tabs;

public interface ComponentInjector {
    void inject(HomeTabsFragment homeTabsFragment);
}
