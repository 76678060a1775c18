/*
 * Loads and displays native ads: loadNativeAd checks its gates and starts a load, setNativeAd
 * keeps the loaded ad, and showNativeAd places it in whichever container setContainer last
 * supplied. Ad and container may arrive in either order; both paths call showNativeAd, which only
 * draws once both are present.
 */
package app.nativeads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import app.callbacks.PrefHelper;
import app.controllers.ConsentManager;
import app.controllers.InternetController;
import app.scanner2.AppHelper;

/**
 * Native ads (exit dialog, result screens), one controller per app: loadNativeAd loads one, and it
 * shows in the container the current screen sets. Purchased users get no request.
 */
public final class NativeAdController {
    public final InternetController internetController;
    public final PrefHelper prefHelper;
    public final ConsentManager consentManager;
    public NativeAd nativeAd;
    public ViewGroup container;

    public NativeAdController(InternetController internetController, PrefHelper prefHelper, ConsentManager consentManager) {
        this.internetController = internetController;
        this.prefHelper = prefHelper;
        this.consentManager = consentManager;
    }

    /** Holds the ad to show; the one it replaces is destroyed. */
    public void setNativeAd(NativeAd nativeAd) {
        // Skipping destroy when the same ad is passed again keeps an ad still in use alive.
        if (this.nativeAd != null && this.nativeAd != nativeAd) this.nativeAd.destroy();
        this.nativeAd = nativeAd;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
        showNativeAd();
    }

    /** With no ad allowed or loaded, the container is hidden. */
    public void loadNativeAd(Activity activity, boolean enabled) {
        // Any single gate stops the request: disabled call, purchase, no connection or no consent.
        if (!enabled || prefHelper.isAppPurchased() || !internetController.isConnected() || !consentManager.canRequestAds()) {
            hideContainer();
            return;
        }
        new AdLoader.Builder(activity, activity.getString(R.string.ad_id_native))
                .forNativeAd(ad -> {
                    setNativeAd(ad);
                    showNativeAd();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // On failure the container hides only if no earlier ad is held, so a
                        // previously loaded ad stays on screen.
                        hideContainer();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private void showNativeAd() {
        if (container == null || nativeAd == null) return;
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.native_ad_view, container, false);
        AppHelper.INSTANCE.populateNativeAd(nativeAd, adView, false);
        // Clearing first leaves exactly one ad view when the ad is shown again after a new ad or
        // container.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        // A held ad keeps its container visible, so a refused or failed reload does not blank it.
        if (container != null && nativeAd == null) container.setVisibility(View.GONE);
    }
}
