/*
 * Runs a camera barcode scanner screen and also reads barcodes from images picked in the gallery.
 * onViewCreated wires the zoom, gallery, scan and flash buttons and restores saved flags, and
 * onResume creates a camera controller through startCamera if none exists. The buttons update the
 * binding's labels and icons and forward to that controller. A picked image is decoded and parsed
 * with ZXing's ResultParser, split into up to three text fields by result type, and sent to
 * ResultScanActivity. The result fields are shared state: handlePickedImage fills them and only
 * then calls openResultScreen, which reads them.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ScannerBinding
import app.scanner.CameraController
import app.scanner.CameraScannerController
import app.scanner2.AppHelper
import app.scanner2.OrientationHelper
import app.toast.ToastUtils
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.WifiParsedResult
import permissions.PermissionUtils
import com.google.zxing.Result
import sheets.ScanResultSheet
import com.google.android.material.slider.Slider
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.InjectingFragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ResultScanActivity
import java.io.ByteArrayOutputStream

/**
 * Acts as the controller's listener, but onResultDetected returns false for every result, so
 * camera detections are not turned into result screens here.
 */
class ScannerFragment : InjectingFragment(), CameraController.CameraListener {

    private lateinit var mBinding: ScannerBinding
    /**
     * Starts true and is flipped by toggleScanning; onPause forces it back to true, and
     * toggleFlashlight reads it to decide whether to check for flash hardware.
     */
    private var scanPaused = true
    private var flashEnabled = false
    /**
     * toggleScanning sets torchMode and torchOn to 1 and true when scanning starts, and to 0 and
     * false when it stops.
     */
    private var torchMode = 0
    private var torchOn = false
    private var resultText: String? = null
    private var barcodeFormat: String? = null
    private var primaryResult: String? = null
    private var secondaryResult: String? = null
    private var tertiaryResult: String? = null
    /**
     * flashEnabled, autoFocusEnabled, selectedFormats and cameraId are written to the saved-state
     * bundle and read back in onViewCreated, which replaces this initial cameraId of 1 with -1 or
     * the saved value.
     */
    private var autoFocusEnabled = false
    private var selectedFormats: ArrayList<Int>? = null
    private var cameraId = 1
    /**
     * The buttons move this in steps of 5 within 0..100, and the slider listener overwrites it
     * with the truncated slider value.
     */
    private var zoomLevel = 0
    private lateinit var orientationHelper: OrientationHelper
    private var cameraController: CameraController? = null

