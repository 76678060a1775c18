/*
 * Shows a saved history entry as a CODE_128 barcode and lets the user share, save or delete it.
 * onCreate reads the "Value" and "colorValue" extras, renders the barcode off the main thread in
 * BarcodeGeneratorTask, and reveals the action icons once the bitmap arrives. Share and detail
 * read the drawn image back from imgBarcode, decode it with ZXing, split the parsed result into
 * resultText and resultField1–3, and hand those to ResultScanActivity. Saving goes through a
 * permission chain: an in-app dialog, the system request with code 113, then a settings screen
 * reached through storageLauncher.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import android.Manifest
import android.app.AlertDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.gms.maps.model.LatLng
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.databinding.ActivityBarCodeFromListBinding
import app.databinding.ThemedDialogBinding
import app.callbacks.AppUtils
import app.callbacks.ImageSaver
import app.callbacks.PrefHelper
import kotlinx.coroutines.launch
import android.os.AsyncTask
import app.toast.ToastUtils
import app.scanner2.AppHelper
import app.scanner2.ViewVisibilityHelper
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

class BarCodeFromListActivity : BarCodeFromListActivityBase() {

    /**
     * Inflated in onCreate before any listener is set, so every handler can read it.
     */
    lateinit var mBinding: ActivityBarCodeFromListBinding

    /**
     * Read by applyThemeColors during onCreate, so it must already hold a PrefHelper by then.
     */
    lateinit var appPreferences: PrefHelper

    /**
     * Rebuilt on each showStorageDialog call.
     */
    lateinit var storagePermission: AlertDialog
    /**
     * Assigned only when the system request is refused; onStorageResult dismisses it, which relies
     * on that refusal having come first.
     */
    lateinit var openStorageSetting: AlertDialog


    /**
     * These five fields hold the last decoded result. scanBitmapResult fills them and
     * openResultScreen copies them into extras.
     */
    var resultText: String? = null
    var barcodeFormat: String? = null
    var resultField1: String? = null
    var resultField2: String? = null
    var resultField3: String? = null
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread.
     * The task returns null, so the bitmap reaches the main thread only through this field.
     */
    private var generatedBitmap: Bitmap? = null
    /**
     * Kept so onDestroy can cancel the render and drop its callback.
     */
    private var barcodeTask: BarcodeGeneratorTask? = null

    /**
     * Set in onCreate. The location methods dereference it with !!, so they depend on onCreate
     * having run.
     */
    private var locationManager: LocationManager? = null
    /**
     * Filled from the "colorValue" extra before the task starts. createBarcodeBitmap passes it to
     * Color.parseColor, and a value it cannot parse makes that method return null, so no barcode
     * appears.
     */
    var colorValue: String = ""

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. AppHelper.showLocationDialog launches it, and
     * onLocationResult rechecks the providers on return.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLocationResult(it)
        }

    /**
     * Launched from the settings dialog shown after a refusal. onStorageResult rechecks the
     * permission when the user comes back.
     */
    private var storageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onStorageResult(it)
        }


    /**
     * Share and detail run the same path. First the entry's content and title go into the share
     * slots, then the displayed image is decoded and the result screen opens.
     */
    private fun onShareClick() {
        returnQrInfoText()
        scanBitmapResult()
    }


    /**
     * With permission the image is saved at once. Otherwise the explanation dialog opens, and its
     * Allow button starts the system request.
     */
    private fun onSaveQrClick() {
        if (hasStoragePermission(activityContext())) {
            // permission already granted
            saveQrImage()
        } else {
            // request permission
            showStorageDialog()
        }
    }


    /**
     * Request code 113 ties these requests to onRequestPermissionsResult. On API 33 and later only
     * READ_MEDIA_IMAGES is requested. Below API 23 neither branch matches and nothing is
     * requested, since storage was granted at install there.
     */
    private fun requestStoragePermission(activity: Activity) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES
                    ),
                    113
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {

                // When both permissions are missing, one system dialog asks for both.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        113
                    )
                } else if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Reached when only WRITE is missing. When WRITE is already granted, no
                    // request is sent, so onRequestPermissionsResult is not called.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        113
                    )
                }
            }
        }
    }


    /**
     * Decides by the permission state on return, not by the ActivityResult. While it stays denied,
     * the system request is sent again.
     */
    private fun onStorageResult(result: ActivityResult) {
        // after attempting to open settings to enable permission
        if (hasStoragePermission(activityContext())) {
            // permission granted
            // hide "we need permission dialog settings"
            openStorageSetting.dismiss()
            saveQrImage()
        } else {
            // permission denied
            requestStoragePermission(this)
        }
    }


    /**
     * Saves whatever imgBarcode currently draws, taken from its drawing cache, so the barcode must
     * already be shown. The file name is the epoch milliseconds plus a fixed suffix, unique per
     * millisecond.
     */
    private fun saveQrImage() {
        mBinding.imgBarcode.buildDrawingCache()
        val cache = mBinding.imgBarcode.drawingCache
        ImageSaver.saveAndShareImage(
            this,
            cache!!, System.currentTimeMillis().toString() + "_zak"
        )
    }


    /**
     * The dialog appears only when both the GPS and the network providers are off. One enabled
     * provider is enough to skip it.
     */
    private fun showLocationDialogIfDisabled() {
        val isGpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (isGpsEnabled || isNetworkEnabled) {
            // Location is enabled
        } else {
            // Location is not enabled
            AppHelper.showLocationDialog(activityContext(), locationLauncher)
        }
    }


    /**
     * Builds a new dialog each call. Back and outside taps cannot close it, so Allow is the only
     * way out.
     */
    private fun showStorageDialog() {
        val builder = AlertDialog.Builder(this)
        // inflating the dialog view
        val dialogBinding = ThemedDialogBinding.inflate(LayoutInflater.from(activityContext()))
        // creating a dialog
        storagePermission = builder.create()
        storagePermission.setCanceledOnTouchOutside(false)
        storagePermission.setCancelable(false)
        // setting arguments to the Dialog
        storagePermission.setView(dialogBinding.root)
        dialogBinding.btnAllow.setOnClickListener { onStorageDialogAllow() }
        // showing the dialog
        storagePermission.show()
    }


    /**
     * The request is sent first and the dialog dismissed after. The system permission dialog then
     * replaces it on screen.
     */
    private fun onStorageDialogAllow() {
        requestStoragePermission(activityContext())
        storagePermission.dismiss()
    }


    /**
     * NEW_TASK with CLEAR_TOP means that if the home activity is already in the stack, every
     * activity above it, this one included, is removed.
     */
    private fun setHomeIntentFlags(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("ic", "hi")
    }

    /**
     * Same flags and extra, used after deleting from the scanned list.
     */
    private fun setHomeIntentFlagsAlt(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("ic", "hi")
    }

    // The base's colours under this screen's names: dark page, dark panel, light text, app colour.
    private val darkBackgroundColor get() = colorDark
    private val darkSurfaceColor get() = ContextCompat.getColor(mContext, R.color.dark_surface)
    private val primaryColor get() = ContextCompat.getColor(mContext, R.color.white_text)
    private val secondaryColor get() = statusBarColor
    private fun activityContext() = mContext

    /**
     * Only "dark" and "light" change anything; any other stored value keeps the layout's own
     * colours. In light mode the white_text colour becomes the page background, statusBarColor
     * tints the icons, title and captions, and gray1 colours the detail lines.
     */
    private fun applyThemeColors() {
        val themeMode = appPreferences.getThemeMode()
        if (themeMode == "dark") {
            mBinding.layoutMain.setBackgroundColor(darkBackgroundColor)
            mBinding.layoutToolbar.setBackgroundColor(darkSurfaceColor)

            mBinding.imgQrShare.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            mBinding.imgToolbarIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            mBinding.imgSaveQr.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            mBinding.imgQrDelete.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)

            mBinding.txtTitle.setTextColor(primaryColor)
            mBinding.txtShareCaption.setTextColor(primaryColor)
            mBinding.txtSaveCaption.setTextColor(primaryColor)
            mBinding.txtDeleteCaption.setTextColor(primaryColor)
            mBinding.txt1.setTextColor(primaryColor)
            mBinding.txtDate.setTextColor(primaryColor)
            mBinding.txtTime.setTextColor(primaryColor)

        } else if (themeMode == "light") {
            mBinding.layoutMain.setBackgroundColor(primaryColor)
            mBinding.layoutToolbar.setBackgroundColor(secondaryColor)

            mBinding.imgQrShare.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
            mBinding.imgToolbarIcon.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
            mBinding.imgSaveQr.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
            mBinding.imgQrDelete.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)

            mBinding.txtTitle.setTextColor(secondaryColor)
            mBinding.txtShareCaption.setTextColor(secondaryColor)
            mBinding.txtSaveCaption.setTextColor(secondaryColor)
            mBinding.txtDeleteCaption.setTextColor(secondaryColor)
            mBinding.txt1.setTextColor(ContextCompat.getColor(activityContext(), R.color.gray1))
            mBinding.txtDate.setTextColor(ContextCompat.getColor(activityContext(), R.color.gray1))
            mBinding.txtTime.setTextColor(ContextCompat.getColor(activityContext(), R.color.gray1))
        }
    }


    // =======================================================
    //                    PERMISSIONS
    // =======================================================

    private fun hasStoragePermission(context: Context): Boolean {
        // On API 33 and later READ_MEDIA_IMAGES alone decides. Earlier, READ and WRITE external
        // storage must both be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }


    /**
     * Returns "" when offline or when the Geocoder throws IOException. Otherwise it joins the
     * first match as "<address line>,<locality>,<admin area>,<country>", and a null part prints as
     * "null". An empty match list throws IndexOutOfBoundsException, which is not caught here and
     * reaches the catch-all in onLocationChanged.
     */
    private fun getAddressFromLatLng(latLng: LatLng) : String {
        var address = ""

        if (AppUtils.isNetworkConnected(this)) {
            try {
                val geocoder = Geocoder(this, Locale.getDefault())
                val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                address = addresses!![0].getAddressLine(0)
                address += "," + addresses!![0].locality
                address += "," + addresses!![0].adminArea
                address += "," + addresses!![0].countryName
            } catch (io: IOException) {
                io.printStackTrace()
            }
        }
        return address
    }


    /**
     * Runs on return from the location settings screen. If both providers are still off, the
     * dialog is shown again. Otherwise control moves on to onLocationGranted, which still needs a
     * location permission.
     */
    private fun onLocationResult(result: ActivityResult) {
        val isGpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (!isGpsEnabled && !isNetworkEnabled) {
            // Location is not enabled
            showLocationDialogIfDisabled()
        } else {
            // Location is enabled
            onLocationGranted(false)
        }
    }

    /**
     * Copies the content and title of the entry AppUtils holds for this screen into AppUtils's
     * share slots.
     */
    private fun returnQrInfoText() {
        AppUtils.setShareText(AppUtils.getTempQrObject().content)
        AppUtils.setShareTitle(AppUtils.getTempQrObject().title)
    }


    private fun onBackClick() {
        onSetup()
    }


    private fun onDetailClick() {
        returnQrInfoText()
        scanBitmapResult()
    }


    private fun onCloseClick() {
        onSetup()
    }


    /**
     * List type 0 means the created-codes table and 1 the scanned table; any other value deletes
     * nothing and stays on screen. The row is matched by the content, date and time of the held
     * entry. The delete runs in a coroutine without being awaited, so the toast and navigation
     * happen straight away.
     */
    private fun onDeleteClick() {
        if (AppUtils.getListType() == 0) {
            lifecycleScope.launch {
                qrCreatedDao.deleteByContentDateTime(
                    AppUtils.getTempQrObject().content,
                    AppUtils.getTempQrObject().date,
                    AppUtils.getTempQrObject().time
                )
            }
            ToastUtils.show(this, getString(R.string.deleted_successfully))
            ViewVisibilityHelper.startsActivity(
                this,
                MainHomeLauncherActivity::class.java,
                false
            ) { setHomeIntentFlags(this) }
        }

        if (AppUtils.getListType() == 1) {
            lifecycleScope.launch {
                qrScannedDao.deleteByQrStringDateTime(
                    AppUtils.getTempQrObject().content,
                    AppUtils.getTempQrObject().date,
                    AppUtils.getTempQrObject().time
                )
            }
            ToastUtils.show(this, getString(R.string.deleted_successfully))
            ViewVisibilityHelper.startsActivity(
                this,
                MainHomeLauncherActivity::class.java,
                false
            ) { setHomeIntentFlagsAlt(this) }
        }
    }


    /**
     * Decodes what imgBarcode draws, not the raw "Value" extra, so the fields reflect what ZXing
     * reads back from the rendered image. barcodeFormat is the ParsedResultType name, such as
     * "URI" or "WIFI".
     */
    fun scanBitmapResult() {
        mBinding.imgBarcode.buildDrawingCache()
        val bitmap = mBinding.imgBarcode.drawingCache
        val result1 = decodeQrFromBitmap(bitmap!!)
        if (result1 != null) {
            val parsedResult = ResultParser.parseResult(result1)
            barcodeFormat = parsedResult.getType().toString()
            resultText = parsedResult.displayResult.trim()

            if (barcodeFormat.equals("URI")) {
                if (!resultText!!.startsWith("http://") && !resultText!!.startsWith("https://")) {
                    resultText = "http://" + result1.text
                }
            } else if (barcodeFormat.equals("EMAIL_ADDRESS")) {
                val emailParsedResult = parsedResult as EmailAddressParsedResult
                // Arrays.toString gives "[a@x, b@y]", and removing the brackets leaves "a@x, b@y".
                // Single values are wrapped in arrayOf, so a null subject or body becomes the text
                // "null". Every bracket is removed, including any inside the content.
                resultField1 = Arrays.toString(emailParsedResult.tos)
                    .replace("[", "").replace("]", "").trim()
                resultField2 =
                    Arrays.toString(arrayOf(emailParsedResult.subject)).replace("[", "")
                        .replace("]", "").trim()
                resultField3 =
                    Arrays.toString(arrayOf(emailParsedResult.body)).replace("[", "")
                        .replace("]", "").trim()
            } else if (barcodeFormat.equals("SMS")) {
                val smsParsedResult = parsedResult as SMSParsedResult
                resultField1 = Arrays.toString(smsParsedResult.numbers).replace("[", "")
                    .replace("]", "").trim()
                resultField2 =
                    Arrays.toString(arrayOf(smsParsedResult.body)).replace("[", "")
                        .replace("]", "").trim()
            } else if (barcodeFormat.equals("WIFI")) {
                val wifiParsedResult = parsedResult as WifiParsedResult
                resultField1 =
                    Arrays.toString(arrayOf(wifiParsedResult.networkEncryption)).replace("[", "")
                        .replace("]", "").trim()
                resultField2 =
                    Arrays.toString(arrayOf(wifiParsedResult.ssid)).replace("[", "")
                        .replace("]", "").trim()
                resultField3 =
                    Arrays.toString(arrayOf(wifiParsedResult.password)).replace("[", "")
                        .replace("]", "").trim()
            } else if (barcodeFormat.equals("ADDRESSBOOK")) {
                val addressBookParsedResult = parsedResult as AddressBookParsedResult
                resultField1 =
                    Arrays.toString(addressBookParsedResult.names).replace("[", "")
                        .replace("]", "").trim()
                resultField2 =
                    Arrays.toString(addressBookParsedResult.phoneNumbers).replace("[", "")
                        .replace("]", "").trim()
                resultField3 =
                    Arrays.toString(addressBookParsedResult.emails).replace("[", "")
                        .replace("]", "").trim()
            }
            // Types other than these four set no field, so resultField1–3 keep whatever an earlier
            // call left, or null on the first call.
            openResultScreen()
        } else {
            // No code found: only a toast is shown and the screen stays.
            AppUtils.showToast(this, "No QR & Barcode detected")
        }
    }

    /**
     * A null location throws at the !!, and the empty catch swallows it, as it does a failed
     * lookup.
     */
    override fun onLocationChanged(location: Location?) {
        try {
            val latLng = LatLng(location!!.latitude, location.longitude)
            val currentAddress = getAddressFromLatLng(latLng)
            if (currentAddress != null) {

                // An empty address, from no network or a failed lookup, still reaches these views.
                ViewVisibilityHelper.show(mBinding.txt0)
                ViewVisibilityHelper.show(mBinding.txt1)
                ViewVisibilityHelper.show(mBinding.sv1)
                mBinding.txt0.text = "Created at: $currentAddress"
                mBinding.txt1.text = "$currentAddress"
            }
        } catch (e: Exception) {

        }
    }

    override fun resetPermissionState() {

    }

    /**
     * Back and close both end here, so either one simply finishes the screen.
     */
    override fun onSetup() {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBarCodeFromListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        applyThemeColors()
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The banner appears only when the history banner flag in AppUtils is on.
        loadBannerAd(AppUtils.historyBannerEnabled, mBinding.bannerContainer)
        val bundle = intent.extras
        mBinding.btnBack.setOnClickListener {
            onBackClick()
        }
        // The generated bitmap's background is transparent, so this white shows between the bars,
        // and it is also what decoding sees through the drawing cache.
        mBinding.imgBarcode.setBackgroundColor(Color.parseColor("#ffffff"))
        mBinding.btnDetail.setOnClickListener {
            onDetailClick()
        }
        // Both labels show the moment this screen opens, not a stored time. The date is yyyy-MM-dd
        // and the time uses a 24-hour clock. Locale.US keeps the digits ASCII on any device.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = dateFormatter.format(Date())
        val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.US)
        val currentTime = timeFormatter.format(Date())
        try {
            mBinding.txtDateLabel.text = getString(R.string.created_date)
            mBinding.txtDate.text = currentDate
            mBinding.txtTimeLabel.text = getString(R.string.created_time)
            mBinding.txtTime.text = currentTime

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Check if we were passed a value to encode
        if (bundle != null) {
            // A missing key yields "" rather than null.
            val stringData = bundle.getString("Value", "")
            val colorCodeValue = bundle.getString("colorValue", "")
            colorValue = colorCodeValue
            // setCallback must come before execute. setCallback cancels a RUNNING task, so calling
            // it after execute could cancel the render.
            barcodeTask = BarcodeGeneratorTask()
            barcodeTask?.setCallback(object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        ViewVisibilityHelper.show(mBinding.imgQrShare)
                        ViewVisibilityHelper.show(mBinding.imgSaveQr)
                        ViewVisibilityHelper.show(mBinding.imgQrDelete)
                        mBinding.imgBarcode.setImageBitmap(bitmap)
                    }
                }
            })
            // The render runs on a background thread. If there is no bundle, finish only schedules
            // the close, and the rest of onCreate still runs.
            barcodeTask?.execute(stringData)
        } else {

            // We were not passed anything
            this.finish()
        }
        mBinding.btnClose.setOnClickListener {
            onCloseClick()
        }
        // This runs before onPostExecute can show the icons. That callback is posted to the main
        // thread, so it runs only after onCreate returns; the icons are hidden now and shown once
        // the bitmap is ready.
        ViewVisibilityHelper.hide(mBinding.imgQrDelete)
        ViewVisibilityHelper.hide(mBinding.imgSaveQr)
        ViewVisibilityHelper.hide(mBinding.imgQrShare)
        mBinding.imgSaveQr.setImageResource(R.drawable.ic_zoom_out_btn)

        mBinding.btnDelete.setOnClickListener {
            onDeleteClick()
        }

        mBinding.btnShare.setOnClickListener {
            onShareClick()
        }
        mBinding.btnSaveQr.setOnClickListener {
            onSaveQrClick()
        }


    } // onCreate


    /**
     * cancel(true) stops onPostExecute from being delivered, and setCallback(null) drops the
     * reference to this activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        barcodeTask?.let {
            it.cancel(true)
            // Remove the reference to avoid leaks
            it.setCallback(null)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result is checked. An empty grantResults, as when the request is
            // interrupted, does nothing. A grant saves the image the user asked to save.
            113 -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) saveQrImage()
                // A refusal offers the app's settings page; onStorageResult saves once it is granted there.
                else openStorageSetting = AppHelper.showStorageSettingDialog(this, storageLauncher)
            }
        }
    }


    /**
     * Requests a 500×250 matrix but then uses the matrix's own size, which can differ from the
     * request. Pixels are stored row by row at y*width+x; at width 500, pixel (3,2) lands at index
     * 1003. Bars take colorValue and everything else is transparent. Any exception, from content
     * CODE_128 cannot encode or from a bad colour, returns null.
     */
    private fun createBarcodeBitmap(data: String): Bitmap? {
        var bitmap: Bitmap?
        // requested bit matrix width and height
        var width = 500
        var height = 250
        var bitMatrix: BitMatrix
        val writer = MultiFormatWriter()
        try {
            bitmap = null
            bitMatrix = writer.encode(data, BarcodeFormat.CODE_128, width, height, null)
            width = bitMatrix.width
            height = bitMatrix.height
            val codeColor = Color.parseColor(colorValue)
            val bkgdColor = resources.getColor(android.R.color.transparent)
            val allpixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    allpixels[offset + x] =
                        if (bitMatrix.get(x, y)) codeColor else bkgdColor
                }
            }
            // ARGB_4444 keeps alpha, which the transparent background needs.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            bitmap.setPixels(allpixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * an interface callback to know when bitmap ready
     */
    interface BitmapCallback {
        /**
         * Called on the main thread from onPostExecute. The bitmap is null when rendering failed.
         */
        fun onBitmapReady(bitmap: Bitmap?)
    }

    /**
     * Generates the barcode bitmap in the background.
     */
    inner class BarcodeGeneratorTask : AsyncTask<String?, Void?, Bitmap>() {
        /**
         * Becomes null after onDestroy, so a late result reaches no one.
         */
        var bitmapCallback: BitmapCallback? = null

        /**
         * A null first parameter throws here on the worker thread.
         */
        override fun doInBackground(vararg params: String?): Bitmap? {
            val command = params[0]!!
            generatedBitmap = createBarcodeBitmap(command)
            return null
        }

        /**
         * The result parameter is always null; the bitmap comes from generatedBitmap.
         */
        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            // deliver a result
            bitmapCallback?.onBitmapReady(generatedBitmap)
        }

        /**
         * Only a RUNNING task is cancelled. A PENDING task, not yet started, or a FINISHED one
         * keeps running or stays as it is.
         */
        fun setCallback(bitmapCallback: BitmapCallback?) {
            this.bitmapCallback = bitmapCallback
            // a task that is still running gets cancelled
            if (getStatus() == AsyncTask.Status.RUNNING) {
                cancel(true)
            }
        }
    }


    /**
     * Fine or coarse permission is enough to go on to checkLocationSettings. Without either, it
     * returns silently.
     */
    override fun onLocationGranted(runTask: Boolean) {
        try {
            // Checking self permission
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // permission granted
                checkLocationSettings()
            } else {
                // no location permission
                return
            }
        } catch (myEx: Exception) {
            myEx.printStackTrace()
        }
    }


    /**
     * getPixels fills packed ARGB ints. RGBLuminanceSource turns them to grey and HybridBinarizer
     * to black and white. With no hints, MultiFormatReader tries each format it supports. A
     * NotFoundException or any other failure becomes null.
     */
    private fun decodeQrFromBitmap(bitmap: Bitmap): Result? {
        var result: Result?
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val reader = MultiFormatReader()
        try {
            // Send the provided bitmap to the decoder.
            result = reader.decode(
                BinaryBitmap(
                    HybridBinarizer(
                        RGBLuminanceSource(
                            bitmap.width, bitmap.height, pixels
                        )
                    )
                )
            )
        } catch (e: Exception) {
            // Return null if no code was detected.
            result = null
        }
        return result
    }


    /**
     * The interstitial is offered first and the result screen starts right after. Any exception is
     * swallowed, so the screen simply does not open and no message appears.
     */
    private fun openResultScreen() {
        try {
            interstitialNewController.showAdIfEligible(activityContext(), AppUtils.backInterstitialEnabled)

            val result = resultText
            val result1 = resultField1
            val result2 = resultField2
            val result3 = resultField3
            val codeformat = barcodeFormat
            val getIntent = Intent(this, ResultScanActivity::class.java)
            getIntent.putExtra("Result", result)
            getIntent.putExtra("Result3", result3)
            getIntent.putExtra("Result2", result2)
            getIntent.putExtra("Result1", result1)
            // "ForQR" and "fromMenu" are always true from this screen. "BarcodeFormat" carries the
            // ParsedResultType name.
            getIntent.putExtra("ForQR", true)
            getIntent.putExtra("fromMenu", true)
            getIntent.putExtra("BarcodeFormat", codeformat)
            startActivity(getIntent)

        } catch (ignored: Exception) {
        }
    }
}
