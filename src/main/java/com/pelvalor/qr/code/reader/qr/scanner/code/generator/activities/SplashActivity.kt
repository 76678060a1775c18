package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.os.Bundle
import app.ads.AppOpenAdManager
import app.scanner2.ViewVisibilityHelper
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass

/**
 * The launcher. Starts the app's services, gathers the ads consent, then opens the language choice
 * on the first run and the home screen on every later one.
 */
class SplashActivity : SplashActivityBase() {

    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as AppClass
        app.initServicesIfNeeded()
        googleMobileAdsConsentManager.gatherConsent(this) {
            app.initMobileAdsIfConsented(googleMobileAdsConsentManager)
            val firstRun = mPrefHelper.isFirstTime()
            mPrefHelper.setFirstTime(false)
            val next = if (firstRun) LanguageActivity::class.java else MainHomeLauncherActivity::class.java
            ViewVisibilityHelper.startsActivity(this, next, true)
        }
    }

    override fun onSetup() {
        finish()
    }
}
