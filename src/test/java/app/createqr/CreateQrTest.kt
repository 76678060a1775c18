/*
 * Drives the QR-creating screens under Robolectric: each test opens CreatedCodesResultActivity for
 * a create-menu key, types into one form's fields, taps a create button and follows the started
 * intent into a ShowQrActivity, whose displayed bitmap zxing decodes so the exact payload can be
 * checked. The helpers build on each other in that order (form, fill, create, decoded), and
 * shownCode chains them for the save, share, print and location tests. PrintSpooler and
 * PlaceGeocoder are shadows switched on per test through @Config, with companion state the tests
 * set or read. mapEngine builds a GoogleMap over reflective proxies so CreateMapActivity can be
 * driven by hand. After each test, FileProvider's cached roots are cleared, because each test has
 * its own folders.
 */
package app.createqr

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import app.di.settle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreateMapActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreatedCodesResultActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.extra.FindAddressService
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The system's print service is missing here: this PrintManager keeps the jobs it is handed. */
@Implements(PrintManager::class)
class PrintSpooler {
    /**
     * Hands back no PrintJob and only records the job name, so the print test checks which name
     * the screen chose rather than any printed output.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs.add(name) }

    /**
     * Kept in the companion so a test can read the names without a handle on the shadow instance
     * Robolectric makes; the print test expects exactly one entry in it.
     */
    companion object { val jobs = ArrayList<String>() }
}

/** Issue 11: the create forms make a QR code that ShowQrActivity shows, saves, shares and prints; the map picks a place. */
@RunWith(RobolectricTestRunner::class)
class CreateQrTest {
    /**
     * A getter rather than a stored value, so every use looks up the application of the current
     * test's sandbox.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the form the create menu sends for this key. */
    private fun form(key: Int): CreatedCodesResultActivity {
        // Both extras carry the resolved string of the same key; the tests then find different
        // containers per key, such as form_second for both Wi-Fi and SMS, and form_third for
        // events.
        val intent = Intent(app, CreatedCodesResultActivity::class.java)
            .putExtra("KEY", app.getString(key)).putExtra("EXTRA_SESSION_ID", app.getString(key))
        // setup() runs create, start, postCreate, resume and visible, so the form's views exist
        // before fill looks them up.
        return Robolectric.buildActivity(CreatedCodesResultActivity::class.java, intent).setup().get()
    }

    /**
     * Searches only inside the given form container, so an id shared by several forms, such as
     * etOrganization, resolves to the right view; requireViewById throws if either view is absent,
     * failing the test at once.
     */
    private fun Activity.field(form: Int, id: Int): TextView = requireViewById<View>(form).requireViewById(id)

    /**
     * Sets each pair in order, so a later pair for the same id overwrites an earlier one.
     */
    private fun Activity.fill(form: Int, vararg values: Pair<Int, String>) = values.forEach { (id, text) -> field(form, id).text = text }

    /** Taps the form's create button: the ShowQrActivity it opens, or null when it opens nothing. */
    private fun CreatedCodesResultActivity.create(form: Int, button: Int = R.id.btnCreate): ShowQrActivity? {
        field(form, button).performClick()
        settle()
        // nextStartedActivity consumes the started intent; null means the form refused the input,
        // which the invalid-input test pairs with a toast check.
        val next = shadowOf(this).nextStartedActivity ?: return null
        assertEquals(ShowQrActivity::class.java.name, next.component!!.className)
        // Builds the result screen from the very intent the form started, so its extras reach
        // ShowQrActivity unchanged.
        return Robolectric.buildActivity(ShowQrActivity::class.java, next).setup().get()
    }

