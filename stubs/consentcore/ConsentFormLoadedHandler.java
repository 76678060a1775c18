package consentcore;

import android.app.Activity;

import consent.ConsentForm;
import consent.ConsentHelper;

/** Stand-in for the UMP consent SDK's handler that shows a form once it is loaded (the SDK is not served here). */
public final class ConsentFormLoadedHandler implements ConsentHelper.ConsentInfoListener {
    private final Activity activity;
    private final ConsentForm.DismissListener listener;

    public ConsentFormLoadedHandler(Activity activity, ConsentForm.DismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdated(ConsentForm consentForm) {
        consentForm.show(activity, listener);
    }
}
