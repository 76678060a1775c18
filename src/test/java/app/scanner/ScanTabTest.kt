/*
 * Runs the real home activity with camera permission granted or denied. It reaches the scan
 * fragment's private camera controller by reflection and feeds it synthetic frames from
 * CameraScannerControllerTest's helpers. It then builds the result activity from each launched
 * intent to read its text and format labels. Gallery scans are simulated by writing a PNG to the
 * cache directory, tapping a gallery button and answering the recorded picker request with that
 * file's URI. CameraX is shut after each test so camera state does not carry into the next.
 */
package app.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import app.callbacks.ScannerFragment
import app.di.settle
import app.di.tap
import app.scanner.CameraScannerControllerTest.Companion.addBackCamera
import app.scanner.CameraScannerControllerTest.Companion.code
import app.scanner.CameraScannerControllerTest.Companion.frame
import app.scanner.CameraScannerControllerTest.Companion.waitFor
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ResultScanActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Issue 9: the home screen's scan tab and gallery scans reach the result screen, with the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ScanTabTest {
    /**
     * This is the Robolectric application. Permissions granted or denied on its shadow apply to
     * activities built afterwards.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDownCameraX() {
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    private fun home(vararg permissions: String): ActivityController<MainHomeLauncherActivity> {
        // Permissions are granted before the activity is built, so it already has them when it
        // sets up its tabs.
        shadowOf(app).grantPermissions(*permissions)
        return Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().also { settle() }
    }

    /**
     * single fails if the fragment manager holds no scan fragment or more than one.
     */
    private val MainHomeLauncherActivity.scanTab get() = supportFragmentManager.fragments.filterIsInstance<ScannerFragment>().single()

    /**
     * Looks up the private field by the name cameraController, so renaming that field breaks this
     * at runtime. Callers read it again after pause and resume because the tab may then hold a new
     * controller.
     */
    private fun ScannerFragment.camera() =
        ScannerFragment::class.java.getDeclaredField("cameraController").apply { isAccessible = true }.get(this) as CameraScannerController

    /** The result screen that an intent of the scan path opens: its text and format label. */
    private fun shown(intent: Intent): List<String> {
        // Each call builds a separate result activity from the intent and reads the two labels
        // after setup.
        val screen = Robolectric.buildActivity(ResultScanActivity::class.java, intent).setup().get()
        return listOf(R.id.tvResult, R.id.tvFormat).map { screen.requireViewById<TextView>(it).text.toString() }
    }

    /** Picks an image file of [code] (a blank page when null) in the gallery that [tap] opens. */
    private fun pick(home: MainHomeLauncherActivity, tap: Int, code: BitMatrix?) {
        // A null code gives a 200x200 all-white image that cannot decode. Pixel index it maps to
        // column it % w and row it / w.
        val w = code?.width ?: 200
        val h = code?.height ?: 200
        val pixels = IntArray(w * h) { if (code?.get(it % w, it / w) == true) Color.BLACK else Color.WHITE }
        val file = File(app.cacheDir, "pick.png")
        // PNG is lossless and ignores the quality argument, so the modules stay sharp for
        // decoding.
        file.outputStream().use { Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        home.tap(tap)
        // The tap must have started an activity for a result. That request is answered directly
        // with RESULT_OK and a file URI, without any real picker.
        val picker = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    @Test
    fun cameraFramesOfAQrCodeAndABarcodeOnTheScanTabOpenTheResultScreen() {
        val screen = home(Manifest.permission.CAMERA)
        val home = screen.get()
        // The default frame size equals the code size, so this 300x300 Wi-Fi code fills the whole
        // page. The result screen shows the parsed network fields with the WIFI label.
        home.scanTab.camera().let { CameraAnalyzer(it).analyze(frame(code("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE, 300, 300))) }
        settle()
        assertEquals(listOf("Network: Home\nPassword: secret\nType: WPA", "WIFI"), shown(shadowOf(home).nextStartedActivity))
        // A shown result holds the analysis; back from the result screen, the tab's new controller scans again.
        val barcode = frame(code("5901234123457", BarcodeFormat.EAN_13, 400, 160))
        home.scanTab.camera().let { CameraAnalyzer(it).analyze(barcode) }
        settle()
        assertNull(shadowOf(home).nextStartedActivity)
        // Pausing and then resuming the activity plays the part of returning from the result
        // screen. The controller is looked up again afterwards rather than reusing the earlier
        // reference.
        screen.pause().resume()
        home.scanTab.camera().let { CameraAnalyzer(it).analyze(barcode) }
        settle()
        // On the camera path this product code is labelled Barcode, whereas the gallery path later
        // in this file labels the same digits PRODUCT.
        assertEquals(listOf("5901234123457", "Barcode"), shown(shadowOf(home).nextStartedActivity))
    }

    @Test
    fun galleryPicksOfTheScanTabAndTheHomeScreenOpenTheResultScreen() {
        val home = home(Manifest.permission.CAMERA).get()
        // The contact QR is split into three numbered Result extras, for name, phone and email,
        // and labelled ADDRESSBOOK.
        pick(home, R.id.llGallery, code("MECARD:N:Ann Lee;TEL:+15550100;EMAIL:ann@example.org;;", BarcodeFormat.QR_CODE, 300, 300))
        val contact = shadowOf(home).nextStartedActivity
        assertEquals(listOf("Ann Lee", "+15550100", "ann@example.org"), (1..3).map { contact.getStringExtra("Result$it") })
        assertEquals("ADDRESSBOOK", shown(contact)[1])
        // A blank page decodes to nothing, so the only outcome checked is the not-valid toast.
        pick(home, R.id.llGallery, null)
        assertEquals(app.getString(R.string.notValidQR), ShadowToast.getTextOfLatestToast())
        // Without the camera, the home screen offers the gallery in the tab's place.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // The camera is denied before this second activity is built, so it starts without camera
        // access. Only the media-images permission is granted.
        val noCamera = home(Manifest.permission.READ_MEDIA_IMAGES).get()
        // Here the 800x200 EAN-13 image is picked through the storage button that replaces the
        // scanner.
        pick(noCamera, R.id.tvScanFromStorage, code("5901234123457", BarcodeFormat.EAN_13, 800, 200))
        assertEquals(listOf("5901234123457", "PRODUCT"), shown(shadowOf(noCamera).nextStartedActivity))
    }

    @Test
    fun flashAndZoomControlsOfTheScanTabActOnTheCamera() {
        addBackCamera(app)
        val home = home(Manifest.permission.CAMERA).get()
        val camera = home.scanTab.camera()
        // The fake camera was added before the activity was built, so CameraX can bind it. The
        // wait lasts until cameraInfo stops throwing.
        waitFor { runCatching { camera.cameraInfo }.isSuccess }
        // While scanning, the flash button first looks for a back camera with a flash.
        home.tap(R.id.llScan)
        // The torch turns on asynchronously. The button text switches to the turn-off string once
        // the torch reports ON.
        home.tap(R.id.llFlash)
        waitFor { camera.cameraInfo.torchState.value == TorchState.ON }
        assertEquals(app.getString(R.string.turn_off_flash), home.requireViewById<TextView>(R.id.tvFlash).text)
        // One zoom-in tap moves the ratio from 1x to 1.2x, a larger step than the 1.1x auto-zoom
        // expected in CameraScannerControllerTest.
        home.tap(R.id.tvZoomIn)
        waitFor { camera.cameraInfo.zoomState.value!!.zoomRatio > 1f }
        assertEquals(1.2f, camera.cameraInfo.zoomState.value!!.zoomRatio, 0.001f)
    }
}