    /** What zxing reads from the QR image the screen shows. */
    private fun ShowQrActivity.decoded(): String {
        // Reads the bitmap behind imageView, so the check covers what the screen shows; a drawable
        // that is not a BitmapDrawable fails the cast.
        val bmp = (requireViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride of one width, so a 300×300 image
        // yields 90,000 ARGB ints.
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes; if no
        // code is found, decode throws and the test fails.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
    }

    /**
     * Only the latest toast's text is seen, which is why the latitude loop resets toasts so a
     * previous round's message cannot pass the check.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun textFormShowsACodeOfTheTextUnderItsTitle() {
        val form = form(R.string.menu_t)
        form.fill(R.id.formFive_44, R.id.etUrl to "hello qr")
        val show = form.create(R.id.formFive_44)!!
        // A round trip: the typed text must equal the decoded payload.
        assertEquals("hello qr", show.decoded())
        // The shown title is the same menu string the form was opened with.
        assertEquals(app.getString(R.string.menu_t), show.requireViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun wifiFormEncodesNetworkTypeAndPasswordWithItsReservedCharactersEscaped() {
        val form = form(R.string.menu_w)
        form.fill(R.id.form_second, R.id.etName to "home", R.id.etOrganization to "se;cret")
        // etName fills S and etOrganization fills P, T:WPA appears though no type was chosen, and
        // the ';' in the password comes back escaped as '\;'.
        assertEquals("WIFI:S:home;T:WPA;P:se\\;cret;", form.create(R.id.form_second)!!.decoded())
    }

    @Test
    fun myCardFormEncodesAVCardWithTheCallingCode() {
        val form = form(R.string.menu_c_full)
        form.fill(R.id.form_four, R.id.etFullName to "Ann Lee", R.id.etNumber to "2015550123", R.id.etEmail to "ann@example.com",
            R.id.etCompany to "Acme, Inc", R.id.etTitle to "CTO", R.id.etAddress to "5 Elm St")
        // The comma in ORG comes back as '\,', and TEL gets 1 before the ten typed digits from the
        // picker's default calling code.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\\, Inc\nTITLE:CTO\nTEL:12015550123\n" +
            "EMAIL:ann@example.com\nADR:;;5 Elm St;;;;\nEND:VCARD", form.create(R.id.form_four)!!.decoded())
    }

    @Test
    fun smsFormEncodesTheNumberWithTheSelectedCallingCode() {
        val form = form(R.string.menu_p)
        form.fill(R.id.form_second, R.id.etOrganization to "See you", R.id.etPhone to "7400123456")
        // Switching the picker to GB changes the prefix, so 7400123456 is encoded as 447400123456
        // in the SMSTO payload.
        form.requireViewById<View>(R.id.form_second).requireViewById<com.hbb20.CountryCodePicker>(R.id.ccp).setCountryForNameCode("GB")
        assertEquals("SMSTO:447400123456:See you", form.create(R.id.form_second)!!.decoded())
    }

    /** The event form filled with this description, its dates and times picked in their dialogs. */
    private fun eventForm(description: String): CreatedCodesResultActivity {
        val form = form(R.string.menu_e_event)
        form.fill(R.id.form_third, R.id.inputOne to "Launch", R.id.inputTwo to "Hall 2", R.id.inputThree to description)
        // Opens the dialog behind a field, sets it through set, confirms with the positive button,
        // then idles the main looper so the value is written back before the next pick.
        fun pick(id: Int, set: (Any) -> Unit) {
            form.field(R.id.form_third, id).performClick()
            // This is the dialog the click just showed; the later AlertDialog cast holds because
            // the date and time picker dialogs both extend it.
            val dialog = ShadowDialog.getLatestDialog()
            set(dialog)
            (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // updateDate takes a zero-based month, so (2025, 0, 7) is 7 January 2025 and becomes the
        // date part of DTSTART, 20250107.
        pick(R.id.textViewZero) { (it as DatePickerDialog).updateDate(2025, 0, 7) }
        pick(R.id.textViewOne) { (it as TimePickerDialog).updateTime(9, 5) }
        pick(R.id.textViewTwo) { (it as DatePickerDialog).updateDate(2025, 0, 8) }
        pick(R.id.textViewThree) { (it as TimePickerDialog).updateTime(17, 0) }
        return form
    }

    @Test
    fun eventFormEncodesTheDatesAndTimesPicked() {
        // With the four picks, 9:05 on the 7th becomes DTSTART T090500 and 17:00 on the 8th
        // becomes DTEND T170000.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall 2\nDESCRIPTION:Demo day\nDTSTART:20250107T090500\n" +
            "DTEND:20250108T170000\nEND:VEVENT", eventForm("Demo day").create(R.id.form_third, R.id.buttonApprove)!!.decoded())
    }

    @Test
    fun anEventDescriptionOfTwoLinesLeavesTheEventUnindented() {
        // The line break in the description stays a bare \n inside DESCRIPTION, and the lines
        // after it carry no leading indent.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall 2\nDESCRIPTION:Bring:\nblankets\nDTSTART:20250107T090500\n" +
            "DTEND:20250108T170000\nEND:VEVENT", eventForm("Bring:\nblankets").create(R.id.form_third, R.id.buttonApprove)!!.decoded())
    }

    @Test
    fun invalidInputIsRefusedWithItsMessage() {
        val text = form(R.string.menu_t)
        // An empty text form starts nothing, and the toast gives the reason.
        assertNull(text.create(R.id.formFive_44))
        assertEquals("Enter Text", toast())

        val wifi = form(R.string.menu_w)
        // A password with no network name is refused with the network-name message.
        wifi.fill(R.id.form_second, R.id.etOrganization to "secret")
        assertNull(wifi.create(R.id.form_second))
        assertEquals(app.getString(R.string.menu_w_error_networkName), toast())

        val sms = form(R.string.menu_p)
        // A three-digit number fails the phone check.
        sms.fill(R.id.form_second, R.id.etOrganization to "See you", R.id.etPhone to "123")
        assertNull(sms.create(R.id.form_second))
        assertEquals(app.getString(R.string.phone_contact_invalid), toast())

        val event = form(R.string.menu_e_event)
        event.fill(R.id.form_third, R.id.inputOne to "Launch", R.id.inputTwo to "Hall 2", R.id.inputThree to "Demo day")
        // The fields are filled but no date is picked, so the begin-date message is checked first.
        assertNull(event.create(R.id.form_third, R.id.buttonApprove))
        assertEquals(app.getString(R.string.menu_ev_error_datebegin), toast())

        for (latitude in listOf("91", "-")) {   // out of range, and no number at all
            ShadowToast.reset()
            val address = form(R.string.menu_ADR)
            address.field(R.id.options_list, R.id.cbAddress).performClick()   // coordinates only
            address.fill(R.id.options_list, R.id.etUrl to latitude, R.id.etLongitude to "10")
            // This form creates through imgCreate rather than btnCreate and the options_list
            // container, so the loop clicks it directly instead of going through create.
            address.field(R.id.options_list, R.id.imgCreate).performClick()
            assertNull(shadowOf(address).nextStartedActivity)
            assertEquals("Some thing wrong with latitude and longitude", toast())
        }
    }

    private fun shownCode(text: String): ShowQrActivity {
        // Granted before the screen opens, so anything it checks for this permission already sees
        // it as granted.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val form = form(R.string.menu_t)
        form.fill(R.id.formFive_44, R.id.etUrl to text)
        return form.create(R.id.formFive_44)!!
    }

    @Test
    fun textOutsideLatin1ReadsBackAsTyped() = assertEquals("Привет, мир", shownCode("Привет, мир").decoded())

    /**
     * Counts only the .jpg files in Pictures/<app name>; if the folder is missing, orEmpty gives
     * an empty list.
     */
    private fun savedImages() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        app.getString(R.string.app_name)).listFiles().orEmpty().filter { it.name.endsWith(".jpg") }

