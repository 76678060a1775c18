package app.favorites;

/**
 * Implemented by the fragment component (HostBase) to inject a SettingsFragment.
 */
public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
