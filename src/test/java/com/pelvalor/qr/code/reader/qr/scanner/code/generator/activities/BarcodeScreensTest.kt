/*
 * Robolectric tests of CreateBarCodeActivity and BarCodeCreatedActivity, built with the app's
 * graph. create() types a value into the form and presses add. created() opens the result screen
 * with the Value and bar_type extras and waits for its bitmap. decode() reads that bitmap back
 * with zxing, limited to the expected format. The tests cover the hand-off from form to result
 * screen, each format's round trip, refusal of malformed values, saving once to qrCreatedDao,
 * sharing through the FileProvider, the storage-permission path through app settings, saving a
 * geocoded place and the confirm-on-back dialog.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationResult
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.createqr.PlaceGeocoder
import java.util.Locale
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Issue 12: the create-barcode screen and the created-barcode screen, on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [get] gives a value (the generator and the DAO work off it). */
    private fun <T> waitFor(get: () -> T?): T {
        // Runs up to 500 rounds of idle, check and a 10 ms sleep, roughly five seconds. The return
        // inside let leaves waitFor with the first non-null value, and running out of rounds
        // throws AssertionError.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("never came")
    }

    private fun create(typeRes: Int, value: String): CreateBarCodeActivity {
        // The format travels as the localized label from typeRes, the same string the saving test
        // later finds as the row title.
        val intent = Intent(app, CreateBarCodeActivity::class.java).putExtra("bar_type", app.getString(typeRes))
        val screen = Robolectric.buildActivity(CreateBarCodeActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.inputField)!!.setText(value)
        // Returns without waiting; callers then wait for the toast or the started activity that
        // follows.
        screen.findViewById<View>(R.id.button_add)!!.performClick()
        return screen
    }

    private fun created(intent: Intent): Pair<BarCodeCreatedActivity, Bitmap> {
        val screen = Robolectric.buildActivity(BarCodeCreatedActivity::class.java, intent).setup().get()
        val image = screen.findViewById<ImageView>(R.id.imageView)!!
        // Null until the image view holds a BitmapDrawable, so waitFor keeps idling until the code
        // is drawn.
        return screen to waitFor { (image.drawable as? BitmapDrawable)?.bitmap }
    }

    /**
     * Opens the result screen directly, skipping the form.
     */
    private fun created(typeRes: Int, value: String) = created(
        Intent(app, BarCodeCreatedActivity::class.java).putExtra("Value", value).putExtra("bar_type", app.getString(typeRes))
    )

    /** Reads the shown barcode back with zxing (the screen shows it on a white image view). */
    private fun decode(bitmap: Bitmap, format: BarcodeFormat): String {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // RGBLuminanceSource uses only the colour channels, so a transparent 0x00000000 pixel
        // would read as black. Turning it into 0xFFFFFFFF restores the light background the code
        // is drawn against.
        for (i in pixels.indices) if (Color.alpha(pixels[i]) == 0) pixels[i] = Color.WHITE
        // Only the expected format is tried, and the next line still checks that zxing reported
        // it.
        val result = MultiFormatReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, pixels))),
            mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(format))
        )
        assertEquals(format, result.barcodeFormat)
        return result.text
    }

    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun aValidValueOfEachFormatOpensTheCreatedScreenWithABarcodeThatDecodesBack() {
        for ((typeRes, value, format) in listOf(
            Triple(R.string.ean_13, "5901234123457", BarcodeFormat.EAN_13),
            Triple(R.string.code_128, "Shelf B-128", BarcodeFormat.CODE_128)
        )) {
            val screen = create(typeRes, value)
            // Each nextStartedActivity call takes one intent off the queue. takeIf yields null for
            // any other intent, so polling goes on until the intent carrying this value appears.
            val sent = waitFor { shadowOf(screen).nextStartedActivity?.takeIf { it.getStringExtra("Value") == value } }
            assertEquals(BarCodeCreatedActivity::class.java.name, sent.component!!.className)
            assertEquals(value, sent.getStringExtra("Value"))
            // The sent intent itself opens the result screen, so the round trip passes through the
            // hand-off's extras.
            assertEquals(value, decode(created(sent).second, format))
        }
    }

    @Test
    fun everyFormatTheBarcodeFormOffersReadsBack() {
        // For example, the EAN-8 input 9638507 has seven digits and is read back as eight digits
        // that begin with those seven.
        for ((typeRes, value, format) in listOf(
            Triple(R.string.pdf_417, "PDF 417", BarcodeFormat.PDF_417), Triple(R.string.ean_8, "9638507", BarcodeFormat.EAN_8),
            Triple(R.string.ean_13, "5901234123457", BarcodeFormat.EAN_13), Triple(R.string.upc_e, "1234565", BarcodeFormat.UPC_E),
            Triple(R.string.upc_a, "036000291452", BarcodeFormat.UPC_A), Triple(R.string.code_128, "Shelf B-128", BarcodeFormat.CODE_128),
            Triple(R.string.code_93, "AISLE-93", BarcodeFormat.CODE_93), Triple(R.string.code_39, "BOX-39", BarcodeFormat.CODE_39),
            Triple(R.string.itf, "123456789012", BarcodeFormat.ITF)
        )) assertTrue(value, decode(created(typeRes, value).second, format).startsWith(value))   // EAN-8 and UPC-E gain a check digit
    }

    @Test
    fun aValueOfTheWrongFormIsRefusedWithItsMessageAndOpensNothing() {
        // Five digits are given where UPC-A needs twelve; then 2345678, which starts with 2, is
        // given for UPC-E.
        val upcA = create(R.string.upc_a, "12345")
        toast("Please input 12 characters")
        assertNull(shadowOf(upcA).nextStartedActivity)
        val upcE = create(R.string.upc_e, "2345678")
        toast("Please input numeric value starts with 1")
        assertNull(shadowOf(upcE).nextStartedActivity)
    }

    @Test
    fun saveStoresOneRowRefusesTheSameValueAgainAndThenLeavesWithoutAsking() {
        // Granted first, so save writes at once instead of opening the permission dialog used in
        // the refused-permission test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (first, _) = created(R.string.ean_8, "96385074")
        first.findViewById<View>(R.id.llSave)!!.performClick()
        toast(app.getString(R.string.data_saved))
        // A second screen with the same eight-digit value must be refused, which leaves the count
        // at 1.
        val (second, _) = created(R.string.ean_8, "96385074")
        second.findViewById<View>(R.id.llSave)!!.performClick()
        toast(app.getString(R.string.data_saved_earlier))
        assertEquals(1, runBlocking { first.qrCreatedDao.count("96385074") })
        // Room's LiveData computes only while it is observed, so an empty observer keeps it live.
        // singleOrNull stays null while there are zero rows or several.
        val rows = first.qrCreatedDao.getAll().also { it.observeForever {} }
        val row = waitFor { rows.value?.singleOrNull() }
        assertEquals(app.getString(R.string.ean_8), row.title)
        // After a save, back finishes the screen straight away, unlike in
        // backBeforeSavingAsksFirst.
        first.onBackPressedDispatcher.onBackPressed()
        assertTrue(first.isFinishing)
    }

    @Test
    fun shareStartsAChooserWithTheImage() {
        // On a device the public Pictures folder lies under external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        // Registers one activity that accepts ACTION_SEND of images, so the share has a target to
        // resolve.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            viewer, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*"); addCategory(Intent.CATEGORY_DEFAULT) }
        )
        val (screen, _) = created(R.string.code_39, "BOX-39")
        screen.findViewById<View>(R.id.llShare)!!.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose EXTRA_STREAM carries the image's content URI.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.packageName + ".provider", stream.authority)
        // The URI path starts with the provider's external name. Dropping /external/ gives the
        // file's place under external storage, so /external/<rest> maps to <rest> there. A
        // non-empty file shows the image was written.
        assertTrue(java.io.File(Environment.getExternalStorageDirectory(), stream.path!!.removePrefix("/external/")).length() > 0)
    }

    @Test
    fun aRefusedStoragePermissionOffersTheAppSettingsAndAsksAgainOnTheirReturn() {
        // No permission is granted here, so save opens the explanation dialog first.
        val (screen, _) = created(R.string.code_93, "AISLE-93")
        screen.findViewById<View>(R.id.llSave)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAllow)!!.performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(113, asked.requestCode)
        // The denial is fed in by hand. The next allow then opens the app details settings for a
        // result instead of asking again.
        screen.onRequestPermissionsResult(113, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAllow)!!.performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        // Returning from settings, even with a cancel, must start a fresh request with code 113;
        // takeIf rejects the first request object.
        assertEquals(113, shadowOf(screen).lastRequestedPermission.takeIf { it !== asked }!!.requestCode)
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun aPlaceFixIsSavedWithTheCodeAndItsAddressFoundOffTheMainThread() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        PlaceGeocoder.place = Address(Locale.UK).apply { setAddressLine(0, "1 Park Row"); locality = "Leeds"; adminArea = "England"; countryName = "UK" }
        // Cleared so that the !! below fails unless the geocoder is called during this test.
        PlaceGeocoder.caller = null
        val (screen, _) = created(R.string.upc_a, "036000291452")
        // The fused location client hands a fix to the screen through LocationActivity's callback.
        screen.locationCallback.onLocationResult(LocationResult.create(listOf(Location("gps").apply { latitude = 53.8; longitude = -1.55 })))
        val shown = screen.findViewById<TextView>(R.id.tvAddress)!!
        // The address line, locality, admin area and country are joined by commas without spaces
        // at the end of the shown text.
        waitFor { shown.text.toString().takeIf { it.endsWith("1 Park Row,Leeds,England,UK") } }
        assertNotSame(Looper.getMainLooper().thread, PlaceGeocoder.caller!!)   // the geocode goes over the network
        screen.findViewById<View>(R.id.llSave)!!.performClick()
        val rows = screen.qrCreatedDao.getAll().also { it.observeForever {} }
        val row = waitFor { rows.value?.singleOrNull() }
        // The fix's coordinates are stored as the strings 53.8 and -1.55.
        assertEquals("53.8" to "-1.55", row.latitude to row.longitude)
    }

    @Test
    fun backBeforeSavingAsksFirst() {
        val (screen, _) = created(R.string.itf, "123456789012")
        screen.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Back alone leaves the screen open while the dialog shows; the mno button then finishes
        // it.
        assertFalse(screen.isFinishing)
        dialog.findViewById<View>(R.id.mno)!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
