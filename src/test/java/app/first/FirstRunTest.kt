/*
 * Drives the start of the app through its activities: the splash screen, the language list, the
 * home screen and the tutorial pager. Each step builds the next activity from the intent the
 * previous one started, read with shadowOf(...).nextStartedActivity, so the screens are chained by
 * their intents rather than by a real task stack. The language choice is stored through
 * PrefHelper. The first test reads it back from PrefHelper and from the home screen's locale and
 * strings, then runs the splash again in the same test to see the saved state. The shared settle
 * and tap helpers let delayed main-looper work and background work finish between steps.
 */
package app.first

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.PrefHelper
import app.di.settle
import app.di.tap
import app.pages.ThirdTabFragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.TutorialsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 7: the start of the app, first run through the language choice, later runs straight home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Builds and resumes a new splash screen, lets settle run its delayed hand-off, checks that it
     * finished, and returns the intent it started; which activity that names depends on what
     * PrefHelper holds at that moment.
     */
    private fun splashOpens(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunGoesThroughTheLanguageChoiceToHomeInThatLanguageAndLaterRunsKeepIt() {
        val toLanguage = splashOpens()
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        // The click alone saves the choice, before any confirm button is tapped, which is why the
        // preference can be read right after.
        language.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // Español
        assertEquals("es", PrefHelper(language).getLanguage())
        // Tapping buttonFilter moves on; the started intent must name the home screen and carry
        // the extra create_app set to "1".
        language.tap(R.id.buttonFilter)
        val toHome = shadowOf(language).nextStartedActivity
        assertEquals(MainHomeLauncherActivity::class.java.name, toHome.component!!.className)
        assertEquals("1", toHome.getStringExtra("create_app"))

        // Home is built from the very intent the language screen started, so it receives the
        // create_app extra.
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java, toHome).setup().get()
        // The saved language must reach the home screen's own Configuration, so locales[0] reads
        // "es" and the labels below load from the Spanish resources.
        assertEquals("es", home.resources.configuration.locales[0].language)
        // A local extension that returns the texts of the given views in the order of their ids.
        fun MainHomeLauncherActivity.texts(vararg ids: Int) = ids.map { requireViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Escanear", "Crear", "Historial", "Menú"), home.texts(R.id.txtScanner, R.id.txtCreate, R.id.txtHistory, R.id.txtMore))
        home.tap(R.id.createTab)
        val menu = home.supportFragmentManager.fragments.filterIsInstance<ThirdTabFragment>().single()
        // The first child of the fragment's root holds the section headings; the second TextView
        // among its children is the one checked.
        val sections = ((menu.requireView() as ViewGroup).getChildAt(0) as ViewGroup).children.filterIsInstance<TextView>()
        assertEquals("Comunicación", sections.elementAt(1).text)
        home.tap(R.id.moreTab)
        // The menu tab shows the language row's label and its current value, both in Spanish.
        assertEquals(listOf("Idioma", "Español"), home.texts(R.id.tvTranslateLang, R.id.tvTranslateLangValue))
        // the type names that rows are saved under, which the history filter compares, stay as saved
        assertEquals(listOf("Url", "Wifi", "Message"), listOf(R.string.uri_label, R.string.wi_fi, R.string.sms).map(home::getString))

        // a returning run: the splash screen opens home directly, in the chosen language
        val toHomeAgain = splashOpens()
        // The language was saved in the first half, so this second splash run skips the language
        // screen.
        assertEquals(MainHomeLauncherActivity::class.java.name, toHomeAgain.component!!.className)
        val again = Robolectric.buildActivity(MainHomeLauncherActivity::class.java, toHomeAgain).setup().get()
        // A new home activity shows that the choice outlives the first home instance.
        assertEquals(listOf("Historial"), again.texts(R.id.txtHistory))
    }

    @Test
    fun aNewChoiceMovesTheCheckMarkOffTheSavedLanguage() {
        val prefs = PrefHelper(RuntimeEnvironment.getApplication())
        // Seeds the saved language by its display name "Español" under the key held in
        // defaultLanguage, as if it had been chosen on an earlier run.
        prefs.putString(prefs.defaultLanguage, "Español")
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rows = language.binding.recycler
        // Tapping position 2 must move the check mark onto that row alone.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()   // Français
        settle()
        // createdFromResId tells which drawable resource each row's check image came from;
        // positions 0 to 3 must all be laid out for findViewHolderForAdapterPosition to return
        // them.
        val checks = (0..3).map { shadowOf(rows.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<ImageView>(R.id.ivCheck).drawable).createdFromResId }
        // Only the tapped row shows selected_dark, and row 1, which held the seeded language, is
        // back to unselect.
        assertEquals(listOf(R.drawable.unselect, R.drawable.unselect, R.drawable.selected_dark, R.drawable.unselect), checks)
    }

    @Test
    fun theLanguageSearchFiltersTheListAndSaysWhenNothingMatches() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // Setting the text filters the adapter at once, without settle: "deu" leaves a single
        // entry and keeps detailView hidden.
        language.binding.searchView.setText("deu")
        assertEquals(1, language.languageAdapter.itemCount)
        assertEquals(View.GONE, language.binding.detailView.visibility)
        language.binding.searchView.setText("xyz")
        // With no match the adapter is empty and detailView becomes visible as the empty-state
        // view.
        assertEquals(0, language.languageAdapter.itemCount)
        assertEquals(View.VISIBLE, language.binding.detailView.visibility)
    }

    @Test
    fun theTutorialsShowFourPagesAndSkipOrBackFinishThem() {
        val tutorials = Robolectric.buildActivity(TutorialsActivity::class.java).setup().get()
        val pager = tutorials.requireViewById<ViewPager2>(R.id.viewPager)
        // The pager's adapter holds exactly four pages.
        assertEquals(4, pager.adapter!!.itemCount)
        // Jumps straight to the last page, index 3, without animation; settle lets the page change
        // land before the check.
        pager.setCurrentItem(3, false)
        settle()
        assertEquals(3, pager.currentItem)
        tutorials.tap(R.id.skipButton)
        assertTrue(tutorials.isFinishing)

        // A fresh activity, still on page 0, shows that back finishes it too, without visiting the
        // other pages.
        val again = Robolectric.buildActivity(TutorialsActivity::class.java).setup().get()
        again.tap(R.id.backButton)
        assertTrue(again.isFinishing)
    }
}
