/*
 * Loads and shows a full-screen app-open ad when the app process comes back to the foreground.
 * initialize registers on ProcessLifecycleOwner, and onStart calls preloadAd, which checks ad
 * switches, purchase state and consent before tryShowAd either shows a fresh cached ad or starts
 * loadAd. Showing can first put up a LoadingOverlay for one second; the content callback hides it
 * while the ad is up, removes it on close or failure, clears the cached ad and runs the caller's
 * callback, which here reloads. canLoad keeps at most one load request in flight, and
 * loadTimeMillis bounds how long a loaded ad stays usable.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.controllers.ConsentManager;
import app.controllers.InternetController;
import app.callbacks.AppUtils;
import app.callbacks.PrefHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import java.util.Date;

public final class AppOpenAdManager implements LifecycleObserver, DefaultLifecycleObserver {
    /**
     * Set by the load callback and cleared when the ad closes, fails to show, fails to load or is
     * found stale by loadAd.
     */
    public AppOpenAd appOpenAd;
    /**
     * Set by initialize; until then onStart skips the whole ad flow.
     */
    public AppClass appClass;
    /**
     * Cleared when a request is sent and set again by either load callback, so a second loadAd in
     * between sends no request.
     */
    public boolean canLoad = true;
    public final ConsentManager consentManager;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final InternetController internetController;
    public LoadingOverlay loadingOverlay;
    /**
     * Wall-clock time in ms of the last successful load.
     */
    public long loadTimeMillis;
    public final PrefHelper prefHelper;

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    public AppOpenAdManager(InternetController internetController, PrefHelper prefHelper, ConsentManager consentManager) {
        Intrinsics.checkNotNullParameter(internetController, "internetController");
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(consentManager, "googleMobileAdsConsentManager");
        this.internetController = internetController;
        this.prefHelper = prefHelper;
        this.consentManager = consentManager;
    }

    /**
     * Must run before lifecycle events matter: it stores the application object that supplies the
     * current activity and the context, then registers for process-wide lifecycle events. A
     * registration failure is only printed, leaving the manager inert.
     */
    public final void initialize(AppClass appClass) {
        Intrinsics.checkNotNullParameter(appClass, "appClass");
        this.appClass = appClass;
        try {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        // Marks the app as in the foreground before trying to show or load.
        if (this.appClass != null) {
            AppUtils.INSTANCE.setAppInBackground(false);
            preloadAd();
        }
    }

    public final boolean isAdAvailable() {
        return (this.appOpenAd != null) && isAdFresh();
    }

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdFresh() {
        // 14400000 ms is 4 × 60 × 60 × 1000; an ad loaded at time t is stale from t + 14400000.
        return new Date().getTime() - this.loadTimeMillis < 14400000;
    }

    /**
     * With the overlay switch on, the overlay goes up and the ad is shown one second later; if an
     * exception escapes, the ad is shown at once.
     */
    public final void showAdWithOverlay(Activity activity, Function0<Unit> callback) {
        if (AppUtils.INSTANCE.isLoadingOverlayEnabled()) {
            try {
                createOverlay(activity);
                this.handler.postDelayed(() -> showAdAfterDelay(this, activity, callback), 1000);
            } catch (Exception unused) {
                showAd(activity, callback);
            }
        } else {
            showAd(activity, callback);
        }
    }

    /**
     * Body of the delayed task; it shows whatever ad is cached when it runs, so if the ad was
     * cleared during that second nothing is shown and the callback never runs.
     */
    public static final void showAdAfterDelay(AppOpenAdManager manager, Activity activity, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$mContext");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        manager.showAd(activity, callback);
    }

    /**
     * When no ad is cached this does nothing and never invokes callback. Otherwise the content
     * callback is attached before show so each outcome is seen.
     */
    public final void showAd(Activity activity, Function0<Unit> callback) {
        AppOpenAd ad = this.appOpenAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Cleared before callback runs, so the reload's loadAd finds no usable ad and
                    // sends a new request.
                    AppOpenAdManager.this.appOpenAd = null;
                    AppUtils.INSTANCE.setAppOpenAdShowing(false);
                    dismissOverlay();
                    callback.invoke();
                    Log.d("plp", "onAdDismissedFullScreenContent: ");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "p0");
                    super.onAdFailedToShowFullScreenContent(adError);
                    dismissOverlay();
                    AppOpenAdManager.this.appOpenAd = null;
                    callback.invoke();
                    AppUtils.INSTANCE.setAppOpenAdShowing(false);
                    Log.d("plp", "onAdFailedToShowFullScreenContent: ");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AppUtils.INSTANCE.setAppOpenAdShowing(true);
                    // With the ad on screen the overlay is only hidden; dismissOverlay removes it
                    // after the ad closes.
                    hideOverlay();
                    Log.d("plp", "onAdShowedFullScreenContent: ");
                }
            });
            ad.show(activity);
        }
    }

    /**
     * Any earlier overlay is dismissed first so only one is showing; if creating the new one
     * fails, the field still refers to the old one.
     */
    public final void createOverlay(Activity activity) {
        try {
            dismissOverlay();
            LoadingOverlay overlay = new LoadingOverlay(activity);
            overlay.show();
            this.loadingOverlay = overlay;
        } catch (Exception unused) {
        }
    }

    public final void hideOverlay() {
        try {
            LoadingOverlay overlay = this.loadingOverlay;
            if (overlay != null) {
                overlay.hide();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The field is not cleared here; the next createOverlay replaces it.
     */
    public final void dismissOverlay() {
        try {
            LoadingOverlay overlay = this.loadingOverlay;
            if (overlay != null) {
                overlay.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Continues only with app-open ads switched on, a current activity, no purchase, ads enabled
     * and consent allowing requests; any exception ends the flow silently.
     */
    public final void preloadAd() {
        try {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (appUtils.isAppOpenAdEnabled()) {
                AppClass app = this.appClass;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appClass");
                    app = null;
                }
                if (app.getCurrentActivity() != null && !this.prefHelper.isAppPurchased() && appUtils.isAdsEnabled() && this.consentManager.canRequestAds()) {
                    tryShowAd();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Sends a request only when no usable ad is held, the device is online and consent allows it.
     * The ad unit id comes from string resources, and the result arrives later through the
     * callback.
     */
    public final void loadAd() {
        if (!isAdAvailable() && this.internetController.isConnected() && this.consentManager.canRequestAds()) {
            // An ad held past its four hours is dropped, so that a new one is requested.
            this.appOpenAd = null;
            if (this.canLoad) {
                this.canLoad = false;
                AppClass app = this.appClass;
                Context context = null;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appClass");
                    app = null;
                }
                AppClass contextSource = this.appClass;
                if (contextSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appClass");
                } else {
                    context = contextSource;
                }
                AppOpenAd.load(app, context.getString(R.string.ad_id_appopen), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Intrinsics.checkNotNullParameter(ad, "appOpenAd");
                        super.onAdLoaded(ad);
                        AppOpenAdManager.this.canLoad = true;
                        AppOpenAdManager.this.appOpenAd = ad;
                        // isAdFresh measures the ad's age from this time.
                        AppOpenAdManager.this.loadTimeMillis = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                        super.onAdFailedToLoad(loadAdError);
                        AppOpenAdManager.this.canLoad = true;
                        AppOpenAdManager.this.appOpenAd = null;
                    }
                });
            }
        }
    }

    /**
     * Nothing happens while another full-screen ad is on screen. If showing is suppressed or no
     * usable ad is cached, it loads instead, so that foreground return only prepares an ad for the
     * next one.
     */
    public final void tryShowAd() {
        try {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (!appUtils.isFullScreenAdShowing()) {
                if (!appUtils.isAppOpenAdSuppressed() && isAdAvailable()) {
                    AppClass app = this.appClass;
                    if (app == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appClass");
                        app = null;
                    }
                    Activity currentActivity = app.getCurrentActivity();
                    if (currentActivity != null) {
                        // After the ad closes or fails to show, reloadAd requests the next one.
                        showAdWithOverlay(currentActivity, () -> reloadAd(this));
                    }
                } else {
                    loadAd();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns Unit because it serves as the Function0<Unit> callback passed to showAdWithOverlay.
     */
    public static final Unit reloadAd(AppOpenAdManager manager) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.loadAd();
        return Unit.INSTANCE;
    }
}
