package app.controllers;

import android.app.Activity;
import android.content.Context;

import consent.AdsConsent;
import consent.ConsentRequestParameters;
import consent.ConsentForm;
import consent.ConsentHelper;

/**
 * The app's ad-consent wrapper, one per app, over the consent SDK's ConsentManager (consent/). It
 * is that ConsentManager too, so the screens may hold it under either name.
 */
public class ConsentManager implements consent.ConsentManager {
    public final consent.ConsentManager consentInformation;

    public ConsentManager(Context context) {
        this.consentInformation = ConsentHelper.getConsentManager(context);
    }

    @Override
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    @Override
    public ConsentStatus getConsentStatus() {
        return consentInformation.getConsentStatus();
    }

    @Override
    public void loadConsentForm(Activity activity, ConsentRequestParameters parameters,
            ConsentDismissListener onUpdated, ConsentLoadListener onFailed) {
        consentInformation.loadConsentForm(activity, parameters, onUpdated, onFailed);
    }

    /**
     * The consent step at start: updates the consent info, then shows the form where it is
     * required. It always ends in onComplete, with the error (or null), so the app goes on either
     * way; canRequestAds() then tells whether ads may be requested.
     */
    public void gatherConsent(Activity activity, ConsentForm.DismissListener onComplete) {
        ConsentForm.DismissListener done = error -> {
            AdsConsent.initialize(error);
            onComplete.onDismissed(error);
        };
        loadConsentForm(activity, new ConsentRequestParameters(),
                () -> ConsentHelper.requestConsent(activity, done), done::onDismissed);
    }
}
