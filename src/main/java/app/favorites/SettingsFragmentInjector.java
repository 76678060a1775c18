package app.favorites;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a SettingsFragment.
 */
public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
