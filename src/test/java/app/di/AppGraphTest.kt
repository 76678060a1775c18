package app.di

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.pages.ThirdTabFragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (with its delays) while background work of the app goes on. */
fun settle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(10)
}

/** Taps a view of the activity and lets the app react. */
fun FragmentActivity.tap(id: Int) {
    requireViewById<View>(id).performClick()
    settle()
}

/** Issue 16: the app starts from its launcher through AppClass, and the graph injects screens and fragments. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    @Test
    fun launcherStartsThroughAppClassAndTheGraphInjectsScreensAndFragments() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // AppClass's own fields (AppInjectors) and the splash screen's, from one app-wide PrefHelper
        assertSame(app.sharePreference, splash.mPrefHelper)
        assertSame(app.internetController, splash.internetController)
        assertNotNull(app.appOpenManager)
        assertNotNull(splash.appOpenAdManager)
        assertSame(splash, splash.mContext)

        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        home.tap(R.id.createTab)
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ThirdTabFragment>().single()
        assertSame(app.sharePreference, home.mPrefHelper)
        assertSame(app.sharePreference, tab.prefHelper)
        assertSame(home.productsPurchaseHelper, tab.productsPurchaseHelper)
        assertNotNull(home.appOpenAdManager)
        assertNotNull(home.pagerMainAdapter)
        // view models come through Hilt's factory; the fragment shares its host's AppViewModel
        assertTrue(home.defaultViewModelProviderFactory is HiltViewModelFactory)
        assertTrue(tab.defaultViewModelProviderFactory is HiltViewModelFactory)
        assertSame(home.viewModel, tab.viewModel)
    }
}