    @Test
    fun saveStoresTheImageAndOneRowAndRefusesTheDuplicate() {
        val show = shownCode("saved once")
        show.requireViewById<View>(R.id.llSave).performClick()
        // Waits up to 20 settle() rounds for the saved toast, stopping early once it shows.
        repeat(20) { if (toast() != app.getString(R.string.qr_saved)) settle() }
        assertEquals(app.getString(R.string.qr_saved), toast())
        // Exactly one row holds this text after the first save.
        assertEquals(1, runBlocking { show.qrCreatedDao.count("saved once") })
        assertEquals(1, savedImages().size)
        // The LiveData needs an observer before it loads, and rows.value stays null until the
        // query delivers, hence the wait loop below.
        val rows = show.qrCreatedDao.getAll().also { it.observeForever {} }
        repeat(20) { if (rows.value.isNullOrEmpty()) settle() }
        val shown = { id: Int -> show.requireViewById<TextView>(id).text.toString() }
        // The stored date and time must match what tvDate and tvTime show.
        assertEquals(shown(R.id.tvDate) to shown(R.id.tvTime), rows.value!!.single().let { it.date to it.time })

        // A second tap on the same screen is refused at once with already_saved_qr.
        show.requireViewById<View>(R.id.llSave).performClick()
        assertEquals(app.getString(R.string.already_saved_qr), toast())
        // A new screen with the same text is refused with existing_link after a wait, and the row
        // count stays at one.
        val again = shownCode("saved once")
        again.requireViewById<View>(R.id.llSave).performClick()
        repeat(20) { if (toast() != app.getString(R.string.existing_link)) settle() }
        assertEquals(app.getString(R.string.existing_link), toast())
        assertEquals(1, runBlocking { show.qrCreatedDao.count("saved once") })
    }

