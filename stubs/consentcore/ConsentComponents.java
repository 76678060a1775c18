package consentcore;

import android.content.Context;

import consent.ConsentManager;

/** Stand-in for the UMP consent SDK's per-app component holder (the SDK is not served here). */
public final class ConsentComponents {
    private static ConsentComponents instance;

    private final ConsentStore consentManager = new ConsentStore();
    private final ConsentFormLoader formLoader = new ConsentFormLoader();

    public static synchronized ConsentComponents get(Context context) {
        if (instance == null) instance = new ConsentComponents();
        return instance;
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }

    public ConsentFormLoader getFormLoader() {
        return formLoader;
    }
}
