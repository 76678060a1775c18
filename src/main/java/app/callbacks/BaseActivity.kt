/*
 * Serves as the base for the app's screens on top of InjectingActivity. It wraps the base context
 * through LanguageHelper, reads theme colours, keeps the stored theme in step with the system
 * night mode, and owns the native and banner ad controllers that subclasses fill through
 * showNativeAd and loadBannerAd. onCreate registers a configuration callback that reruns
 * applyNightMode, and onDestroy unregisters that same instance. Every pause and every back press
 * clears both controllers' ads, and a back press then calls the subclass's onSetup. The
 * collaborators are lateinit, so each must be assigned before the code that uses it runs.
 */
package app.callbacks

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ads2.InterstitialController
import app.network.AddressDao
import app.network.FavoritesRepository
import app.network.QrScannedDao
import app.scanner2.AppHelper
import app.scanner2.ConfigCallbacks
import app.scanner2.ScanInputHelper
import app.scanner2.LanguageHelper
import app.toast.ToastUtils
import app.banner.BannerAdController
import app.billing.QrRepository
import app.nativeads.NativeAdController
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.controllers.ConsentManager
import app.controllers.InternetController
import app.viewmodel.AppViewModel

abstract class BaseActivity : InjectingActivity() {

    lateinit var mContext: Activity
    lateinit var viewModel: AppViewModel

    var activityName: String = ""

    var statusBarColor = 0
    var colorPrimary = 0
    var colorLight = 0
    var colorDark = 0
    var colorAccent = 0

    lateinit var baseCtx: Context

    override fun attachBaseContext(base: Context) {
        // Keeps the unwrapped context in baseCtx, while the activity itself runs on the context
        // returned by LanguageHelper.wrapContext.
        baseCtx = base
        super.attachBaseContext(LanguageHelper.wrapContext(base))
    }


    abstract fun onSetup()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel must be assigned before applyNightMode runs below, because its dark and light
        // branches write viewModel.themeChanged.
        viewModel = ViewModelProvider(this).get(AppViewModel::class.java)

        // mPrefHelper and mContext must already be set here. appColor must be a string
        // Color.parseColor accepts, such as the "#RRGGBB" form, or parseColor throws and onCreate
        // fails.
        statusBarColor = Color.parseColor(mPrefHelper?.appColor)
        colorPrimary = ContextCompat.getColor(mContext, R.color.colorPrimary)
        colorDark = ContextCompat.getColor(mContext, R.color.color_dark_mode)
        colorLight = ContextCompat.getColor(mContext, R.color.colorPrimaryDark)
        colorAccent = ContextCompat.getColor(mContext, R.color.tagText)


        // Registered only after viewModel exists, because the callback calls applyNightMode, which
        // writes to viewModel.
        registerComponentCallbacks(configCallbacks)
        applyNightMode()

        // Read after applyNightMode, so with the device-mode setting on it already matches the
        // system. Example: system night mode on gives "dark", so the status bar takes colorDark
        // and AppHelper.themeIndex takes colorLight (the colorPrimaryDark value). Any other
        // string, or null, leaves both unchanged.
        val themeString = mPrefHelper?.getThemeMode()
        if (themeString.equals("dark")) {
            window.statusBarColor = colorDark
            AppHelper.themeIndex = colorLight
        } else if (themeString.equals("light")) {
            window.statusBarColor = statusBarColor
            AppHelper.themeIndex = statusBarColor
        }
        // Back press drops the current ads and runs the screen's own back step, onSetup
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // This callback is always enabled, so the dispatcher never falls back to the default
            // back behaviour; whether the screen closes depends on onSetup.
            override fun handleOnBackPressed() {
                refreshAds()
            }
        })
    }

    lateinit var qrCreatedDao: AddressDao
    lateinit var qrFavoriteDao: FavoritesRepository
    lateinit var qrScannedDao: QrScannedDao

    /**
     * Ads are detached first, so onSetup starts with both controllers empty.
     */
    fun refreshAds() {
        clearControllers()
        onSetup()
    }

    lateinit var mPrefHelper: PrefHelper
    lateinit var internetController: InternetController
    lateinit var inputController: ScanInputHelper
    lateinit var interstitialNewController: InterstitialController

    lateinit var productsPurchaseHelper: QrRepository
    lateinit var bannerAdController: BannerAdController

    lateinit var googleMobileAdsConsentManager: ConsentManager

    /**
     * Passing null to both controllers drops the current native and banner ads.
     */
    fun clearControllers() {
        nativeAdController.setNativeAd(null)
        bannerAdController.setBannerAd(null)
    }

    lateinit var nativeAdController: NativeAdController

    /** Shows the native ad of this placement in [container], or hides the container. */
    fun showNativeAd(enabled: Boolean, container: ViewGroup) {
        // The container is set first, so the load that follows has a target.
        nativeAdController.setContainer(container)
        nativeAdController.loadNativeAd(this, enabled)
    }

    /** Shows the banner of this placement in [container], or hides the container. */
    fun loadBannerAd(enabled: Boolean, container: ViewGroup) {
        bannerAdController.setContainer(container)
        bannerAdController.loadBanner(this, enabled)
    }

    /** Lets go of the native ad's container (a dialog that showed it is closing). */
    fun releaseAd() = nativeAdController.setContainer(null)

    /**
     * Unregisters the same configCallbacks instance that onCreate registered; only that instance
     * matches the registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterComponentCallbacks(configCallbacks)
    }

    override fun onPause() {
        // Every pause drops the current ads; nothing in this class loads them again on resume.
        clearControllers()
        super.onPause()
    }

    // Re-applies the theme whenever the system configuration changes
    private val configCallbacks = ConfigCallbacks { applyNightMode() }

    /**
     * Acts only when the stored setting follows the device. Night yes writes "dark" and night no
     * writes "light"; each also sets viewModel.themeChanged to 0 and updates AppHelper.darkMode.
     * Auto and custom modes only show a toast. Any exception, including an uninitialised lateinit,
     * is caught and shown as a toast instead of crashing.
     */
    fun applyNightMode() {

        try {

            if (mPrefHelper?.isThemeDeviceMode() == true) {

                val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
                when (uiModeManager.nightMode) {
                    UiModeManager.MODE_NIGHT_AUTO -> {

                        ToastUtils.show(this, "do something in auto mode night")
                    }

                    UiModeManager.MODE_NIGHT_YES -> {

                        mPrefHelper?.setThemeMode("dark")
                        viewModel.themeChanged.value = 0
                        AppHelper.darkMode = true
                    }

                    UiModeManager.MODE_NIGHT_NO -> {

                        mPrefHelper?.setThemeMode("light")
                        viewModel.themeChanged.value = 0
                        AppHelper.darkMode = false
                    }

                    UiModeManager.MODE_NIGHT_CUSTOM -> {

                        ToastUtils.show(this, "do something in custom mode night ")
                    }

                }

            }
        } catch (exception: Exception) {
            ToastUtils.show(this, "something is crashing")
        }

    }

}
