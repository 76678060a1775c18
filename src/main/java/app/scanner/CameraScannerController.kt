/*
 * Runs CameraX preview and frame analysis for a fragment, decodes barcodes from the frames and
 * routes each accepted result either to a listener or to a result screen. Construction registers a
 * LiveData observer and starts the light sensor. start then waits for the camera provider and
 * binds preview and analysis on the main thread. analyzeImage decodes on the single analysis
 * thread and posts hits to the LiveData, so handleBarcode and what follows run on the main thread.
 * The running and analysisBusy flags gate decoding: after a result is accepted, frames are skipped
 * until a listener consumes it.
 */
package app.scanner

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.TorchState
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ResultScanActivity
import app.ads2.AdClosedListener
import app.ads2.InterstitialController
import app.callbacks.AppUtils
import app.callbacks.PrefHelper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * The init block reads the activity's orientation with a non-null assertion, so the fragment must
 * already be attached when this is constructed.
 */
class CameraScannerController(
    fragment: Fragment,
    previewView: PreviewView,
    private val mPrefHelper: PrefHelper, private val interstitialNewController: InterstitialController
) : CameraController() {
    private val activity: FragmentActivity? = fragment.activity
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner = fragment
    private val previewView: PreviewView = previewView
    private var cameraFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var camera: Camera? = null
    private var cameraConfigFactory: ConfigFactory? = null
    private var barcodeReader: ImageBarcodeReader? = null
    /**
     * Starts true and only release changes it, to false; after that, analyzeImage stops decoding
     * and handleBarcode drops results.
     */
    @Volatile
    private var running = true
    /**
     * Set when handleBarcode accepts a result and cleared only when a listener reports it handled
     * that result; while it is set, frames are closed undecoded.
     */
    @Volatile
    private var analysisBusy = false
    private var torchView: View? = null
    private var resultLiveData: MutableLiveData<Result?>? = null
    private var scanCallback: CameraListener? = null
    private var beepManager: BeepManager? = null
    private var lightSensor: LightSensor? = null
    private var orientation = 0 // unknown orientation
    /**
     * Size of the latest analysis frame, written on the analysis thread and read by zoomForCode.
     * While both are 0, no zoom can trigger, since dimension * 4 < 0 never holds.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Time of the last auto-zoom; handleBarcode waits more than 100 ms after it before zooming
     * again.
     */
    private var lastScanTime: Long = 0
    /** The analysis thread of every start of this controller; release shuts it down. */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    lateinit var cameraSelector: CameraSelector

    /**
     * @return The camera info (can be used further to provide zoom or torch settings)
     */
    val cameraInfo: CameraInfo
        get() = camera?.cameraInfo!!

    init {
        setupCamera()
    }

    /**
     * shutdownCameraProvider calls get on the provider future, which blocks until the provider is
     * available. Shutting the executor last lets a frame already being analyzed finish.
     */
    override fun release() {
        // Cleared first so that frames still in flight and pending results are dropped before the
        // sensor, beep manager and provider are released.
        running = false
        this.torchView = null

        lightSensor?.stop()
        beepManager?.close()
        shutdownCameraProvider()
        analysisExecutor.shutdown()
    }

    override fun enableTorch(enable: Boolean) {
        if (hasFlash()) {
            camera?.cameraControl?.enableTorch(enable)
        }
    }

    override val isTorchOn: Boolean
        get() {
            return camera?.cameraInfo?.torchState?.value == TorchState.ON
        }

    /**
     * Helpers are created before the listener is added, so startCamera finds the config factory
     * and reader. startCamera runs on the main executor once the provider future completes.
     */
    override fun start(useFrontCamera: Boolean) {
        initHelpers()

        cameraFuture = ProcessCameraProvider.getInstance(activity!!)
        cameraFuture!!.addListener(
            { startCamera(useFrontCamera) },
            ContextCompat.getMainExecutor(activity)
        )
    }

    /**
     * Errors from obtaining the provider are logged and not rethrown, so release goes on with its
     * remaining steps.
     */
    override fun shutdownCameraProvider() {
        cameraFuture?.let {
            try {
                val cameraProvider = it.get()
                cameraProvider?.unbindAll()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Maps a 0 to 100 percentage linearly onto the zoom range. With minimum 1, maximum 8 and zoom
     * 50, the ratio is 7 * 50 / 100 + 1 = 4.5. The zoom state assertion throws if no state has
     * been published yet.
     */
    override fun setZoomRatio(zoom: Float) {
        camera?.let {
            val cameraInfo = it.cameraInfo
            val zoomState = cameraInfo.zoomState.value!!
            val minRatio = zoomState.minZoomRatio
            val maxRatio = zoomState.maxZoomRatio
            val ratio = (maxRatio - minRatio) * zoom / 100 + minRatio
            camera?.cameraControl?.setZoomRatio(ratio)
        }
    }

    /**
     * Steps the ratio by 0.1 and skips the step when it would pass the maximum. At 1.95 with a
     * maximum of 2.0, the target 2.05 is refused and the ratio stays at 1.95.
     */
    override fun zoomIn() {
        if (camera != null) {
            val ratio = camera!!.cameraInfo.zoomState.value!!.zoomRatio + 0.1f
            if (ratio <= camera!!.cameraInfo.zoomState.value!!.maxZoomRatio) {
                camera?.cameraControl?.setZoomRatio(ratio)
            }
        }
    }

    override fun setCallback(callback: CameraListener): CameraController {
        scanCallback = callback
        return this
    }

    private fun initHelpers() {
        if (cameraConfigFactory == null) {
            cameraConfigFactory = ConfigFactory()
        }
        if (barcodeReader == null) {
            barcodeReader = ZxingBarcodeReader()
        }
    }

    /**
     * The observer is bound to the fragment's lifecycle, so results arrive only while it is
     * active. postValue from the analysis thread keeps only the latest value when several are
     * posted before the main thread runs.
     */
    private fun setupCamera() {
        this.resultLiveData = MutableLiveData<Result?>()
        resultLiveData!!.observe(this.lifecycleOwner) { result: Result? ->
            this.handleScanResult(
                result
            )
        }

        orientation = activity?.resources?.configuration?.orientation!!

        this.beepManager = BeepManager(activity)
        this.lightSensor = LightSensor(activity)
        this.lightSensor!!.start()
        this.lightSensor?.listener =
            { exists, lightLevel ->
                this.updateTorchView(
                    exists,
                    lightLevel
                )
            }
    }

    private fun handleScanResult(result: Result?) {
        if (result != null) {
            this.handleBarcode(result)
        } else if (this.scanCallback != null) {
            this.scanCallback!!.onNoResult()
        }
    }

    /**
     * Synchronized and guarded by both flags, so a result arriving while another is still being
     * handled, or after release, is dropped. A QR code may trigger auto-zoom when
     * isAutoZoomEnabled returns true and more than 100 ms have passed since the last zoom.
     * Otherwise the result is delivered as it is.
     */
    @Synchronized
    internal fun handleBarcode(result: Result) {
        if (this.analysisBusy || !this.running) {
            return
        }

        this.analysisBusy = true
        if (
            result.barcodeFormat === BarcodeFormat.QR_CODE
            && isAutoZoomEnabled()
            && this.lastScanTime + 100 < System.currentTimeMillis()
        ) {
            val points = result.resultPoints

            if (points != null && points.size >= 2) {
                // The code's size is the longest distance among the first three result points. For
                // example, with distances 40, 50 and 64 for the pairs 0-1, 1-2 and 0-2, x becomes
                // 64.
                var x = ResultPoint.distance(points[0],points[1])

                if (points.size >= 3) {
                    val y = ResultPoint.distance(points[1],points[2])
                    val z = ResultPoint.distance(points[0],points[2])
                    x = max(x,y).coerceAtLeast(z)
                }
                // On true, zoomForCode has already delivered the result, so it must not be
                // delivered again.
                if (this.zoomForCode(x.toInt(), result)) return
            }
        }
        this.deliverResult(result)
    }

    /**
     * Zooms when four times the code size is still below the shorter frame side. In a 640 by 480
     * frame, a 100 px code gives 400 < 480 and zooms; a 120 px code gives 480, which is not below,
     * so it returns false. On zoom the result is delivered too.
     */
    private fun zoomForCode(dimension: Int, result: Result): Boolean {
        // Heuristic at how large the code should be in the view finder for the zoom to activate
        val threshold = 4
        // Only actually zoom in if the threshold > view finder (= a percentage of the smaller side)
        if (dimension * threshold < min(
                this.imageWidth,
                this.imageHeight
            )
        ) {
            this.lastScanTime = System.currentTimeMillis()
            this.zoomIn()
            this.deliverResult(result)
            return true
        }
        return false
    }

    /**
     * A listener returning true takes over the result and clears analysisBusy, so scanning
     * resumes. Otherwise the result is shown and analysisBusy stays set, which keeps frames
     * skipped; with no activity, nothing is shown and the flag still stays set.
     */
    private fun deliverResult(result: Result) {
        var handleFurther = true
        val callback = this.scanCallback
        if (callback != null) {
            handleFurther = !callback.onResultDetected(result)
        }

        if (handleFurther) {
            if (activity != null) {
                showResult(result)

            }
        } else {
            this.analysisBusy = false
        }
    }

    /**
     * Vibration and sound follow the preferences. ZXing's ResultParser then classifies the raw
     * text, and the type name chooses which fields fill the three extra strings.
     */
    internal fun showResult(rawResult: Result) {
        if (mPrefHelper.isVibrateOn) beepManager?.vibrate()
        if (mPrefHelper.isSoundOn) beepManager?.playSound()

        try {
            var Result1: String = ""
            var Result2: String = ""
            var Result3: String = ""


            var result = ResultParser.parseResult(rawResult)
            var type: String = result.type.toString()
            var displayResult = result.displayResult.trim()
            if (type == "URI") {
                displayResult =
                    if (!displayResult.contains("http://") && displayResult.contains("https://")) {
                        rawResult.text
                    } else if (displayResult.contains("http://") && !displayResult.contains("https://")) {
                        rawResult.text
                    } else if (!displayResult.contains("http://") && !displayResult.contains("https://")) {
                        "http://" + rawResult.text
                    } else {
                        displayResult
                    }
            }
            val format: String = rawResult.barcodeFormat.toString()
            // Any format other than these four is labelled Barcode, so the type-specific blocks
            // below run only for these formats.
            type = if (!format.contains("AZTEC") && !format.contains("PDF_417") && !format.contains("DATA_MATRIX") && !format.contains(
                    "QR_CODE"
                )
            ) {
                "Barcode"
            } else {
                type
            }
            // Fields are joined with contentToString and the brackets stripped: two recipients
            // give "a, b", and a null subject gives the text "null". Brackets inside the values
            // are stripped as well.
            if (type == "EMAIL_ADDRESS") {
                // A failed cast or any later error ends in the empty catch below, and then nothing
                // is shown.
                val emailResult = result as EmailAddressParsedResult
                Result1 =
                    emailResult.tos.contentToString().replace("[", "").replace("]", "").trim()
                Result2 =
                    arrayOf(emailResult.subject).contentToString().replace("[", "").replace("]", "").trim()
                Result3 =
                    arrayOf(emailResult.body).contentToString().replace("[", "").replace("]", "").trim()
            }
            if (type == "SMS") {
                val smsResult = result as SMSParsedResult
                Result1 =
                    smsResult.numbers.contentToString().replace("[", "").replace("]", "").trim()
                Result2 =
                    arrayOf(smsResult.body).contentToString().replace("[", "").replace("]", "").trim()
            }
            if (type == "WIFI") {
                val wifiResult = result as WifiParsedResult
                Result1 =
                    arrayOf(wifiResult.networkEncryption).contentToString().replace("[", "").replace("]", "").trim()
                Result2 =
                    arrayOf(wifiResult.ssid).contentToString().replace("[", "").replace("]", "").trim()
                Result3 =
                    arrayOf(wifiResult.password).contentToString().replace("[", "").replace("]", "").trim()
            }
            if (type == "ADDRESSBOOK") {
                val addressResult = result as AddressBookParsedResult
                Result1 =
                    addressResult.names.contentToString().replace("[", "").replace("]", "").trim()
                Result2 =
                    addressResult.phoneNumbers.contentToString().replace("[", "").replace("]", "").trim()
                Result3 =
                    addressResult.emails.contentToString().replace("[", "").replace("]", "").trim()
            }
            val finalResult: String = displayResult
            val finalType: String = type
            val finalResult1: String = Result1
            val finalResult2: String = Result2
            val finalResult3: String = Result3

            val appConfig = AppUtils
            // The result screen is started from onAdClosed, so it opens only when the interstitial
            // controller invokes that listener; the extras carry the display text, the three
            // fields and the type label.
            interstitialNewController.showInterstitialWithCounter(activity!!,appConfig.scanInterstitialEnabled,object : AdClosedListener {
                override fun onAdClosed() {
                    activity.startActivity(
                        Intent(
                            activity,
                            ResultScanActivity::class.java
                        ).putExtra("Result", finalResult).putExtra("Result1", finalResult1).putExtra("Result2", finalResult2).putExtra("Result3", finalResult3).putExtra("BarcodeFormat", finalType)
                    )
                }
            },appConfig.counterKey,appConfig.adInterval,false)


        } catch (placeholder: Exception) {
        }

    }

    /**
     * Uses the bound camera's flash unit when it is known, otherwise the device-wide flash
     * feature; the activity assertion matters only in that fallback.
     */
    override fun hasFlash(): Boolean {
        return camera?.cameraInfo?.hasFlashUnit()
            ?: activity!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * Frame size is recorded even for skipped frames. Each image must be closed for CameraX to
     * deliver the next one, since analysis keeps a single image in flight.
     */
    internal fun analyzeImage(image: ImageProxy) {
        imageWidth = image.width
        imageHeight = image.height
        if (running && !analysisBusy) {
            barcodeReader?.let {
                val result: Result? = it.read(image,orientation)

                if (result != null) {
                    resultLiveData!!.postValue(result)
                    Log.d("checkher","not null result")
                } else {
                    Log.d("checkher","yes null result")
                }
            }
        }
        image.close()
    }


    /**
     * When exists is true, the button is shown and its selected state matches the torch. When
     * exists is false, the button is hidden unless the torch is on. A null torchView makes this a
     * no-op.
     */
    private fun updateTorchView(exists: Boolean, lightLevel: Float) {
        var torch = this.torchView
        if (torch != null) {
            if (exists) {
                if (torch.visibility != View.VISIBLE) {
                    torch.visibility = View.VISIBLE
                    torch.isSelected = this.isTorchOn
                }
            } else {
                // The torch button stays visible while the torch is on, so it can be turned off
                if (torch.visibility == View.VISIBLE && !this.isTorchOn) {
                    torch.visibility = View.INVISIBLE
                    torch.isSelected = false
                }
            }
        }
    }

    /**
     * Runs on the main executor after the provider future has completed, so the get calls below
     * return at once. Any exception is logged and leaves camera unchanged.
     */
    private fun startCamera(front_camera: Boolean) {
        try {
            val previewBuilder = Preview.Builder()
            val previewConfig = cameraConfigFactory!!.buildPreview(previewBuilder)

            val cameraSelector: CameraSelector =
                if (front_camera) cameraConfigFactory!!.buildSelector(CameraSelector.Builder()) else CameraSelector.Builder()
                    .requireLensFacing(
                        CameraSelector.LENS_FACING_BACK
                    ).build()

            this.cameraSelector = cameraSelector
            try {
                val surfaceProvider = previewView.surfaceProvider
                previewConfig.setSurfaceProvider(surfaceProvider)
            } catch (ignored: java.lang.Exception) {
            }

            // Keep-only-latest with a queue depth of 1 drops older frames, so the reader always
            // sees the newest one.
            val analysisBuilder =
                ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setImageQueueDepth(1)
            val analysisConfig = cameraConfigFactory!!.buildAnalysis(analysisBuilder)

            val factory = SurfaceOrientedMeteringPointFactory(1f, 1f)

            // center of the preview
            val point = factory.createPoint(.5f, .5f)

            analysisConfig.setAnalyzer(
                analysisExecutor,
                CameraAnalyzer(this)
            )


            // On a restart, the earlier use cases are unbound first, so the new preview and
            // analysis replace them.
            if (camera != null && cameraFuture != null) {
                val cameraProvider = cameraFuture!!.get()
                cameraProvider?.unbindAll()
            }


            camera = cameraFuture!!.get().bindToLifecycle(
                lifecycleOwner,
                this.cameraSelector,
                previewConfig,
                analysisConfig
            )

            try {
                val action =
                    FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).run {
                        setAutoCancelDuration(2, TimeUnit.SECONDS)
                        build()
                    }
                // Focuses the camera just bound.
                camera?.cameraControl?.startFocusAndMetering(action)

            } catch (e: CameraInfoUnavailableException) {
                Log.d("ERROR", "cannot access camera", e)
            }

        } catch (e: Exception) {
            Log.d("checkher","ex245: $e")
            ErrorLogger.log(e)
        }

    }

    companion object
}