    /**
     * Created as a property so the launcher is registered before the fragment starts, as the
     * Activity Result API requires; GetContent gives a null uri when the picker is cancelled, and
     * handlePickedImage ignores it.
     */
    private var pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        handlePickedImage(uri)
    }

    /**
     * If permission is granted, the callback builds and starts the camera; if it is denied,
     * nothing happens.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    /**
     * Extra keys map as Result1 to primaryResult, Result2 to secondaryResult, Result3 to
     * tertiaryResult and Result to the display text. Any exception from startActivity is
     * swallowed, so the user stays on the scanner.
     */
    private fun openResultScreen() {
        try {
            val intent = Intent(hostActivity, ResultScanActivity::class.java)
                .putExtra("Result", this.resultText)
                .putExtra("Result3", this.tertiaryResult)
                .putExtra("Result2", this.secondaryResult)
                .putExtra("Result1", this.primaryResult)
                .putExtra("ForQR", true)
                .putExtra("fromMenu", true)
                .putExtra("BarcodeFormat", this.barcodeFormat)
            startActivity(intent)
        } catch (ex: Exception) {
        }
    }

    private fun handlePickedImage(uri: Uri?) {
        if (uri != null) {
            try {
                val inputStream = hostActivity.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    // use closes the stream once decoding ends. For non-image data decodeStream
                    // gives null, so the next call throws and the catch below shows the invalid-QR
                    // toast.
                    val decodeStream = inputStream.use { BitmapFactory.decodeStream(it) }
                    decodeStream.compress(Bitmap.CompressFormat.JPEG, 20, ByteArrayOutputStream())
                    // A null result here means no barcode was found, and control falls through to
                    // the toast after this block.
                    val decodeBitmap = AppHelper.decodeBitmap(decodeStream)
                    if (decodeBitmap != null) {
                        // Clearing all three fields keeps values from an earlier image from
                        // leaking into types that fill fewer fields, such as SMS with two or URI
                        // with none.
                        this.tertiaryResult = ""
                        this.secondaryResult = ""
                        this.primaryResult = ""
                        val parsedResult = ResultParser.parseResult(decodeBitmap)
                        // The ParsedResultType enum name is matched as a string below; any type
                        // not listed keeps empty fields and only sends the display text.
                        this.barcodeFormat = parsedResult.type.toString()
                        this.resultText = parsedResult.displayResult.trim()
                        when (this.barcodeFormat) {
                            "EMAIL_ADDRESS" -> {
                                val emailParsedResult = parsedResult as EmailAddressParsedResult
                                // contentToString renders an array as "[a, b]" and stripping the
                                // brackets leaves "a, b"; for example, recipients x@y and z@w
                                // become "x@y, z@w".
                                this.primaryResult = emailParsedResult.tos.contentToString().replace("[", "").replace("]", "").trim()
                                // Wrapping the subject in a one-element array makes a null subject
                                // come out as the text "null" instead of throwing.
                                val fArr = arrayOfNulls<String>(1)
                                fArr[0] = emailParsedResult.subject
                                this.secondaryResult = fArr.contentToString().replace("[", "").replace("]", "").trim()
                                val eArr = arrayOfNulls<String>(1)
                                eArr[0] = emailParsedResult.body
                                this.tertiaryResult = eArr.contentToString().replace("[", "").replace("]", "").trim()
                            }
                            "SMS" -> {
                                val smsParsedResult = parsedResult as SMSParsedResult
                                this.primaryResult = smsParsedResult.numbers.contentToString().replace("[", "").replace("]", "").trim()
                                val eArr2 = arrayOfNulls<String>(1)
                                eArr2[0] = smsParsedResult.body
                                this.secondaryResult = eArr2.contentToString().replace("[", "").replace("]", "").trim()
                            }
                            "URI" -> {
                                if (!resultText!!.contains("http://") && !resultText!!.contains("https://")) {
                                    this.resultText = "http://${decodeBitmap.text}"
                                }
                            }
                            "WIFI" -> {
                                // For Wi-Fi, primary holds the encryption type, secondary the SSID
                                // and tertiary the password.
                                val wifiParsedResult = parsedResult as WifiParsedResult
                                val sArr = arrayOfNulls<String>(1)
                                sArr[0] = wifiParsedResult.networkEncryption
                                this.primaryResult = sArr.contentToString().replace("[", "").replace("]", "").trim()
                                val binding2 = arrayOfNulls<String>(1)
                                binding2[0] = wifiParsedResult.ssid
                                this.secondaryResult = binding2.contentToString().replace("[", "").replace("]", "").trim()
                                val qrScannerActivity2 = arrayOfNulls<String>(1)
                                qrScannerActivity2[0] = wifiParsedResult.password
                                this.tertiaryResult = qrScannerActivity2.contentToString().replace("[", "").replace("]", "").trim()
                            }
                            "ADDRESSBOOK" -> {
                                val addressBookParsedResult = parsedResult as AddressBookParsedResult
                                // Names, phone numbers and emails are each joined with ", ", in
                                // the same way as the email recipients.
                                this.primaryResult = addressBookParsedResult.names.contentToString().replace("[", "").replace("]", "").trim()
                                this.secondaryResult = addressBookParsedResult.phoneNumbers.contentToString().replace("[", "").replace("]", "").trim()
                                this.tertiaryResult = addressBookParsedResult.emails.contentToString().replace("[", "").replace("]", "").trim()
                            }
                        }
                        openResultScreen()
                        // This return skips the invalid-QR toast that follows.
                        return
                    }
                    AppUtils.showToast(hostActivity, getString(R.string.notValidQR))
                } else {
                    AppUtils.showToast(hostActivity, getString(R.string.notValidQR))
                }
            } catch (e: Exception) {
                // Failures to open the uri, decode the image or cast the parsed result all end in
                // this same message.
                AppUtils.showToast(hostActivity, getString(R.string.notValidQR))
            }
        }
    }

    private fun increaseZoom(view: View) {
        // Going from 95 gives 100, and a press at 100 is ignored. Setting the slider below fires
        // onZoomChanged, which pushes the value to the controller.
        if (zoomLevel + 5 > 100) {
            return
        }
        zoomLevel += 5
        mBinding.zoomSlider.value = zoomLevel.toFloat()
    }

    private fun decreaseZoom(view: View) {
        // At 0 a press does nothing, and from 5 it goes to 0; the new slider value reaches the
        // camera through the slider listener.
        if (zoomLevel - 5 < 0) {
            return
        }
        if (zoomLevel > 0) {
            zoomLevel -= 5
        }
        mBinding.zoomSlider.value = zoomLevel.toFloat()
    }

    private fun onZoomChanged(slider: Slider, value: Float, fromUser: Boolean) {
        // toInt truncates, so 37.6 is stored as 37, while the controller gets the slider value
        // unchanged as the zoom ratio.
        zoomLevel = value.toInt()
        cameraController?.setZoomRatio(value)
    }

    private fun onPickImageClick(view: View) {
        try {
            // Marks the scanner inactive while the picker is open; onResume marks it active again
            // when the fragment comes back.
            AppUtils.setScannerActive(false)
            pickImageLauncher.launch("image/*")
        } catch (e: Exception) {
        }
    }

    private fun onScanToggleClick(view: View) {
        toggleScanning()
    }

    private fun onFlashButtonClick(view: View) {
        toggleFlashlight()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startCamera()
        }
    }

    fun dismissFormatSelector() {
        dismissBottomSheet("format_selector")
    }

    fun dismissScanResults() {
        dismissBottomSheet("scan_results")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Every later mBinding access assumes this ran, so the view-touching methods are only
        // valid while the view exists.
        ScannerBinding.inflate(inflater, group, false).also { mBinding = it }
        return mBinding.root
    }

    override fun onResume() {
        AppUtils.setScannerActive(true)
        super.onResume()
        // onPause already builds a new controller through startCamera, so a resume after a pause
        // keeps that one and does not build another.
        if (cameraController == null) startCamera()
    }

    // Looks for a back camera (LENS_FACING_BACK) that reports a flash unit.
    fun hasFlashCamera(context: Context): Boolean {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // The loop variable is local and does not touch the cameraId field. The first back
            // camera with flash returns true, and any camera-service exception gives false.
            for (cameraId in cameraManager.cameraIdList) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
                if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK && cameraCharacteristics.get(
                        CameraCharacteristics.FLASH_INFO_AVAILABLE
                    ) == true
                ) {
                    return true
                }
            }
        } catch (ex: Exception) {
        }
        return false
    }

    fun startCamera() {
        // The old controller is shut down and released before it is replaced, so the preview view
        // is never handed to two live controllers.
        cameraController?.shutdownCameraProvider()
        cameraController?.release()
        cameraController = CameraScannerController(this, mBinding.previewView, prefHelper, interstitialAdController)
        cameraController?.setCallback(this)
        if (cameraController == null) {
            ToastUtils.showToast(this, "not workingss")
            return
        }
        val hostActivity = requireActivity()
        // Without CAMERA permission the controller is built and has its callback set, but it is
        // not started.
        if (PermissionUtils.hasPermission(hostActivity, "android.permission.CAMERA")) {
            cameraController?.start()
            return
        }
    }

    fun toggleFlashlight() {
        cameraController?.let {
            // The flash request is refused only while scanning is active and no back camera with
            // flash exists.
            if (!scanPaused && !hasFlashCamera(hostActivity)) {
                ToastUtils.showMessage(this, this.getString(R.string.noFlashAvailable))
                return
            }
            // The label is chosen from the torch state before the toggle, so a lit torch shows the
            // off icon because applyTorchState turns it off next.
            if (cameraController!!.isTorchOn) {
                mBinding.ivFlash.setImageResource(R.drawable.next_main_flash_off)
                mBinding.tvFlash.text = getString(R.string.turn_on_flash)
            } else {
                mBinding.ivFlash.setImageResource(R.drawable.ic_qr_main_flash_on)
                mBinding.tvFlash.text = getString(R.string.turn_off_flash)
            }
            applyTorchState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both lookups go through requireActivity, so they rely on the fragment still being
        // attached at this point.
        dismissScanResults()
        dismissFormatSelector()
    }

    fun applyTorchState() {
        // Asks the controller for the opposite of its current torch state, so every call flips the
        // torch.
        cameraController?.enableTorch(!cameraController!!.isTorchOn)
    }

    override fun onPause() {
        super.onPause()
        AppUtils.setScannerActive(false)
        // Returns the UI to idle, builds a fresh controller, and then resets the slider to 0,
        // which sets the camera zoom to 0 through the listener.
        scanPaused = true
        mBinding.ivFlash.setImageResource(R.drawable.next_main_flash_off)
        mBinding.tvScan.text = getString(R.string.start_scanning)
        mBinding.tvFlash.text = getString(R.string.turn_on_flash)
        startCamera()
        mBinding.zoomSlider.value = 0f
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onViewCreated, QR_FLAST_STATE included exactly as
        // spelled.
        outState.putBoolean("QR_FLAST_STATE", flashEnabled)
        outState.putBoolean("AUTO_FOCUS_STATE", autoFocusEnabled)
        outState.putIntegerArrayList("SELECTED_FORMATS", selectedFormats)
        outState.putInt("CAMERA_ID", cameraId)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        orientationHelper = OrientationHelper(requireActivity())
        mBinding.zoomSlider.thumbTintList = ColorStateList.valueOf(AppHelper.themeIndex)
        mBinding.zoomSlider.trackActiveTintList = ColorStateList.valueOf(AppHelper.themeIndex)
        mBinding.tvZoomIn.setOnClickListener { view2 -> increaseZoom(view2) }
        mBinding.tvZoomOut.setOnClickListener { view2 -> decreaseZoom(view2) }
        mBinding.zoomSlider.addOnChangeListener { slider, value, fromUser -> onZoomChanged(slider, value, fromUser) }
        mBinding.llGallery.setOnClickListener { view2 -> onPickImageClick(view2) }
        mBinding.llScan.setOnClickListener { view2 -> onScanToggleClick(view2) }
        mBinding.llFlash.setOnClickListener { view2 -> onFlashButtonClick(view2) }
        // When a key is missing, autofocus falls back to true and the camera id to -1; the return
        // skips the fresh-start defaults below.
        if (bundle != null) {
            flashEnabled = bundle.getBoolean("QR_FLAST_STATE", false)
            autoFocusEnabled = bundle.getBoolean("AUTO_FOCUS_STATE", true)
            selectedFormats = bundle.getIntegerArrayList("SELECTED_FORMATS")
            cameraId = bundle.getInt("CAMERA_ID", -1)
            return
        }
        flashEnabled = false
        autoFocusEnabled = true
        selectedFormats = null
        cameraId = -1
    }

    override fun onResultDetected(result: Result): Boolean {
        return false
    }

    fun toggleScanning() {
        try {
            // Resetting the slider first also resets the camera zoom to 0 through the listener.
            // Starting a scan calls start(false), and stopping calls start() with no argument.
            mBinding.zoomSlider.value = 0f
            if (scanPaused) {
                scanPaused = false
                torchMode = 1
                mBinding.tvScan.text = getString(R.string.stop_scanning)
                torchOn = true
                mBinding.ivFlash.setImageResource(R.drawable.next_main_flash_off)
                mBinding.tvFlash.text = getString(R.string.turn_on_flash)
                cameraController?.start(false)
            } else {
                scanPaused = true
                torchMode = 0
                mBinding.ivFlash.setImageResource(R.drawable.next_main_flash_off)
                mBinding.tvFlash.text = getString(R.string.turn_on_flash)
                mBinding.tvScan.text = getString(R.string.start_scanning)
                torchOn = false
                cameraController?.start()
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    // Dismisses the sheet registered under the given tag, if it is present.
    fun dismissBottomSheet(tag: String) {
        (requireActivity().supportFragmentManager.findFragmentByTag(tag) as ScanResultSheet?)?.dismiss()
    }

    companion object {
        /**
         * Lets code holding a fragment instance reach the private zoom handler, with the same
         * effect as moving the slider.
         */
        @JvmStatic fun forwardZoomChanged(owner: ScannerFragment, slider: Slider, value: Float, fromUser: Boolean) = owner.onZoomChanged(slider, value, fromUser)
    }
}
