/*
 * Robolectric test on the real home activity and its graph. The more tab brings up
 * SettingsFragment, whose host, view model and app colour must come from that activity. Choosing
 * dark in the appearance dialog must then store the theme mode and recolour the activity's
 * toolbar.
 */
package app.shared

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.RadioButton
import app.di.settle
import app.di.tap
import app.favorites.SettingsFragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 4 under the graph: BaseFragment's callbacks set its fields, and a fragment's post reaches its activity. */
@RunWith(RobolectricTestRunner::class)
class SharedStateTest {
    @Test
    fun aThemeChosenInAnInjectedFragmentRecoloursItsActivity() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        home.tap(R.id.moreTab)
        // single() fails if the tab attached no SettingsFragment or more than one.
        val settings = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // BaseFragment.onCreate under the graph: host, shared view model and colours are set
        assertSame(home, settings.hostActivity)
        assertSame(home.viewModel, settings.viewModel)
        assertEquals(Color.parseColor(settings.prefHelper.getAppColor()), settings.appColor)
        val toolbar = home.requireViewById<android.view.View>(R.id.toolbarMain)
        // Guards against a toolbar that is already dark, so the last check proves a change. A
        // background that is not a ColorDrawable gives null here and also passes.
        assertNotEquals(home.colorDark, (toolbar.background as? ColorDrawable)?.color)

        home.tap(R.id.rlAppearance)
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.requireViewById<RadioButton>(R.id.rbDark).isChecked = true
        dialog.requireViewById<android.view.View>(R.id.btnThemeOk).performClick()
        settle()
        assertEquals("dark", home.mPrefHelper.getThemeMode())
        // The cast now has to succeed: the toolbar background must be a plain colour equal to
        // colorDark.
        assertEquals(home.colorDark, (toolbar.background as ColorDrawable).color)
    }
}
