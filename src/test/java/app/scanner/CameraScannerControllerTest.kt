/*
 * Builds a CameraScannerController on a headless fragment with real preference, network and
 * interstitial helpers. It registers a simulated back camera with Robolectric's camera manager,
 * feeds CameraAnalyzer a synthetic frame holding a small QR code, and checks both the zoom step
 * and the launched result. The companion helpers are shared with ScanTabTest: waitFor polls while
 * idling the main looper, code renders text into a ZXing BitMatrix, addBackCamera defines the
 * camera, and frame turns a matrix into a luminance-only ImageProxy. CameraX's process provider is
 * shut after each test.
 */
package app.scanner

import android.app.Application
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Range
import android.util.Size
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.InterstitialController
import app.callbacks.PrefHelper
import app.controllers.ConsentManager
import app.controllers.InternetController
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** The controller's auto-zoom rule on frames made from images of codes (the scan tab's jobs: ScanTabTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraScannerControllerTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** CameraX's provider outlives a test; shut it so the next test's cameras are read anew. */
    @After
    fun shutDownCameraX() {
        // getInstance and shutdownAsync both return futures. The get calls block until shutdown
        // has finished, so nothing is still running when the next test starts.
        ProcessCameraProvider.getInstance(activity).get().shutdownAsync().get()
    }

    /**
     * commitNow attaches the fragment before the controller is built. The fragment has no view, so
     * the preview is a free-standing PreviewView on the activity.
     */
    private fun controller(): CameraScannerController {
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val prefs = PrefHelper(activity)
        val net = InternetController(activity.getSystemService(ConnectivityManager::class.java))
        return CameraScannerController(fragment, PreviewView(activity), prefs, InterstitialController(net, prefs, ConsentManager(activity)))
    }

    @Test
    fun aSmallQrCodeZoomsTheCameraInOneStep() {
        addBackCamera(activity)
        val c = controller()
        // start must come first. Reading cameraInfo throws until the camera is ready, which is why
        // the wait wraps that read in runCatching.
        c.start()
        waitFor { runCatching { c.cameraInfo }.isSuccess }
        // Worked case: a 120x120 code on a 480x640 page becomes a 640x480 frame. The code covers
        // 120 of its 640 columns and 120 of its 480 rows. For this input the test expects one zoom
        // step to 1.1x as well as a decode.
        CameraAnalyzer(c).analyze(frame(code("https://example.org", BarcodeFormat.QR_CODE, 120, 120), 480, 640))
        // The zoom is applied asynchronously, so the test waits for the ratio to leave 1x before
        // checking the exact value to within 0.001.
        waitFor { c.cameraInfo.zoomState.value!!.zoomRatio > 1f }
        assertEquals(1.1f, c.cameraInfo.zoomState.value!!.zoomRatio, 0.001f)
        // The decoded text arrives in the Result extra of the activity the controller started.
        assertEquals("https://example.org", shadowOf(activity).nextStartedActivity.getStringExtra("Result"))
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * Runs up to 200 rounds of idle, check, then sleep 20 ms, giving about four seconds before
         * fail. Idling first lets main-thread callbacks posted by background work run before each
         * check.
         */
        fun waitFor(check: () -> Boolean) {
            repeat(200) {
                idle()
                if (check()) return
                Thread.sleep(20)
            }
            fail("timed out")
        }

        /**
         * The matrix comes back at least w by h, with ZXing's quiet margin inside that size.
         */
        fun code(text: String, format: BarcodeFormat, w: Int, h: Int): BitMatrix = MultiFormatWriter().encode(text, format, w, h)

        /** The back camera of a phone: flash, zoom 1x..5x, small preview and analysis sizes. */
        fun addBackCamera(activity: android.content.Context) {
            // CameraX reads these values when it lists the cameras. The 90-degree sensor
            // orientation is why frame() rotates its pages. YUV_420_888 serves image analysis and
            // PRIVATE serves the preview, each offered only at 320x240.
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
                set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 5f))
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(ImageFormat.YUV_420_888, Size(320, 240))
                    .addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).build())
            }
            // The camera is registered under id "0". The provider shutdown in the after method
            // lets a later test enumerate the cameras again.
            shadowOf(activity.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        }

        /**
         * What the camera gives in a portrait screen: [code] centred on a white page w x h, as the
         * landscape sensor sees it (turned a quarter anticlockwise), luminance plane only.
         */
        fun frame(code: BitMatrix, w: Int = code.width, h: Int = code.height): ImageProxy {
            // The sensor frame swaps the page's dimensions: a 480x640 page gives a frame 640 wide
            // and 480 high.
            val frameWidth = h
            val frameHeight = w
            // These offsets centre the code on the page. For a 120 code on a 480x640 page, ox =
            // 180 and oy = 260.
            val ox = (w - code.width) / 2
            val oy = (h - code.height) / 2
            // Every byte starts at -1, which is 0xFF, full white luminance. Dark modules are then
            // set to 0.
            val luminance = ByteArray(frameWidth * frameHeight) { -1 }
            for (row in 0 until frameHeight) for (col in 0 until frameWidth) {
                // Maps each frame pixel back to code coordinates: frame row r is page column
                // w-1-r, and frame column c is page row c. Example with w=480 and ox=180: row 0
                // gives x = 479-0-180 = 299, outside the 120-wide code, so that pixel stays white.
                val x = w - 1 - row - ox
                val y = col - oy
                if (x in 0 until code.width && y in 0 until code.height && code[x, y]) luminance[row * frameWidth + col] = 0
            }
            // Dynamic proxies answer only the listed calls, and any other method returns null. The
            // plane reports pixel stride 1 and row stride equal to the frame width, so the buffer
            // reads as a tightly packed grey image.
            val loader = ImageProxy::class.java.classLoader
            val plane = Proxy.newProxyInstance(loader, arrayOf(ImageProxy.PlaneProxy::class.java)) { _, m, _ ->
                when (m.name) { "getBuffer" -> ByteBuffer.wrap(luminance); "getRowStride" -> frameWidth; "getPixelStride" -> 1; else -> null }
            } as ImageProxy.PlaneProxy
            // The image reports the rotated frame size and a single plane. All other calls return
            // null.
            return Proxy.newProxyInstance(loader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
                when (m.name) { "getWidth" -> frameWidth; "getHeight" -> frameHeight; "getPlanes" -> arrayOf(plane); else -> null }
            } as ImageProxy
        }
    }
}
