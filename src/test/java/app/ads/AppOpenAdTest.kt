package app.ads

import android.app.Activity
import android.view.View
import androidx.startup.InitializationProvider
import app.controllers.ConsentManager
import app.di.settle
import app.di.tap
import app.favorites.SettingsFragment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Issue 6 through the started app: the app-open ad on return to the foreground (AppClass and
 * AppOpenAdManager on ProcessLifecycleOwner), and the premium purchase from the home and settings
 * screens, in one test: ProcessLifecycleOwner joins only the first application of a Robolectric
 * sandbox. The stale-ad case calls the manager alone, without the lifecycle.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass

    /** An app-open ad the test hands the manager, as if a load had succeeded. */
    private class HeldAd : AppOpenAd() {
        var shows = 0
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
        override fun show(activity: Activity) { shows++ }
    }

    /** A manager with consent as a user who gave it (the consent stand-in never gets an answer). */
    private fun consentedManager() = AppOpenAdManager(app.internetController, app.sharePreference, object : ConsentManager(app) {
        override fun canRequestAds() = true
    })

    private fun ActivityController<*>.leaveAndReturn() {
        pause().stop(); settle()
        start().resume(); settle()
    }

    @Test
    fun theAppOpenAdShowsOnReturnButNeverOnSplashNorAfterAPurchaseFromTheHomeScreens() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)   // as Android does at the process start
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val manager = consentedManager()
        app.appOpenManager = manager
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup()
        splash.pause().stop().destroy()
        home.get().tap(R.id.moreTab)
        val settings = home.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        home.get().tap(R.id.createTab)
        val premiumIc = home.get().requireViewById<View>(R.id.premiumIc)
        val premiumBanner = settings.requireView().requireViewById<View>(R.id.premiumBanner)
        assertEquals(View.VISIBLE, premiumIc.visibility)
        assertEquals(View.VISIBLE, premiumBanner.visibility)

        val ad = HeldAd()
        manager.appOpenAd = ad
        manager.loadTimeMillis = System.currentTimeMillis()
        home.leaveAndReturn()
        assertEquals(1, ad.shows)

        val next = HeldAd()
        manager.appOpenAd = next
        manager.loadTimeMillis = System.currentTimeMillis()
        home.pause().stop(); settle()
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        settle()
        assertEquals("no app-open ad on the splash screen", 0, next.shows)

        // the store's answer to a purchase launched from home: only this test's call completes one
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        val bought = Purchase("{\"productId\":\"premium\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "")
        home.start().resume()
        home.get().productsPurchaseHelper.onPurchasesUpdated(ok, listOf(bought))
        settle()
        assertTrue(home.get().mPrefHelper.isAppPurchased())
        assertEquals(View.GONE, premiumIc.visibility)
        assertEquals(View.GONE, premiumBanner.visibility)
        home.leaveAndReturn()
        assertEquals("a purchased user gets no app-open ad", 0, next.shows)
    }

    @Test
    fun anAdHeldPastFourHoursMakesWayForANewRequest() {
        val manager = consentedManager()
        manager.appClass = app
        manager.appOpenAd = HeldAd()
        manager.loadTimeMillis = System.currentTimeMillis() - 4 * 3_600_000 - 1
        manager.loadAd()
        assertFalse("a new request is in flight", manager.canLoad)
    }
}
