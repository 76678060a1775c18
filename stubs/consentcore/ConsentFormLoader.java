package consentcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentError;
import consent.ConsentForm;
import consent.ConsentHelper;

/**
 * Stand-in for the UMP consent SDK's form loader (the SDK is not served here): no form can be
 * fetched, as on a device with no network; each call fails later on the main thread.
 */
public final class ConsentFormLoader {
    static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void load(ConsentHelper.ConsentInfoListener onLoaded, ConsentHelper.ConsentFormListener onFailed) {
        later(() -> onFailed.onConsentFormReady(new ConsentError(ConsentError.NO_NETWORK, "No network: no consent form")));
    }

    /** The privacy options form. */
    public void show(Activity activity, ConsentForm.DismissListener listener) {
        later(() -> listener.onDismissed(new ConsentError(ConsentError.NO_NETWORK, "No network: no privacy options form")));
    }
}
