/*
 * Sets up the app process and decides when app-open ads may show. In onCreate it publishes
 * appContext, follows the system night mode when the theme setting is "default", and fills the
 * item lists on a background thread. initServicesIfNeeded, initMobileAdsIfConsented and
 * loadAppOpenAdIfNeeded each do their work at most once, guarded by their own flags. Activity
 * tracking starts only when initServicesIfNeeded registers this class as the lifecycle callback.
 * From then on, every started or resumed activity recomputes the app-open-ad flag in AppUtils.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.ads.AppOpenAdManager
import app.callbacks.AppUtils
import app.callbacks.InjectingApplication
import app.callbacks.PrefHelper
import app.scanner2.AppHelper
import app.scanner2.LanguageHelper
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity
import com.google.firebase.FirebaseApp
import consent.ConsentManager
import app.controllers.InternetController
import androidx.multidex.MultiDex
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppClass: InjectingApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Stays null until onCreate assigns it, and only this class can write it.
         */
        var appContext: Context? = null
            private set
    }
    override fun attachBaseContext(base: Context) {
        // The language wrapper is applied before super so the base context already carries the
        // chosen locale.
        super.attachBaseContext(LanguageHelper.wrapContext(base))
        MultiDex.install(this);
    }

    /**
     * Holds the most recently started or resumed activity. Only the destruction of that same
     * activity clears it.
     */
    var currentActivity : Activity? = null
        private set
    lateinit var internetController : InternetController
    /**
     * Must be assigned before loadAppOpenAdIfNeeded runs, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenAdManager
    private var appOpenAdRequested = false
    private var analyticsInitialized = false
    private var adsInitialized = false
    @Inject
    lateinit var sharePreference: PrefHelper

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(singleActivityHost: Activity) {
        // Only the current activity's end clears currentActivity and allows app-open ads again;
        // an earlier screen (the splash) can be destroyed after the next one has started.
        if (this.currentActivity === singleActivityHost) {
            this.currentActivity = null
            AppUtils.setAppOpenAdAllowed(true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        AppUtils.setAppPaused(true)
    }

    override fun onActivityResumed(singleActivityHost: Activity) {
        AppUtils.setAppPaused(false)
        this.currentActivity = singleActivityHost
        updateAppOpenAdAllowed()
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(singleActivityHost: Activity) {
        this.currentActivity = singleActivityHost
        updateAppOpenAdAllowed()
    }

    override fun onActivityStopped(activity: Activity) {
    }
/**
 * Allows app-open ads unless the current activity is a SplashActivity or an AdActivity. A null
 * activity matches neither type, so it also allows them. For example, resuming an AdActivity gives
 * false, and returning to a normal screen gives true again.
 */
fun updateAppOpenAdAllowed() {
        val act = currentActivity
        val shouldAllow = act !is SplashActivity && act !is AdActivity
        AppUtils.setAppOpenAdAllowed(shouldAllow)
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        // With the default theme setting, follow the system night mode
        if (sharePreference.getThemeMode() == "default") {
            // UI_MODE_NIGHT_UNDEFINED matches neither branch and leaves the night mode unchanged.
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        // This scope is tied to no lifecycle, and onCreate returns without waiting. Code that
        // reads the item lists may therefore run before they are filled.
        CoroutineScope(Dispatchers.IO).launch{
            AppHelper.populateItemLists(this@AppClass)
        }
    }

    fun initServicesIfNeeded() {
        // The flag is set before any step runs, so a second call does nothing even if a step
        // threw. Each step has its own try, so one failure does not skip the steps after it.
        if (!analyticsInitialized) {
            analyticsInitialized = true
             loadDefaultFont()
            try {
                FirebaseApp.initializeApp(this)
                FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
            } catch (e:Exception){

            }

             try {
                registerActivityLifecycleCallbacks(this)
            }catch (e:Exception){

            }
            // Purchased users never start Mobile Ads here.
            if (!sharePreference.isAppPurchased()) {
                try {
                    MobileAds.initialize(this);
                }catch (e:Exception){

                }
            }
        }
    }
    fun loadAppOpenAdIfNeeded() {
        if (!sharePreference.isAppPurchased()) {
            if (AppUtils.isAppOpenAdEnabled() && !appOpenAdRequested) {
                // The flag is set before initialize, so repeated calls start the manager only
                // once.
                appOpenAdRequested = true
                appOpenManager.initialize(this)
            }
        }
    }
    fun loadDefaultFont() {
        try {
            // On failure the exception is swallowed and the default font stays in place.
            FontLoader.applyFontOverride(this, "roboto_regular.ttf")
        } catch (e: Exception) {
        }
    }
    fun initMobileAdsIfConsented(googleMobileAdsConsentManager: ConsentManager) {
        if (!adsInitialized &&
            !sharePreference.isAppPurchased()  && googleMobileAdsConsentManager.canRequestAds()
        ) {
            // The flag is set on the calling thread before the coroutine launches, so calls made
            // while initialization is still running do not launch it again. The catches include
            // Error types that an Exception catch would miss.
            adsInitialized = true
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    MobileAds.initialize(applicationContext)

                }catch (e : NoClassDefFoundError){
                }catch (e : NoSuchMethodError){
                }catch (e : VerifyError){
                }catch (e : OutOfMemoryError){
                }catch (e : Exception){
                }
            }
        }
    }

}
