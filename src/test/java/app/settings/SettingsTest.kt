/*
 * Exercises the settings tab of the home activity, plus the feedback, premium and privacy screens,
 * reading saved state back through the application's preference helper. openSettings forces light
 * mode with the device theme off before building the activity, so colour picks are accepted. Rows
 * and dialog buttons are driven with tap and performClick. Intents aimed at other apps are first
 * made resolvable by registering a ResolveInfo in the shadow package manager. Launches are read
 * from the shadow activity's recorded intents, and dialogs and toasts from ShadowDialog and
 * ShadowToast.
 */
package app.settings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabPagerAdapter
import app.di.settle
import app.di.tap
import app.favorites.SettingsFragment
import app.scanner2.AppHelper
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.FeedbackActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PremiumActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PrivacyPolicyActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.TutorialsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 14: the settings tab (theme, switches, rating, rows), feedback, premium and privacy policy. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * These are getters rather than stored values, so each access reads the current application
     * and its preference helper.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppClass
    private val prefs get() = app.sharePreference

    /** The home screen in light mode (no system theme), on its settings tab. */
    private fun openSettings(): Pair<MainHomeLauncherActivity, SettingsFragment> {
        // The prefs must be written before the activity is built so it starts in light mode.
        // Tapping the more tab then brings the pager to the settings page.
        prefs.setThemeDeviceMode(false)
        prefs.setThemeMode("light")
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        home.tap(R.id.moreTab)
        return home to settingsOf(home)
    }

    /**
     * When more than one settings fragment is attached, this takes the last resumed one. last
     * throws if none of them is resumed.
     */
    private fun settingsOf(home: MainHomeLauncherActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().last { it.isResumed }

    /**
     * Gives the intent a matching activity in the shadow package manager, so the package manager
     * finds a handler for it when it is launched.
     */
    private fun resolvable(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "Handler" } })

    /**
     * Clicks the colour row at the given adapter position. The holder must already be laid out, or
     * !! throws.
     */
    private fun pickColour(home: MainHomeLauncherActivity, position: Int) {
        val colours = settingsOf(home).requireView().requireViewById<RecyclerView>(R.id.rvColors)
        colours.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun aColourIsSavedAndAppliedInLightModeAndRefusedInDarkMode() {
        val (home, settings) = openSettings()
        // Colour option 3 is a colour string. It is compared as text with the saved pref, then
        // parsed to an int for the theme index and status bar checks.
        val chosen = AppHelper.getColorOptions()[3].getColor()
        assertNotEquals(chosen, prefs.getAppColor())
        pickColour(home, 3)
        assertEquals(chosen, prefs.getAppColor())
        assertEquals(Color.parseColor(chosen), AppHelper.themeIndex)
        assertEquals(Color.parseColor(chosen), home.window.statusBarColor)
        // A colour pick in light mode leaves themeChanged reading 0.
        assertEquals(0, settings.viewModel.themeChanged.value)

        // Both the saved mode and the AppHelper flag are switched to dark. Picking colour 5 then
        // leaves the saved colour unchanged and shows the theme error toast instead.
        prefs.setThemeMode("dark")
        AppHelper.darkMode = true
        pickColour(home, 5)
        assertEquals(chosen, prefs.getAppColor())
        assertEquals(home.getString(R.string.theme_err), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theThemeDialogSavesEachMode() {
        val (home, settings) = openSettings()
        val label = settings.requireView().requireViewById<TextView>(R.id.tvThemeMode)
        // Each choice reopens the appearance dialog, checks one radio button and confirms, then
        // expects the dialog to have closed.
        fun choose(option: Int) {
            home.tap(R.id.rlAppearance)
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            dialog.requireViewById<RadioButton>(option).isChecked = true
            dialog.requireViewById<View>(R.id.btnThemeOk).performClick()
            settle()
            assertFalse(dialog.isShowing)
        }
        choose(R.id.rbDark)
        assertEquals("dark", prefs.getThemeMode())
        assertFalse(prefs.isThemeDeviceMode())
        assertEquals(home.getString(R.string.dark), label.text)
        assertTrue(AppHelper.darkMode)
        choose(R.id.rbLight)
        assertEquals("light", prefs.getThemeMode())
        assertEquals(home.getString(R.string.light), label.text)
        assertFalse(AppHelper.darkMode)
        // Choosing the default option turns device mode on. The stored mode string is not checked
        // in this case.
        choose(R.id.rbDefault)
        assertTrue(prefs.isThemeDeviceMode())
        assertEquals(home.getString(R.string.system), label.text)
    }

    @Test
    fun aSettingsPageThatWasReplacedIsNoLongerRepaintedByThemeChanges() {
        // Captures the label's light-mode text colour, so the old page can later be shown to keep
        // it.
        val (home, old) = openSettings()
        val oldLabel = old.requireView().requireViewById<TextView>(R.id.tvThemeMode)
        val lightText = oldLabel.currentTextColor
        (home.requireViewById<ViewPager2>(R.id.vpMainQr).adapter as TabPagerAdapter).refreshPage(3)
        settle()
        // refreshPage(3) has replaced the settings page, so settingsOf must now return a different
        // fragment instance.
        val current = settingsOf(home)
        assertNotEquals(old, current)
        prefs.setThemeMode("dark")
        // Setting themeChanged on the new fragment's view model triggers the repaint. Only the
        // current page's label takes the dark colour, while the replaced page's label keeps its
        // light one.
        current.viewModel.themeChanged.value = 0
        settle()
        assertEquals(lightText, oldLabel.currentTextColor)
        assertNotEquals(lightText, current.requireView().requireViewById<TextView>(R.id.tvThemeMode).currentTextColor)
    }

    @Test
    fun theSoundAndVibrateSwitchesSaveTheirPrefs() {
        val (home, _) = openSettings()
        // The starting values are read first, so the checks hold whatever the defaults are. Each
        // tap must invert its pref exactly once, and the vibrate pref follows the switch with id
        // autoSyncSwitch.
        val sound = prefs.isSoundOn()
        val vibrate = prefs.isVibrateOn()
        home.tap(R.id.soundSwitch)
        home.tap(R.id.autoSyncSwitch)
        assertEquals(!sound, prefs.isSoundOn())
        assertEquals(!vibrate, prefs.isVibrateOn())
    }

    @Test
    fun theRatingDialogHandlesNoThreeAndFiveStars() {
        val (home, _) = openSettings()
        // Opens the rating dialog from its row, sets the stars, presses the button and returns the
        // dialog for the caller to inspect.
        fun rate(stars: Float): Dialog {
            home.tap(R.id.rlRate)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.requireViewById<RatingBar>(R.id.rating).rating = stars
            dialog.requireViewById<View>(R.id.button).performClick()
            settle()
            return dialog
        }
        // Zero stars keeps the dialog open and shows a prompt toast. Three stars closes it with a
        // thank-you toast.
        assertTrue(rate(0f).isShowing)
        assertEquals(home.getString(R.string.rating_s), ShadowToast.getTextOfLatestToast())
        assertFalse(rate(3f).isShowing)
        assertEquals(home.getString(R.string.thankyou), ShadowToast.getTextOfLatestToast())
        // The store link is built from the package name and made resolvable before five stars are
        // tried. Five stars then closes the dialog and opens that link.
        val store = Uri.parse("https://play.google.com/store/apps/details?id=${home.packageName}")
        resolvable(Intent(Intent.ACTION_VIEW, store))
        assertFalse(rate(5f).isShowing)
        assertEquals(store, shadowOf(home).nextStartedActivity.data)
        // The rating flag lives in shared preferences named after the app_name string, not in the
        // preference helper.
        val saved = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
        assertTrue(saved.getBoolean("isAppRating", false))
    }

    @Test
    fun theRowsOpenTheirScreensAndIntents() {
        val (home, _) = openSettings()
        fun opened(row: Int): Intent {
            home.tap(row)
            return shadowOf(home).nextStartedActivity
        }
        // Each row's launched intent is taken as soon as the row is tapped. The first four rows
        // open the app's own activities, matched by class name.
        assertEquals(LanguageActivity::class.java.name, opened(R.id.rlTranslateLang).component!!.className)
        assertEquals(TutorialsActivity::class.java.name, opened(R.id.rlTutorials).component!!.className)
        assertEquals(FeedbackActivity::class.java.name, opened(R.id.rlFeedBack).component!!.className)
        assertEquals(PrivacyPolicyActivity::class.java.name, opened(R.id.rlPrivacy).component!!.className)

        // Share is wrapped in a chooser. The inner SEND intent sits in EXTRA_INTENT, and its text
        // ends with the app's id query.
        resolvable(Intent(Intent.ACTION_SEND).setType("text/plain"))
        val share = opened(R.id.rlShare).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${home.packageName}"))
        // The store and ebook rows open fixed web links, and each link is registered as resolvable
        // before its row is tapped.
        val developer = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
        resolvable(Intent(Intent.ACTION_VIEW, developer))
        assertEquals(developer, opened(R.id.rlStore).data)
        val ebook = Uri.parse("https://play.google.com/store/apps/details?id=com.ebook.reader.all.books.readera.ebook.reader")
        resolvable(Intent(Intent.ACTION_VIEW, ebook))
        assertEquals(ebook, opened(R.id.rlEbook).data)
    }

    @Test
    fun feedbackAsksForAChoiceAndTextThenMailsTheChosenLines() {
        // With no feedback type selected, submitting only shows the type prompt toast.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.tap(R.id.buttonTitleThree)
        assertEquals("Select type of Feedback", ShadowToast.getTextOfLatestToast())
        // Choosing this option reveals the issues box. Submitting while the box is empty shows
        // another toast and keeps the screen open.
        feedback.tap(R.id.buttonThree)
        assertEquals(View.VISIBLE, feedback.binding.issuesBox.visibility)
        feedback.tap(R.id.buttonTitleThree)
        assertEquals(feedback.getString(R.string.feedback_other_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)

        // The surrounding spaces are trimmed before sending. After the scan-issue option is also
        // picked, the chooser wraps a SENDTO mailto intent whose body is that option's label line
        // followed by the trimmed text, and the screen finishes.
        feedback.binding.issuesBox.setText("  torch stays off ")
        feedback.tap(R.id.buttonFour)
        feedback.tap(R.id.buttonTitleThree)
        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // Everything after &body= is URL-decoded so it can be compared as plain text.
        val body = Uri.decode(mail.data.toString().substringAfter("&body="))
        assertEquals(feedback.getString(R.string.feedback_scan_issue) + "\ntorch stays off", body)
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun premiumShowsThePriceAndReturnsAPurchaseRequestOnlyWhenBuying() {
        // The price arrives in the price extra and is shown exactly as given, currency text
        // included.
        val offer = Intent(app, PremiumActivity::class.java).putExtra("price", "1,99 EUR")
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, offer).setup().get()
        assertEquals("1,99 EUR", premium.requireViewById<TextView>(R.id.tvPrice).text.toString())
        // Buying sets RESULT_OK with isForPurchase true and finishes. Closing also finishes, but
        // leaves the default RESULT_CANCELED.
        premium.tap(R.id.btnBuy)
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        assertTrue(shadowOf(premium).resultIntent.getBooleanExtra("isForPurchase", false))
        assertTrue(premium.isFinishing)

        val closed = Robolectric.buildActivity(PremiumActivity::class.java, offer).setup().get()
        closed.tap(R.id.ivClose)
        assertTrue(closed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)
    }

    @Test
    fun thePrivacyPolicyScreenLoadsItsLocalPage() {
        // The WebView loads the bundled asset by file URL. The asset is then read directly to
        // confirm it exists and contains its heading.
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val web = policy.requireViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).lastLoadedUrl)
        val page = policy.assets.open("privacy_policy.html").bufferedReader().readText()
        assertTrue(page.contains("<h1>Privacy Policy</h1>"))
    }
}
