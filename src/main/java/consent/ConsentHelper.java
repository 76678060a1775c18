package consent;

import android.app.Activity;
import android.content.Context;

import consentcore.ConsentComponents;
import consentcore.ConsentFormLoadedHandler;
import consentcore.ConsentFormLoader;
import consentcore.ThreadChecks;

/**
  ConsentHelper Abstract Class used as for Helper Method for Consent Class
 */
public abstract class ConsentHelper {

    public static ConsentManager getConsentManager(Context context) {
        return ConsentComponents.get(context).getConsentManager();
    }
    //Load Consent Form unless ads can already be requested
    public static void requestConsent(Activity activity, ConsentForm.DismissListener listener) {
        // When ads can already be requested, the form is never loaded and the listener is called
        // right away with null.
        if (ConsentComponents.get(activity).getConsentManager().canRequestAds()) { // Ads can already be requested
            listener.onDismissed(null);

        } else {
            ConsentFormLoader consentInfo = ConsentComponents.get(activity).getFormLoader();
            // This check runs before the handler is created or any load starts.
            ThreadChecks.check();
            ConsentFormLoadedHandler onConsentInfoUpdatedListener = new ConsentFormLoadedHandler(activity, listener);
            // The caller's onDismissed is passed directly as the second callback, so the caller's
            // listener also receives that path.
            consentInfo.load(onConsentInfoUpdatedListener, listener::onDismissed);
        }
    }
    //Show Consent Form
    public static void showConsentForm(final Activity activity, ConsentForm.DismissListener listener) {
        ConsentComponents.get(activity).getFormLoader().show(activity, listener);
    }

    //Interface to Listen Consent Form Event
    public interface ConsentInfoListener {
        void onConsentInfoUpdated(ConsentForm consentForm);
    }

    //Interface to receive consent errors
    public interface ConsentFormListener {
        void onConsentFormReady(ConsentError error);
    }


}
