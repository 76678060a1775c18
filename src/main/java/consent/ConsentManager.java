package consent;

import android.app.Activity;

/**
  ConsentManager Interface to manage User Consent Related Task
 */
public interface ConsentManager {

    /**
     * ConsentHelper.requestConsent skips loading the form and calls its listener at once when this
     * returns true.
     */
    boolean canRequestAds();

    //Check User Consent Status
    ConsentStatus getConsentStatus();

    void loadConsentForm(
            Activity activity,
            ConsentRequestParameters parameters,
            ConsentDismissListener consentFormDismissedListener,
            ConsentLoadListener consentFormLoadListener);
    //Consent status values
    enum ConsentStatus {UNKNOWN,NOT_REQUIRED, REQUIRED}
    //Interface to Listen Form Dismiss Event
    interface ConsentDismissListener {
        void onConsentFormDismissed();
    }
    //Interface to receive consent errors
    interface ConsentLoadListener {
        void onConsentFormLoaded(ConsentError error);
    }
}
