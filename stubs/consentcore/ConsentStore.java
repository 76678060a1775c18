package consentcore;

import android.app.Activity;

import consent.ConsentRequestParameters;
import consent.ConsentError;
import consent.ConsentManager;

/**
 * Stand-in for the UMP consent SDK's consent information (the SDK is not served here). The update
 * cannot reach the consent server, as on a device with no network: it fails, later on the main
 * thread, and the status stays UNKNOWN, so ads may not be requested.
 */
public final class ConsentStore implements ConsentManager {
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    @Override
    public boolean canRequestAds() {
        return status == ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public ConsentStatus getConsentStatus() {
        return status;
    }

    @Override
    public void loadConsentForm(Activity activity, ConsentRequestParameters parameters,
            ConsentDismissListener onUpdated, ConsentLoadListener onFailed) {
        ConsentFormLoader.later(() -> onFailed.onConsentFormLoaded(
                new ConsentError(ConsentError.NO_NETWORK, "No network: consent info was not updated")));
    }
}
