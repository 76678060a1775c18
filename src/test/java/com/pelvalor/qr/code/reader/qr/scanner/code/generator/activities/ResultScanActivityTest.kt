/*
 * Robolectric tests of ResultScanActivity opened with the raw text in Result, up to three parsed
 * parts in Result1 to Result3, and the format name. For each format they check the shown fields
 * and actions: a URL or web search loaded by WebViewActivity, copying and sharing, the Wi-Fi
 * summary, and adding and dialling a contact. Saving goes into qrScannedDao once per code, under a
 * title chosen by format. A picked file that is not an image and a geocoded location fix are
 * checked last.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Address
import app.createqr.PlaceGeocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.gms.location.LocationResult
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast

/**
 * The result screen as the scan path opens it (CameraScannerController.showResult's extras), with the
 * app's own dependency graph.
 */
@RunWith(RobolectricTestRunner::class)
class ResultScanActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The parts default to empty for formats that carry only the raw text.
     */
    private fun open(format: String, text: String, r1: String = "", r2: String = "", r3: String = ""): ResultScanActivity {
        val intent = Intent(app, ResultScanActivity::class.java).putExtra("Result", text).putExtra("Result1", r1)
            .putExtra("Result2", r2).putExtra("Result3", r3).putExtra("BarcodeFormat", format)
        return Robolectric.buildActivity(ResultScanActivity::class.java, intent).setup().get()
    }

    private fun ResultScanActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    private fun ResultScanActivity.tap(id: Int) = requireViewById<View>(id).performClick()
    /**
     * Takes the next started intent off the shadow's queue, so each call sees a new one.
     */
    private fun ResultScanActivity.started(): Intent = shadowOf(this).nextStartedActivity

    /** Loads the page WebViewActivity is started with and returns the URL the web view got. */
    private fun loaded(intent: Intent): String {
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The URL comes from the shadow WebView once the page activity has been built from the
        // same intent.
        return shadowOf(web.requireViewById<WebView>(R.id.webView)).lastLoadedUrl
    }

    private fun waitForToast(text: String) {
        // Runs up to 200 rounds with a 20 ms sleep. If the wait runs out, the final assertEquals
        // reports the last toast seen.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() == text) return
            Thread.sleep(20)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun urlCodeShowsItsFieldsAndOpensThePageInTheApp() {
        val screen = open("URI", "http://example.com/a")
        assertEquals("http://example.com/a", screen.text(R.id.tvResult))
        assertEquals("URI", screen.text(R.id.tvFormat))
        assertEquals(app.getString(R.string.date) + ":", screen.text(R.id.tvDateLabel))
        // The expected date is today's, in yyyy-MM-dd form with the US locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), screen.text(R.id.tvDate))
        screen.tap(R.id.search_web)
        val page = screen.started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://example.com/a", loaded(page))
    }

    @Test
    fun textCodeIsSearchedForCopiedAndShared() {
        val screen = open("TEXT", "two words&more")
        screen.tap(R.id.search_web)
        // The query is form-encoded: the space becomes + and & becomes %26, so "two words&more"
        // gives q=two+words%26more.
        assertEquals("https://www.google.com/search?q=two+words%26more", loaded(screen.started()))

        screen.tap(R.id.copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("two words&more", clipboard.primaryClip!!.getItemAt(0).text)

        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        // A text/plain send target is registered so the share chooser has an app to offer.
        shadowOf(app.packageManager).addResolveInfoForIntent(send,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Send" } })
        screen.tap(R.id.share)
        val chooser = screen.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("two words&more", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun wifiCodeShowsNetworkPasswordAndType() {
        // Result1 is the security type, Result2 the network name and Result3 the password. The
        // screen writes them back as Network, Password and Type lines.
        val screen = open("WIFI", "Home\nWPA\nsecret", "WPA", "Home", "secret")
        assertEquals("Network: Home\nPassword: secret\nType: WPA", screen.text(R.id.tvResult))
        // The join action needs WifiConfiguration, which Android 10 and later refuse to apps.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.search_web).visibility)
        screen.tap(R.id.copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Network: Home\nPassword: secret\nType: WPA", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun contactCodeAddsTheContactAndCallsItsNumber() {
        // Result1 to Result3 carry the name, phone and email, which end up in the insert intent's
        // extras.
        val screen = open("ADDRESSBOOK", "Ann Lee\n+15550100\nann@example.org", "Ann Lee", "+15550100", "ann@example.org")
        assertEquals(app.getString(R.string.contact), screen.text(R.id.tvAction))
        assertEquals(app.getString(R.string.call), screen.text(R.id.tvAdd))
        screen.tap(R.id.search_web)
        val insert = screen.started()
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.type)
        assertEquals("Ann Lee", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("+15550100", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        assertEquals("ann@example.org", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
        // The add row's icon carries the row's id, so a tap on either dials.
        val addRow = screen.requireViewById<android.view.ViewGroup>(R.id.add_contact)
        addRow.getChildAt(0).performClick()
        val dial = screen.started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI is tel: followed by the Result2 number.
        assertEquals("tel:+15550100", dial.dataString)
    }

    @Test
    fun saveStoresOneRowAndRefusesTheSameCodeAgain() {
        val screen = open("TEXT", "hello")
        screen.tap(R.id.llSave)
        waitForToast(app.getString(R.string.saved_to_history))
        // After the first save, the view model's historyChanged holds the added-to-history text.
        assertEquals(app.getString(R.string.added_to_history), screen.viewModel.historyChanged.value)
        screen.tap(R.id.llSave)
        waitForToast(app.getString(R.string.already_saved))
        // The second save is refused, so exactly one row holds the text.
        assertEquals(1, runBlocking { screen.qrScannedDao.countByQrString("hello") })
    }

    @Test
    fun eachScannedTypeIsSavedUnderItsOwnTitle() {
        // The linked map keeps the formats in order, and each format maps to the title string its
        // row must carry.
        val titles = linkedMapOf("URI" to R.string.uri_label, "TEL" to R.string.phone, "GEO" to R.string.location,
            "CALENDAR" to R.string.calendar_event)
        val screens = titles.keys.map { format ->
            open(format, "code $format").apply {
                tap(R.id.llSave)
                waitForToast(app.getString(R.string.saved_to_history))
                // Reset so that the next screen's wait cannot pass on the same-text toast left by
                // this one.
                ShadowToast.reset()
            }
        }
        var rows: List<entity.QrScanned>? = null
        // A single DAO's list is expected to hold the rows saved from all four screens.
        screens.last().qrScannedDao.getAll().observeForever { rows = it }
        // Polls up to 100 rounds while the row count differs; if it never matches, the map
        // comparison below fails.
        repeat(100) { if (rows?.size != titles.size) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(titles.map { (format, title) -> "code $format" to app.getString(title) }.toMap(),
            rows!!.associate { it.qrString to it.qrTitle })
    }

    @Test
    fun aPickedFileThatIsNoImageLeavesTheResultAsItWas() {
        ShadowBitmapFactory.setAllowInvalidImageData(false)   // decodes it to null, as Android does
        val screen = open("TEXT", "hello")
        val file = File(app.cacheDir, "notes.txt").apply { writeText("no image") }
        // A text file comes back as the result for request code 12.
        shadowOf(screen).callOnActivityResult(12, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals("hello", screen.text(R.id.tvResult))
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun locationFixShowsItsAddress() {
        PlaceGeocoder.place = Address(Locale.US).apply {
            setAddressLine(0, "1 Main St"); locality = "Springfield"; adminArea = "IL"; countryName = "USA"
        }
        val screen = open("TEXT", "hello")
        val fix = Location("fused").apply { latitude = 39.8; longitude = -89.6 }
        screen.locationCallback.onLocationResult(LocationResult.create(listOf(fix)))
        // Polls up to 100 rounds of 20 ms while txt1 is empty, because the address arrives after
        // the callback returns.
        repeat(100) { if (screen.text(R.id.txt1).isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Address line, locality, admin area and country are joined by commas without spaces.
        assertEquals("1 Main St,Springfield,IL,USA", screen.text(R.id.txt1))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.txt1).visibility)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.sv1).visibility)
    }
}
