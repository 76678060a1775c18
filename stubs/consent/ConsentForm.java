package consent;

import android.app.Activity;

/** Stand-in for the UMP consent SDK's ConsentForm (the SDK is not served here). */
public interface ConsentForm {
    void show(Activity activity, DismissListener listener);

    /** Told when the form is gone: error is null when it was shown and dismissed. */
    interface DismissListener {
        void onDismissed(ConsentError error);
    }
}
