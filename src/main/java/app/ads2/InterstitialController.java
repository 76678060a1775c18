/*
 * Manages one cached interstitial ad: it loads the ad, shows it on request, and tells a single
 * AdClosedListener when the caller may continue. Most paths end by calling that listener, whether
 * the ad was dismissed, failed, missing, blocked by purchase or consent, or timed out.
 * startInterstitialFlow routes through showOrLoadAd, and both it and showInterstitialWithCounter
 * reach showAd and showAdNow. Loads run through loadAd or showOrLoadAd. The shared state is held
 * in fields: the cached ad, the loadAllowed guard against overlapping loads, and closePending,
 * which pairs with a ten-second timeout task on the main-thread handler.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import org.jetbrains.annotations.NotNull;

public final class InterstitialController {
    public InterstitialController(@org.jetbrains.annotations.NotNull app.controllers.InternetController internetController, @org.jetbrains.annotations.NotNull app.callbacks.PrefHelper prefs, @org.jetbrains.annotations.NotNull app.controllers.ConsentManager consentManager) {
        super();

        this.internetController = internetController;
        this.prefs = prefs;
        this.consentManager = consentManager;
    }

    public final app.controllers.InternetController internetController;
    public final app.callbacks.PrefHelper prefs;
    public final app.controllers.ConsentManager consentManager;
    /**
     * Every delayed step and the timeout are posted to the main looper, so they run on the main
     * thread.
     */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public boolean delayExpired = true;

    public final Runnable delayExpiredTask = () -> delayExpired = true;

    /**
     * This is the listener for the current flow. Posted lambdas read it when they run, not when
     * they are posted, so a newer flow or reset() changes who gets notified.
     */
    public AdClosedListener closeListener;

    /**
     * Guards against overlapping loads. It is cleared just before a request is sent and set again
     * in both load callbacks.
     */
    public boolean loadAllowed = true;

    public boolean retryPending = false;


    /**
     * True while closeTimeoutTask is posted and no result has been delivered. The load callbacks
     * in showOrLoadAd act only while it is set.
     */
    public boolean closePending = false;

    // Fires the close listener if no ad arrived within the timeout.
    public final Runnable closeTimeoutTask = () -> {
        AdClosedListener lst = this.closeListener;
        // closePending is cleared first, so a load that finishes after the timeout only caches the
        // ad and does not notify a second time.
        if (lst != null && this.closePending) {
            this.closePending = false;
            lst.onAdClosed();
        }
    };


    /**
     * The pending timeout is dropped as well, because scheduleRetry does nothing while
     * closePending is set.
     */
    public void markRetryPending() {
        this.retryPending = true;
        cancelCloseTimeout();
    }

    public void cancelCloseTimeout() {
        try {
            this.closePending = false;
            this.handler.removeCallbacks(this.closeTimeoutTask);
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks already queued on the handler stay queued. When they run they find a null
     * listener, so they notify nobody.
     */
    public void reset() {
        this.closeListener = null;
        this.retryPending = false;
        this.closePending = false;
    }


    /**
     * This runs only when a retry is marked and no timeout is waiting. After one second it shows
     * the cached ad, or calls the listener if no ad is cached.
     */
    public final void scheduleRetry(@NotNull android.app.Activity activity) {
        if (this.retryPending && !this.closePending) {
            this.handler.postDelayed(() -> {
                try {
                    if (interstitialAd != null) showAdIfEligible(activity, true);
                    else {

                        AdClosedListener lst = this.closeListener;

                        if (lst != null) lst.onAdClosed();
                    }
                } catch (Exception ignored) {
                }

            }, 1000L);
        }
    }


    /**
     * A second call while a timeout is pending neither re-posts the task nor extends the ten
     * seconds.
     */
    public void startCloseTimeout() {
        if (!this.closePending) {
            this.closePending = true;
            this.handler.postDelayed(closeTimeoutTask, 10000L);
        }
    }

    // Applies the default argument values selected by the mask bits.
    public static void showAdIfEligibleWithDefaults(InterstitialController interstitialController, android.app.Activity activity, boolean loadAdAfterDismiss, int i2, Object o) {

        // Only bit 2 is read here, so showAdIfEligibleWithDefaults(c, a, false, 2, null) calls
        // showAdIfEligible(a, true).
        loadAdAfterDismiss = (i2 & 2) != 0 ? true : loadAdAfterDismiss;
        interstitialController.showAdIfEligible(activity, loadAdAfterDismiss);
    }

    // Applies the default argument values selected by the mask bits.
    public static void displayAdWithDefaults(InterstitialController interstitialController, android.app.Activity activity, java.lang.String key, boolean shouldShowLoadingDialog, boolean loadAdAfterDismiss, int i2, Object o) {

        // Mask 8 forces loadAdAfterDismiss to true. Mask 12 is 4 | 8, which also forces
        // shouldShowLoadingDialog to false.
        key = (i2 & 2) != 0 ? "" : key;
        shouldShowLoadingDialog = (i2 & 4) != 0 ? false : shouldShowLoadingDialog;
        loadAdAfterDismiss = (i2 & 8) != 0 ? true : loadAdAfterDismiss;
        interstitialController.showAd(activity, key, shouldShowLoadingDialog, loadAdAfterDismiss);
    }

    /**
     * Position of the next ad unit in adUnitIds. It starts equal to the array length, so the first
     * load wraps it.
     */
    public int adIndex = 1;

    public int[] adUnitIds = {R.string.test_ad_full_view};


    public final void loadAd(@org.jetbrains.annotations.NotNull android.app.Activity activity) {
        try {
            if (!isAdLoaded() && loadAllowed) {
                // Nothing is requested for purchasers, offline devices, or when consent forbids
                // requests. loadAllowed then stays true, so a later call can try again.
                if (!prefs.isAppPurchased() && internetController.isConnected() && consentManager.canRequestAds()) {
                    loadAllowed = false;
                    // With one unit, adIndex goes from 1 to 0, unit 0 is requested, and adIndex is
                    // bumped back to 1 below, so every load uses that unit.
                    if (adIndex == adUnitIds.length) adIndex = 0;

                    Log.d("cntr", "loadAd: " + adIndex);

                    InterstitialAd.load(activity, activity.getString(adUnitIds[adIndex]), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@org.jetbrains.annotations.NotNull InterstitialAd ad) {

                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                            loadAllowed = true;
                        }


                        @Override
                        public void onAdFailedToLoad(@org.jetbrains.annotations.NotNull com.google.android.gms.ads.LoadAdError error) {

                            super.onAdFailedToLoad(error);
                            InterstitialController.this.interstitialAd = null;
                            InterstitialController.this.loadAllowed = true;
                        }

                    });
                    // The index advances as soon as the request is sent, not in the callbacks, so
                    // the next load moves on whether or not this one succeeds.
                    adIndex++;
                }

                Log.d("cntr", "loadAd out: " + adIndex);
            }
        } catch (Exception e) {
        }
    }

    public InterstitialAd interstitialAd;


    public final boolean isAdLoaded() {
        return this.interstitialAd != null;
    }


    public final void setFullScreenCallback(@org.jetbrains.annotations.NotNull android.app.Activity activity, boolean shouldShowLoadingDialog, boolean loadAdAfterDismiss) {
        // The callback is attached to whichever ad is cached now. With no ad cached, nothing is
        // attached.
        InterstitialAd ad = interstitialAd;

        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {

                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {

                    super.onAdDismissedFullScreenContent();

                    app.callbacks.AppUtils.INSTANCE.setAdShowing(false);


                    InterstitialController.this.interstitialAd = null;

                    AdClosedListener lst = closeListener;

                    if (lst != null) lst.onAdClosed();

                    // A reload happens only after a dismissal, never after a failure to show.
                    if (loadAdAfterDismiss) InterstitialController.this.loadAd(activity);
                }


                @Override
                public void onAdFailedToShowFullScreenContent(@org.jetbrains.annotations.NotNull com.google.android.gms.ads.AdError error) {

                    super.onAdFailedToShowFullScreenContent(error);


                    InterstitialController.this.interstitialAd = null;

                    app.callbacks.AppUtils.INSTANCE.setAdShowing(false);


                    AdClosedListener lst = InterstitialController.this.closeListener;

                    if (lst != null) lst.onAdClosed();
                }


                @Override
                public void onAdImpression() {

                    super.onAdImpression();
                }


                @Override
                public void onAdShowedFullScreenContent() {

                    super.onAdShowedFullScreenContent();

                    app.callbacks.AppUtils.INSTANCE.setAdShowing(true);

                    // The ad leaves the cache as soon as it is on screen. isAdLoaded then returns
                    // false, so a new load can start while the ad is still visible.
                    InterstitialController.this.interstitialAd = null;
                }
            });
        }
    }


    public final void loadAdIfAllowed(@org.jetbrains.annotations.NotNull android.app.Activity activity, boolean enabled) {
        if (enabled) loadAd(activity);
    }


    /**
     * Counters live in prefs under the caller's key, so they survive across sessions.
     */
    public final void saveCounter(@org.jetbrains.annotations.NotNull String key, int value) {
        prefs.putInt(key, value);
    }


    public final int getCounter(@org.jetbrains.annotations.NotNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }


    public final void showAdIfEligible(@org.jetbrains.annotations.NotNull android.app.Activity activity, boolean enabled) {
        // Purchasers, callers passing enabled as false, and suppressed or paused states get the
        // listener called at once instead of an ad.
        if (!prefs.isAppPurchased() && enabled && !app.callbacks.AppUtils.INSTANCE.isAdSuppressed() && !app.callbacks.AppUtils.INSTANCE.isAdPaused()) {
            // Mask 8 turns the false into true, so the ad is shown with the loading dialog and a
            // reload after dismissal, and with no counter key.
            if (interstitialAd != null)
                displayAdWithDefaults(this, activity, "", true, false, 8, null);

            else {
                AdClosedListener lst = this.closeListener;

                if (lst != null) lst.onAdClosed();
            }
        } else {

            AdClosedListener lst = this.closeListener;
            if (lst != null) lst.onAdClosed();
        }
    }


    public final void showAd(@org.jetbrains.annotations.NotNull android.app.Activity activity, @org.jetbrains.annotations.NotNull java.lang.String key, boolean shouldShowLoadingDialog, boolean loadAdAfterDismiss) {

        // The dismiss and failure callback is attached before showing, so the listener learns the
        // outcome of the show below.
        setFullScreenCallback(activity, shouldShowLoadingDialog, loadAdAfterDismiss);

        // The loading dialog is shown for one second and then the ad is shown. If building or
        // showing the dialog throws, the ad is shown at once.
        if (shouldShowLoadingDialog && app.callbacks.AppUtils.INSTANCE.isLoadingDialogEnabled()) {
            try {
                AdLoadingDialog loadingDialog = new AdLoadingDialog(activity);
                loadingDialog.show(activity);
                handler.postDelayed(() -> {
                    try {

                        loadingDialog.dismiss(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This still runs if dismiss threw, so the ad is attempted either way.
                    showAdNow(activity, key);
                }, 1000L);
            } catch (Exception e) {
                this.showAdNow(activity, key);
            }
        } else {

            this.showAdNow(activity, key);
        }

    }


    public final void showAdNow(@org.jetbrains.annotations.NotNull android.app.Activity activity, @org.jetbrains.annotations.NotNull java.lang.String key) {
        try {

            // Suppression and pause are checked again because the dialog delay in showAd leaves a
            // second for them to change.
            if (interstitialAd != null && !app.callbacks.AppUtils.INSTANCE.isAdSuppressed() && !app.callbacks.AppUtils.INSTANCE.isAdPaused()) {

                InterstitialAd ad = interstitialAd;

                if (ad != null) ad.show(activity);
                // An empty key means there is no counter. Any other key is reset to 0 once show is
                // called, so showInterstitialWithCounter starts counting again.
                if (!"".equals(key)) saveCounter(key, 0);
            } else {
                AdClosedListener lst = closeListener;

                if (lst != null) lst.onAdClosed();
            }
        } catch (Exception e) {

            // An exception still releases the caller through the listener.
            AdClosedListener lst = this.closeListener;

            if (lst != null) lst.onAdClosed();
        }
    }


    public final void startInterstitialFlow(@org.jetbrains.annotations.NotNull android.app.Activity context, boolean enabled, @org.jetbrains.annotations.NotNull AdClosedListener listener) {
        this.closeListener = listener;
        // The previous flow's timeout is removed so it cannot notify this listener early.
        this.retryPending = false;
        // An earlier flow's timeout is removed too, so it cannot notify this listener early.
        cancelCloseTimeout();
        try {
            // In the branches below, the listener is called one second later rather than during
            // this call.
            boolean adsEnabled = !prefs.isAppPurchased() && enabled && consentManager.canRequestAds();

            if (!adsEnabled) {
                this.handler.postDelayed(() -> {
                    AdClosedListener lst = InterstitialController.this.closeListener;

                    if (lst != null) lst.onAdClosed();
                }, 1000L);

                return;
            }

            if (interstitialAd != null) {
                // Mask 2 makes this showAdIfEligible(context, true), which shows the cached ad
                // with the loading dialog and a reload.
                this.handler.postDelayed(() -> showAdIfEligibleWithDefaults(this, context, false, 2, null), 1000L);
                return;
            }


            // Connectivity matters only for loading, so it is checked after the cached-ad branch.
            boolean isConnected = this.internetController.isConnected();

            if (!isConnected) {
                this.handler.postDelayed(() -> {
                    AdClosedListener lst = this.closeListener;

                    if (lst != null) lst.onAdClosed();
                }, 1000L);

                return;
            }


            this.showOrLoadAd(context);


        } catch (Exception ignored) {
        }
    }


    public final void showAdDelayedBy(@org.jetbrains.annotations.NotNull android.app.Activity activity, long delayMillis) {
        handler.postDelayed(() -> showAdIfEligibleWithDefaults(this, activity, false, 2, null), delayMillis);
    }


    /**
     * The listener is read when the task runs, so it notifies whichever flow is current at that
     * moment.
     */
    public final void scheduleCloseNotify(long delayMillis) {
        handler.postDelayed(() -> {
            AdClosedListener lst = InterstitialController.this.closeListener;

            if (lst != null) lst.onAdClosed();
        }, delayMillis);
    }


    public final void showOrLoadAd(@org.jetbrains.annotations.NotNull android.app.Activity activity) {
        try {
            boolean adsEnabled = !prefs.isAppPurchased() && internetController.isConnected() && consentManager.canRequestAds();

            if (!adsEnabled) {
                scheduleCloseNotify(1000L);

                return;
            }
            if (interstitialAd != null)
                showAdDelayedBy(activity, 1000L);

            else {
                // The timeout starts before the load. If a load started by loadAd is already in
                // flight, its callbacks ignore closePending, so the timeout is what calls the
                // listener.
                this.startCloseTimeout();

                if (this.loadAllowed) {
                    this.loadAllowed = false;

                    // String resource holding the ad unit id
                    InterstitialAd.load(activity, activity.getString(R.string.ad_id_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@org.jetbrains.annotations.NotNull InterstitialAd ad) {

                            super.onAdLoaded(ad);
                            InterstitialController.this.interstitialAd = ad;
                            InterstitialController.this.loadAllowed = true;
                            // The ad is shown only while the timeout is still pending. Once the
                            // timeout has fired, the ad just stays cached for a later request.
                            if (InterstitialController.this.closePending) {
                                InterstitialController.this.cancelCloseTimeout();
                                InterstitialController.showAdIfEligibleWithDefaults(InterstitialController.this, activity, false, 2, null);
                            }
                        }


                        @Override
                        public void onAdFailedToLoad(@org.jetbrains.annotations.NotNull com.google.android.gms.ads.LoadAdError error) {

                            InterstitialController.this.loadAllowed = true;
                            // A failure calls the listener only if the timeout has not already
                            // done so.
                            if (InterstitialController.this.closePending) {
                                InterstitialController.this.cancelCloseTimeout();
                                AdClosedListener lst = InterstitialController.this.closeListener;

                                if (lst != null) lst.onAdClosed();
                            }
                        }

                    });
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void showInterstitialWithCounter(@org.jetbrains.annotations.NotNull android.app.Activity activity, boolean enabled, @org.jetbrains.annotations.NotNull AdClosedListener listener, @org.jetbrains.annotations.NotNull String key, long counter, boolean skipShow) {
        int currentCounter = getCounter(key, 0);
        android.util.Log.d("cntr", "showInterstitialWithCounter: " + counter);


        boolean shouldShowAd = !prefs.isAppPurchased() && enabled && !app.callbacks.AppUtils.INSTANCE.isAdSuppressed() && !app.callbacks.AppUtils.INSTANCE.isAdPaused();

        if (shouldShowAd) {
            // A stored -1, or a count already at the threshold, goes to the show branch. Otherwise
            // the count is bumped and saved, and the caller continues without an ad. Example with
            // counter 3: a stored 1 becomes 2; a stored 2 becomes 3, which reaches the threshold
            // and starts a preload; a stored 3 then shows the ad, and showAdNow resets it to 0.
            if (currentCounter != -1 && currentCounter < counter) {
                ++currentCounter;

                // skipShow only suppresses the preload. The bumped count is saved either way.
                if (currentCounter >= counter && !skipShow) {
                    Log.d("interflow", "loading ad & counter");
                    saveCounter(key, currentCounter);

                    listener.onAdClosed();
                    loadAdIfAllowed(activity, enabled);
                } else {
                    Log.d("interflow", "else & counter");
                    saveCounter(key, currentCounter);

                    listener.onAdClosed();
                }
            } else {

                // Only this branch stores the listener, because only here can the dismissal
                // callback need it later.
                this.closeListener = listener;
                if (this.interstitialAd != null) {
                    Log.d("interflow", "app showing ad");
                    // Mask 12 shows with no loading dialog and reloads after dismissal. The key is
                    // passed so the count restarts at 0.
                    displayAdWithDefaults(this, activity, key, false, false, 12, null);

                } else {
                    Log.d("interflow", "cloasing ad ad");
                    AdClosedListener lst = this.closeListener;

                    if (lst != null) lst.onAdClosed();
                    // With no ad ready, the caller continues now and a load starts for next time.
                    // The stored count is unchanged, so the next call lands here again.
                    loadAdIfAllowed(activity, enabled);
                }
            }
        } else {

            listener.onAdClosed();

            Log.d("interflow", "app purchased");
        }
    }

    public final void cancelAll() {
        // Only the close timeout is removed. Retries, delayed shows and delayed notifications stay
        // queued.
        cancelCloseTimeout();
    }
}