    /** FileProvider keeps the roots it read first for the whole run, and each test has its own folders. */
    @After
    fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @Test
    fun shareStartsAChooserWithTheImageThroughTheFileProvider() {
        // Also cleared at the start, so roots cached by any earlier test in the run cannot decide
        // this URI.
        forgetFileProviderRoots()
        // Registers an activity that handles image sends, so the share intent has somewhere to
        // resolve.
        val viewer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("image/*"), viewer)
        val show = shownCode("shared")
        // as on a device, the public Pictures folder lies on the external storage (the FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        show.requireViewById<View>(R.id.llShare).performClick()
        settle()
        // The share wraps its ACTION_SEND in a chooser; the inner EXTRA_STREAM must be a content
        // URI under the app's provider authority, not a file path.
        val chooser = shadowOf(show).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals(app.packageName + ".provider", uri.authority)
        // Sharing also writes the image, so one .jpg is in the folder.
        assertEquals(1, savedImages().size)
    }

    @Test
    @Config(shadows = [PrintSpooler::class])
    fun printStartsAPrintJobOfTheCode() {
        val show = shownCode("printed")
        show.requireViewById<View>(R.id.llPrint).performClick()
        // The name is the one the screen chose for its job; single() also fails if any other print
        // was recorded.
        assertEquals("image.png_test_print", PrintSpooler.jobs.single())
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun aLocationFixComesBackAsAnAddressThroughFindAddressService() {
        // PlaceGeocoder answers with this address, and the screen joins its two lines with the
        // platform line separator.
        val place = Address(Locale.US).apply { setAddressLine(0, "5 Elm St"); setAddressLine(1, "Springfield") }
        PlaceGeocoder.place = place
        val show = shownCode("placed")
        val fix = Location("gps").apply { latitude = 39.78; longitude = -89.65 }
        // A location fix on the screen schedules FindAddressService as a job instead of looking up
        // the address itself.
        show.onLocationChanged(fix)
        // single() requires exactly one pending job.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(FindAddressService::class.java.name, job.service.className)
        // the job's work, as JobIntentService hands it to the service
        val work = Intent(show, FindAddressService::class.java)
            .putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", show.AddressResultReceiver(Handler(Looper.getMainLooper())))
            .putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", fix)
        // The scheduler does not run the job in this test, so the work is handed to the service
        // directly, and its answer returns to the screen through the receiver.
        Robolectric.buildService(FindAddressService::class.java).create().get().onHandleWork(work)
        settle()
        assertEquals("5 Elm St" + System.lineSeparator() + "Springfield", show.requireViewById<TextView>(R.id.tvAddressDetail).text.toString())
        assertEquals(View.VISIBLE, show.requireViewById<View>(R.id.tvAddress).visibility)
    }

    @Test
    fun theAddressOfALocationFixIsLabelledAsAnAddress() {
        val show = shownCode("placed")
        // Result code 0 with a RESULT_DATA_KEY string is shown in tvAddress after the "Address: "
        // label.
        show.AddressResultReceiver(Handler(Looper.getMainLooper()))
            .send(0, Bundle().apply { putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", "14 Marina Parade") })
        settle()
        assertEquals("Address: 14 Marina Parade", show.requireViewById<TextView>(R.id.tvAddress).text.toString())
    }

    /** Google's map does not draw here: a map whose engine keeps its click listener and places markers where asked. */
    private fun mapEngine(clicks: MutableList<Any>): GoogleMap {
        // Makes a dynamic proxy for an interface in which answer is asked first; only when it
        // returns null do the defaults apply, and primitive returns get false, 0 or 0f because a
        // null there would fail unboxing.
        fun fake(type: Class<*>, answer: (Method, Array<Any?>) -> Any? = { _, _ -> null }): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
                answer(m, a ?: emptyArray()) ?: when {
                    m.name == "toString" -> type.name
                    m.returnType == Boolean::class.javaPrimitiveType -> false
                    m.returnType == Int::class.javaPrimitiveType -> 0
                    m.returnType == Float::class.javaPrimitiveType -> 0f
                    // Methods that return an interface get their own proxy, so chained calls on a
                    // returned delegate do not hit null.
                    m.returnType.isInterface -> fake(m.returnType)
                    else -> null
                }
            }
        // Only two calls are captured: setOnMapClickListener keeps its listener in clicks, and
        // addMarker returns a proxy of the class named there whose LatLng-returning methods give
        // back the options' position.
        return GoogleMap(fake(IGoogleMapDelegate::class.java) { method, args ->
            when (method.name) {
                "setOnMapClickListener" -> clicks.add(args[0]!!)
                "addMarker" -> (args[0] as MarkerOptions).position.let { at ->
                    fake(Class.forName("com.google.android.gms.internal.maps.zzaj")) { m, _ -> at.takeIf { m.returnType == LatLng::class.java } }
                }
                else -> null
            }
        } as IGoogleMapDelegate)
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun aPlacePickedOnTheMapOpensTheLocationFormWithItsCoordinates() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val place = Address(Locale.US).apply { setAddressLine(0, "5 Elm St"); locality = "Springfield"; adminArea = "IL"; countryName = "USA" }
        PlaceGeocoder.place = place
        val map = Robolectric.buildActivity(CreateMapActivity::class.java).setup().get()
        val clicks = ArrayList<Any>()
        // onMapReady is called by hand with the proxy-backed map, which is where the screen
        // registers its click listener into clicks.
        map.onMapReady(mapEngine(clicks))
        /** The map's geocodes go over the network: they must not block the main thread. */
        fun geocodedOffTheMainThread(action: () -> Unit) {
            // caller is cleared first, so the check after settle sees the thread of this action's
            // geocode and not an earlier one.
            PlaceGeocoder.caller = null
            action()
            settle()
            assertNotSame(Looper.getMainLooper().thread, PlaceGeocoder.caller!!)
        }
        geocodedOffTheMainThread {
            map.requireViewById<TextView>(R.id.input).text = "Springfield"
            // A search by name: the typed place is geocoded after buttonSplit is tapped.
            map.requireViewById<View>(R.id.buttonSplit).performClick()
        }
        // Exactly one map click listener must have been registered.
        val tap = clicks.single()
        geocodedOffTheMainThread {
            // The listener's only method that takes a LatLng is found by its signature and
            // invoked, as a tap at 39.78, -89.65 would be.
            tap.javaClass.methods.single { it.parameterTypes.contentEquals(arrayOf(LatLng::class.java)) }.apply { isAccessible = true }.invoke(tap, LatLng(39.78, -89.65))
        }
        // The marker title joins the address line, locality, admin area and country with bare
        // commas.
        assertEquals("Marker: 5 Elm St,Springfield,IL,USA", map.requireViewById<TextView>(R.id.mapTitle).text.toString())

        // negativeButotn passes the picked place to the location form.
        map.requireViewById<View>(R.id.negativeButotn).performClick()
        val open = shadowOf(map).nextStartedActivity
        assertEquals(app.getString(R.string.menu_e_geo), open.getStringExtra("KEY"))
        // The coordinates travel as strings in the lat and lon extras.
        assertEquals("39.78", open.getStringExtra("lat"))
        assertEquals("-89.65", open.getStringExtra("lon"))
        val form = Robolectric.buildActivity(CreatedCodesResultActivity::class.java, open).setup().get()
        // The form's label has two spaces after "Address:".
        assertEquals("Address:  5 Elm St,Springfield,IL,USA", form.field(R.id.options_full, R.id.tvAddress).text.toString())
        // The code holds a maps URL with q set to latitude and longitude, separated by a comma.
        assertEquals("https://www.google.com/maps?q=39.78,-89.65", form.create(R.id.options_full)!!.decoded())
    }
}
