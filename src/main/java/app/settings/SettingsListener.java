package app.settings;

/**
 * Implemented by the host of SettingsFragment: told when the premium purchase is found, so the
 * host hides its own premium entry and banner.
 */
public interface SettingsListener {
    void onPremiumActivated();
}
