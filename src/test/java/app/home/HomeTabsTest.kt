/*
 * Drives the home activity under Robolectric by tapping its bottom tabs, then checks the pager
 * position, the toolbar title and which fragment is the visible page. It also covers the create
 * menu launching the form activity, the list and grid toggle, and the two-step back handling. Each
 * test builds a fresh activity and acts through the tap helper. The create menu's first item list
 * is reached by view position, so both tests depend on the menu fragment's layout order.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.settle
import androidx.viewpager2.widget.ViewPager2
import app.di.tap
import app.favorites.SettingsFragment
import app.pages.ThirdTabFragment
import app.scanner2.AppHelper
import app.tabs.HomeTabsFragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreatedCodesResultActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 8: the home screen's four tabs, its create menu, its back behaviour. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @Test
    fun theFourTabsSwitchPagesAndTheCreateMenuOpensAForm() {
        // Polls up to 300 times, 10 ms apart, so it waits at most about three seconds for the
        // guide items to appear. The menu rows and the later check against guideItems[0] both need
        // that list filled. If it stays empty, the loop just ends and the test carries on.
        repeat(300) { if (AppHelper.guideItems.isEmpty()) Thread.sleep(10) }   // AppClass fills the menu in the background
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        val pager = home.requireViewById<ViewPager2>(R.id.vpMainQr)
        val title = home.requireViewById<android.widget.TextView>(R.id.toolbarTitle)
        // Needs both conditions, resumed and shown, to single out the page on screen among the
        // attached fragments. first throws NoSuchElementException when no fragment matches.
        fun page() = home.supportFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true }

        home.tap(R.id.createTab)
        // Tabs map to pager pages 0 to 3 in the order scan, create, history and more, as these
        // checks show in turn.
        assertEquals(1, pager.currentItem)
        assertEquals(home.getString(R.string.create_qr), title.text)
        assertTrue(page() is ThirdTabFragment)
        home.tap(R.id.historyTab)
        assertEquals(2, pager.currentItem)

        assertTrue(page() is HomeTabsFragment)
        home.tap(R.id.moreTab)
        assertEquals(3, pager.currentItem)
        assertTrue(page() is SettingsFragment)
        // the scan tab without camera permission: page 0 behind the permission panel
        home.tap(R.id.scanTab)
        // No camera permission is granted in this test. The pager still moves to page 0, but it is
        // hidden and the permission panel takes its place.
        assertEquals(0, pager.currentItem)
        assertEquals(View.VISIBLE, home.requireViewById<View>(R.id.cameraPermission).visibility)
        assertEquals(View.GONE, pager.visibility)

        // the create menu: the first item of the first group opens the QR form with its title as key
        home.tap(R.id.createTab)
        // single() also fails if returning to the create tab left more than one ThirdTabFragment
        // attached.
        val menu = home.supportFragmentManager.fragments.filterIsInstance<ThirdTabFragment>().single()
        // Walks a fixed layout: the root's child 0 is a group whose child 1 is the first group's
        // RecyclerView. Reordering the menu layout breaks these casts.
        val firstGroup = ((menu.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView
        firstGroup.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the launch intent instead of starting the activity, so the target
        // class and the KEY extra can be checked directly.
        val form = shadowOf(home).nextStartedActivity
        assertEquals(CreatedCodesResultActivity::class.java.name, form.component!!.className)
        assertEquals(AppHelper.guideItems[0].title, form.getStringExtra("KEY"))
        // The form is built from that exact intent so the KEY extra reaches it. The form must not
        // finish itself during setup.
        assertFalse(Robolectric.buildActivity(CreatedCodesResultActivity::class.java, form).setup().get().isFinishing)
    }

    @Test
    fun theCreateTabTogglesListAndGridAndBackReturnsToScanWhereItOffersTheExitDialog() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        home.tap(R.id.createTab)
        val menu = home.supportFragmentManager.fragments.filterIsInstance<ThirdTabFragment>().single()
        fun firstGroup() = ((menu.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView
        // firstGroup() re-reads the view on each call, so the check after the toggle sees the
        // current layout manager. One tap stores view style 1 and swaps in a GridLayoutManager.
        assertFalse(firstGroup().layoutManager is GridLayoutManager)
        home.tap(R.id.ivCreatViewStyle)
        assertEquals(1, home.mPrefHelper.getCreateViewStyle())
        assertTrue(firstGroup().layoutManager is GridLayoutManager)

        // Remembers the latest dialog so far, which may be null, to tell later whether a back
        // press showed a new one.
        val before = ShadowDialog.getLatestDialog()
        // From the create tab, the first back press only returns the pager to page 0. It opens no
        // dialog, so the latest dialog is still the same object.
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(0, home.requireViewById<ViewPager2>(R.id.vpMainQr).currentItem)
        assertSame(before, ShadowDialog.getLatestDialog())
        // A second back press, now on the scan page, shows a new exit dialog and leaves the
        // activity running rather than finishing it.
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        assertNotSame(before, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(home.isFinishing)
    }
}
