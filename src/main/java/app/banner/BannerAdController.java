package app.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import app.callbacks.PrefHelper;
import app.controllers.ConsentManager;
import app.controllers.InternetController;

/**
 * Banners, one controller per app: loadBanner loads one (it may run before the screen that shows it
 * opens), and it shows in the container the current screen sets. Purchased users get no request.
 */
public final class BannerAdController {
    public final InternetController internetController;
    public final PrefHelper prefHelper;
    public final ConsentManager consentManager;
    public AdView bannerAd;
    public ViewGroup container;

    public BannerAdController(InternetController internetController, PrefHelper prefHelper, ConsentManager consentManager) {
        this.internetController = internetController;
        this.prefHelper = prefHelper;
        this.consentManager = consentManager;
    }

    /** Holds the banner to show; the one it replaces is destroyed. */
    public void setBannerAd(AdView bannerAd) {
        if (this.bannerAd != null && this.bannerAd != bannerAd) this.bannerAd.destroy();
        this.bannerAd = bannerAd;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
        showBanner();
    }

    /** With no banner allowed or loaded, the container is hidden. */
    public void loadBanner(Activity activity, boolean enabled) {
        if (!enabled || prefHelper.isAppPurchased() || !internetController.isConnected() || !consentManager.canRequestAds()) {
            hideContainer();
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ad_id_banner));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setBannerAd(adView);
                showBanner();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.destroy();
                hideContainer();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void showBanner() {
        if (container == null || bannerAd == null) return;
        if (bannerAd.getParent() instanceof ViewGroup) ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
        container.removeAllViews();
        container.addView(bannerAd);
        container.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        if (container != null && bannerAd == null) container.setVisibility(View.GONE);
    }
}
