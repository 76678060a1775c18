/*
 * Shows a QR code chosen from a history list together with its date, time, title and the place it
 * was created, and lets the user save, print, parse or delete it. onCreate takes the bitmap from
 * the intent extra "bitmap" and the entry's fields from AppUtils.getTempQrObject(). It then
 * reverse-geocodes the stored coordinates on an IO coroutine and shows or hides the location views
 * depending on the answer. Parsing decodes the bitmap again with ZXing, splits the parsed result
 * into up to three detail strings by type, and hands them to ResultScanActivity. Saving checks
 * storage permission first, and the home button deletes the entry from the created or scanned
 * table, chosen by AppUtils.getListType(), before returning home.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.print.PrintHelper
import app.callbacks.AppUtils
import app.callbacks.ImageSaver
import com.google.android.gms.maps.model.LatLng
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.common.HybridBinarizer
import databinding.ActivityShowQrFromListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scanner2.AppHelper
import app.scanner2.ViewVisibilityHelper
import app.toast.ToastUtils
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import java.io.IOException
import java.util.Locale

/**
 * The base class supplies mContext, mPrefHelper, the DAOs, the ad helpers and the location hooks
 * overridden below; onSetup, onLocationGranted and resetPermissionState are its callbacks.
 */
class ShowQrFromListActivity : ShowQrFromListActivityBase() {

    // UI
    private lateinit var mBinding: ActivityShowQrFromListBinding

    // Data / State
    private var qrBitmap: Bitmap? = null
    private var displayResult: String? = null
    /**
     * The name of the ZXing ParsedResultType, such as "URI", "EMAIL_ADDRESS", "SMS", "WIFI" or
     * "ADDRESSBOOK"; the branches in parseQrResult compare against these strings.
     */
    private var resultType: String? = null
    /**
     * The detail fields mean different things per type: recipients, numbers, encryption or names
     * here; subject, SMS body, SSID or phones in the second; body, password or emails in the
     * third. They are set only for matching types and otherwise keep earlier values.
     */
    private var resultDetail1: String? = null
    private var resultDetail2: String? = null
    private var resultDetail3: String? = null

    /**
     * Read only in onStoragePermissionResult, so it must be assigned before a storage result comes
     * back granted, or dismiss throws for an uninitialised lateinit.
     */
    private lateinit var openStorageSetting: AlertDialog

    /**
     * Assigned in onCreate and read with !! by both provider checks, so those must not run before
     * onCreate.
     */
    private var locationManager: LocationManager? = null

    // Activity Result API launchers
    private val locationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered while the activity is constructed, as the Activity Result API requires.
            // This launcher is handed to the GPS and location dialogs, and their return lands in
            // onLocationPermissionResult.
            onLocationPermissionResult(it)
        }
    private var storagePermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Nothing shown launches this one; its result is routed to onStoragePermissionResult.
            onStoragePermissionResult(it)
        }

    /**
     * On return from the storage dialog, a grant closes the dialog and saves. Otherwise it falls
     * back to the runtime request with code 113, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private fun onStoragePermissionResult(result: ActivityResult) {
        if (hasStoragePermission(activityContext())) {
            openStorageSetting.dismiss()
            saveBitmapToGallery()
        } else {
            requestStoragePermission(this)
        }
    }

    /**
     * Closing the screen is all setup does here; the back button reaches it through onBackClick.
     */
    override fun onSetup() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShowQrFromListBinding.inflate(layoutInflater)
        // Theme colours go onto the inflated views before they are attached, so applyThemeColors
        // needs mBinding set first.
        applyThemeColors()
        setContentView(mBinding.root)
        loadBannerAd(AppUtils.historyBannerEnabled, mBinding.bannerContainer)
        showNativeAd(AppUtils.historyNativeEnabled, mBinding.flAdplaceholder)

        // The cast throws if the service is missing, before any listener is attached.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        mBinding.btnBack.setOnClickListener { view -> onBackClick(view) }

        try {
            // QR Code from Bundle
            qrBitmap = intent.getParcelableExtra("bitmap")

            // Save and parse are wired before any history field is read, so they work even when
            // the lines below throw.
            mBinding.btnSave.setOnClickListener { v -> onSaveClick(v) }
            mBinding.btnParse.setOnClickListener { v -> onParseClick(v) }
            try {
                // Coordinates are kept as text, and the literal "null" marks an entry without a
                // location. Any other value shows the raw coordinates until the place name
                // replaces them.
                if (AppUtils.getTempQrObject().latitude != "null") {
                    try {
                        mBinding.txtQrCreated.text = getString(R.string.qr_created_at)
                        mBinding.txtLatlong.text =
                            "Lat " + AppUtils.getTempQrObject().latitude + " Long " + AppUtils.getTempQrObject().longitude
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                mBinding.btnPrint.setOnClickListener { v -> onPrintClick(v) }
                mBinding.btnHome.setOnClickListener { v -> onHomeClick(v) }
                mBinding.tvLabel1.text = getString(R.string.date) + ":"
                // The empty-string concatenation turns a null date or time into the text "null"
                // rather than throwing.
                mBinding.tvValue1.text = "" + AppUtils.getTempQrObject().date
                mBinding.tvLabel2.text = getString(R.string.time) + ":"
                mBinding.tvValue2.text = "" + AppUtils.getTempQrObject().time
                // The leading space is stripped again when the title is passed on in
                // putResultExtras.
                mBinding.tvBarcodeFormat.text = " " + AppUtils.getTempQrObject().title
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val latlong = LatLng(
                AppUtils.getTempQrObject().latitude.toDouble(),
                AppUtils.getTempQrObject().longitude.toDouble()
            )

            // The geocoder reaches the network, so it runs off the main thread; the name is shown
            // back on it. A lookup that throws leaves the views as they are.
            lifecycleScope.launch {
                try {
                    // reverseGeocode returns "" when there is no network, and the empty branch
                    // below then hides all three location views and blanks the text.
                    val latLngName = withContext(Dispatchers.IO) { reverseGeocode(latlong) }
                    // A non-empty name shows the created-at label, the coordinates text and sv1,
                    // and the name then overwrites the raw coordinates.
                    if (latLngName != null) {
                        if (latLngName != "") {
                            ViewVisibilityHelper.show(mBinding.txtQrCreated)
                            ViewVisibilityHelper.show(mBinding.txtLatlong)
                            ViewVisibilityHelper.show(mBinding.sv1)
                        } else {
                            ViewVisibilityHelper.hide(mBinding.txtQrCreated)
                            ViewVisibilityHelper.hide(mBinding.txtLatlong)
                            ViewVisibilityHelper.hide(mBinding.sv1)
                        }
                        mBinding.txtLatlong.text = "" + latLngName
                    }
                } catch (_: Exception) {
                }
            }

        } catch (_: Exception) {

        }

        mBinding.ivQr.setImageBitmap(qrBitmap)
    }

    private fun onBackClick(view: View) {
        onSetup()
    }

    /**
     * Saving happens only with permission. Without it the AppHelper dialog is shown, and nothing
     * here saves afterwards unless the storage launcher result grants it.
     */
    private fun onSaveClick(view: View?) {
        if (hasStoragePermission(activityContext())) {
            saveBitmapToGallery()
        } else {
            AppHelper.showStoragePermissionDialog(
                activityContext(),
                mPrefHelper,
                lightTextColor()
            )
        }
    }

    /**
     * The share text and title are set before decoding, so they hold even if parsing fails. If the
     * intent carried no bitmap, qrBitmap!! throws inside parseQrResult and the exception is
     * swallowed here, so the tap does nothing.
     */
    private fun onParseClick(view: View) {
        try {
            AppUtils.setShareText(AppUtils.getTempQrObject().content)
            AppUtils.setShareTitle(AppUtils.getTempQrObject().title)
            parseQrResult()
        } catch (_: Exception) {

        }
    }

    private fun onPrintClick(view: View) {
        printQr()
    }

    private fun onHomeClick(view: View) {
        // List type 0 deletes the entry from the created codes and list type 1 from the scanned ones,
        // matching content, date and time. Any other value does nothing. The toast and navigation
        // do not wait for the database call to finish.
        if (AppUtils.getListType() == 0) {
            lifecycleScope.launch {
                qrCreatedDao.deleteByContentDateTime(
                    AppUtils.getTempQrObject().content,
                    AppUtils.getTempQrObject().date,
                    AppUtils.getTempQrObject().time
                )
            }
            // The toast and the navigation run at once; the coroutine above is tied to
            // lifecycleScope, which is cancelled when this activity is destroyed after finish().
            ToastUtils.show(this, getString(R.string.history_deleted_msg))
            val intent = Intent(this, MainHomeLauncherActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("ic", "hi")
            startActivity(intent)
            finish()
        }

        // The two list-type checks are separate ifs, but only one value can match, so at most one
        // table is touched per tap.
        if (AppUtils.getListType() == 1) {
            lifecycleScope.launch {
                qrScannedDao.deleteByQrStringDateTime(
                    AppUtils.getTempQrObject().content,
                    AppUtils.getTempQrObject().date,
                    AppUtils.getTempQrObject().time
                )
            }
            ToastUtils.show(this, getString(R.string.deleted_successfully))
            val intent = Intent(this, MainHomeLauncherActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("ic", "hi")
            startActivity(intent)
            finish()
        }
    }

    /**
     * Code 113 is the one requestStoragePermission uses. Only the first grant result is checked,
     * and a denial opens the GPS dialog with the location launcher.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && requestCode == 113) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppHelper.showGpsDialog(activityContext(), locationPermissionLauncher)
            }
        }
    }

    override fun onLocationChanged(location: Location) {

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The permission is checked in code here, which is why the lint warning is suppressed. Either
     * fine or coarse access is enough to call the base's startLocationUpdates, and runTask is not
     * used.
     */
    @SuppressLint("MissingPermission")
    override fun onLocationGranted(runTask: Boolean) {
        try {
            val hasFinePermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val hasCoarsePermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            if (hasFinePermission || hasCoarsePermission) {
                startLocationUpdates()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resetPermissionState() {

    }

    /**
     * The dialog relaunches through locationPermissionLauncher, whose result runs
     * onLocationPermissionResult and comes back here. The loop repeats while both GPS and network
     * providers stay off.
     */
    private fun checkLocationProviders() {

        val isGpsEnabled = this.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled =
            this.locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (!isGpsEnabled && !isNetworkEnabled) {
            AppHelper.showLocationDialog(activityContext(), locationPermissionLauncher)
        }
    }

    // The base's colours under this screen's names: dark page, dark panel, light text, app colour.
    private fun darkWindowColor() = colorDark
    private fun darkBarColor() = ContextCompat.getColor(mContext, R.color.dark_surface)
    private fun primaryTextColor() = ContextCompat.getColor(mContext, R.color.white_text)
    private fun lightTextColor() = statusBarColor
    /**
     * Every context-needing helper on this screen goes through this, so they all share the base's
     * mContext.
     */
    private fun activityContext() = mContext

    /**
     * Only the exact strings "dark" and "light" change anything; any other theme value leaves the
     * layout's own colours. In light mode the header takes the white_text colour as its
     * background, and dates use Gray.
     */
    private fun applyThemeColors() {
        val theme = mPrefHelper.getThemeMode()
        if (theme == "dark") {
            mBinding.headerLayout.setBackgroundColor(darkWindowColor())
            mBinding.resultLayout.setBackgroundColor(darkBarColor())
            mBinding.ivIcon1.setColorFilter(primaryTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.ivIcon2.setColorFilter(primaryTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.ivIcon3.setColorFilter(primaryTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.ivIcon4.setColorFilter(primaryTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.tvText1.setTextColor(primaryTextColor())
            mBinding.tvText2.setTextColor(primaryTextColor())
            mBinding.tvText3.setTextColor(primaryTextColor())
            mBinding.tvText4.setTextColor(primaryTextColor())
            mBinding.txtQrCreated.setTextColor(primaryTextColor())
            mBinding.tvLabel1.setTextColor(primaryTextColor())
            mBinding.tvLabel2.setTextColor(primaryTextColor())
            mBinding.tvValue1.setTextColor(primaryTextColor())
            mBinding.tvValue2.setTextColor(primaryTextColor())
            mBinding.txtLatlong.setTextColor(primaryTextColor())
        } else if (theme == "light") {
            mBinding.headerLayout.setBackgroundColor(primaryTextColor())
            mBinding.resultLayout.setBackgroundColor(lightTextColor())
            mBinding.txtQrCreated.setTextColor(lightTextColor())
            mBinding.tvLabel1.setTextColor(lightTextColor())
            mBinding.tvValue1.setTextColor(ContextCompat.getColor(activityContext(), R.color.Gray))
            mBinding.tvValue2.setTextColor(ContextCompat.getColor(activityContext(), R.color.Gray))
            mBinding.tvLabel2.setTextColor(lightTextColor())
            mBinding.ivIcon1.setColorFilter(lightTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.ivIcon2.setColorFilter(lightTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.ivIcon3.setColorFilter(lightTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.ivIcon4.setColorFilter(lightTextColor(), PorterDuff.Mode.SRC_IN)
            mBinding.tvText1.setTextColor(lightTextColor())
            mBinding.tvText2.setTextColor(lightTextColor())
            mBinding.tvText3.setTextColor(lightTextColor())
            mBinding.tvText4.setTextColor(lightTextColor())
        }
    }

    /**
     * On API 33 and above only READ_MEDIA_IMAGES counts. Below that, both read and write external
     * storage must be granted, so having read alone still returns false.
     */
    private fun hasStoragePermission(context: Context): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        else ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The pixel array holds width × height ARGB ints, copied with the row stride equal to the
     * width. MultiFormatReader tries every format it supports, and any failure, such as no code
     * found, yields null.
     */
    private fun decodeBitmap(bitmap: Bitmap): Result? {
        val intArray =
            IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var rawResult: Result? = null
        try {
            rawResult = MultiFormatReader().decode(BinaryBitmap(
                 HybridBinarizer(
                     RGBLuminanceSource(
                         bitmap.width, bitmap.height, intArray
                     )
                 ) ))
        } catch (_: Exception) {
        }
        return rawResult
    }

    private fun parseQrResult() {
        // A null decode shows the not-valid message and stops before any field is touched.
        val rawResult = decodeBitmap(qrBitmap!!)
        if (rawResult == null) {
            AppUtils.showMessage(this, getString(R.string.notValidQR))
            return
        }
        val result: ParsedResult = ResultParser.parseResult(rawResult)

        resultType = result.type.toString()
        displayResult = result.displayResult.trim()

        if (resultType == "URI" && !displayResult!!.startsWith("http://") && !displayResult!!.startsWith(
                "https://"
            )
        ) {
            displayResult = "http://" + rawResult.text
        }
        if (resultType == "EMAIL_ADDRESS") {
            val addressResult = result as EmailAddressParsedResult
            // contentToString renders an array as "[a, b]", and removing the brackets gives "a,
            // b". Any bracket inside the values is removed too.
            resultDetail1 =
                addressResult.tos.contentToString().replace("[", "").replace("]", "").trim()
            // Wrapping a single string in arrayOf reuses the same formatting, so a null subject
            // becomes the text "null".
            resultDetail2 =
                arrayOf(addressResult.subject).contentToString().replace("[", "")
                    .replace("]", "").trim()
            resultDetail3 =
                arrayOf(addressResult.body).contentToString().replace("[", "").replace("]", "")
                    .trim()
        }

        // A safe cast is used here; a failed cast leaves both details as they were.
        if (resultType == "SMS") {
            val addressResult = result as? SMSParsedResult
            if (addressResult != null) {
                resultDetail1 =
                    addressResult.numbers.contentToString().replace("[", "").replace("]", "")
                        .trim()
            }
            if (addressResult != null) {
                resultDetail2 =
                    arrayOf(addressResult.body).contentToString().replace("[", "")
                        .replace("]", "").trim()
            }
        }
        // For WIFI the order is encryption, then SSID, then password, the same order
        // ResultScanActivity receives in Result1 to Result3.
        if (resultType == "WIFI") {
            val addressResult = result as? WifiParsedResult
            if (addressResult != null) {
                resultDetail1 =
                    arrayOf(addressResult.networkEncryption).contentToString().replace("[", "").replace("]", "")
                        .trim()
            }
            if (addressResult != null) {
                resultDetail2 =
                    arrayOf(addressResult.ssid).contentToString().replace("[", "")
                        .replace("]", "").trim()
            }
            if (addressResult != null) {
                resultDetail3 =
                    arrayOf(addressResult.password).contentToString().replace("[", "")
                        .replace("]", "").trim()
            }
        }
        // Names, phone numbers and emails are each joined with ", " by the bracket stripping, so
        // several entries share one string.
        if (resultType == "ADDRESSBOOK") {
            val addressResult = result as? AddressBookParsedResult
            if (addressResult != null) {
                resultDetail1 =
                    addressResult.names.contentToString().replace("[", "").replace("]", "")
                        .trim()
            }
            if (addressResult != null) {
                resultDetail2 =
                    addressResult.phoneNumbers.contentToString().replace("[", "").replace("]", "")
                        .trim()
            }
            if (addressResult != null) {
                resultDetail3 =
                    addressResult.emails.contentToString().replace("[", "").replace("]", "").trim()
            }
        }

        openResultScreen()
    }

    /**
     * The fields are copied into locals first, so the intent lambda sees the values as they were
     * when it was built. The interstitial may show before navigation, and any exception cancels
     * the whole step.
     */
    private fun openResultScreen() {
        try {
            val displayText = displayResult
            val detail1 = resultDetail1
            val detail2 = resultDetail2
            val detail3 = resultDetail3
            val type = resultType

            interstitialNewController.showAdIfEligible(activityContext(), AppUtils.backInterstitialEnabled)
            // Inside the lambda the receiver is the Intent being built, which is what
            // putResultExtras receives as its last argument.
            ViewVisibilityHelper.startsActivity(
                this, ResultScanActivity::class.java, false
            ) { putResultExtras(displayText, detail3, detail2, detail1, type, this) }

        } catch (_: Exception) {

        }
    }

    /**
     * The details arrive in reverse order: detail3 goes under "Result3", detail2 under "Result2",
     * detail1 under "Result1", and type, the ParsedResult type name, under
     * "BarcodeFormat".
     */
    private fun putResultExtras(
        displayText: String?,
        detail3: String?,
        detail2: String?,
        detail1: String?,
        type: String?,
        intent: Intent
    ) {
        // The title is read from the view, not from the temp object, and the leading space added
        // in onCreate is trimmed here.
        intent.putExtra("tvBarcodeFormat", mBinding.tvBarcodeFormat.text.toString().trim())
        intent.putExtra("Result", displayText)
        intent.putExtra("Result3", detail3)
        intent.putExtra("Result2", detail2)
        intent.putExtra("Result1", detail1)
        // The two boolean flags are fixed to true for every launch from this screen.
        intent.putExtra("ForQR", true)
        intent.putExtra("fromMenu", true)
        intent.putExtra("BarcodeFormat", type)
    }

    /**
     * This public entry point only forwards to printQrBitmap, which needs qrBitmap set and throws
     * otherwise.
     */
    fun printQr() {
        printQrBitmap()
    }

    private fun printQrBitmap() {
        val printerHelper = PrintHelper(mContext)
        // Fit mode scales the whole image onto the page while keeping its proportions.
        printerHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
        // The toast is shown from the callback PrintHelper calls when the print flow finishes, not
        // right after the call.
        printerHelper.printBitmap("image.png_test_print", qrBitmap!!) { showPrintedToast() }
    }

    private fun showPrintedToast() {
        ToastUtils.show(this, getString(R.string.text_printed))
    }


    /**
     * The result joins address line, locality, admin area and country with commas, and any null
     * part appears as "null". Only IOException is caught, so an empty address list throws
     * IndexOutOfBounds to the caller's catch. Offline, it returns "".
     */
    private fun reverseGeocode(latLng: LatLng): String? {
        var stringDetail: String? = ""
        if (AppUtils.isNetworkConnected(this)) {
            try {
                val addresses: List<Address> = Geocoder(
                    this, Locale.getDefault()
                ).getFromLocation(latLng.latitude, latLng.longitude, 1)!!
                stringDetail = addresses[0].getAddressLine(0)
                stringDetail = stringDetail + "," + addresses[0].locality
                stringDetail = stringDetail + "," + addresses[0].adminArea
                stringDetail = stringDetail + "," + addresses[0].countryName
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return stringDetail
    }

    /**
     * Either provider being on counts as success and starts updates through onLocationGranted;
     * with both off the provider dialog is shown again.
     */
    private fun onLocationPermissionResult(result: ActivityResult) {
        val isGpsEnabled = this.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled =
            this.locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (isGpsEnabled || isNetworkEnabled) onLocationGranted(false)
        else checkLocationProviders()

    }

    /**
     * On API 33 and above, READ_MEDIA_IMAGES is always requested. On API 23 to 32, both
     * permissions are requested when both are missing, and write alone when only write is missing.
     * Other states request nothing.
     */
    private fun requestStoragePermission(activity: Activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 113
            )
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 113
            )
            else if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 113
            )

        }

    }

    /**
     * The copy is sized to the ImageView, so it includes the view's padding and background. A view
     * not yet laid out has zero size, and createBitmap throws.
     */
    private fun saveBitmapToGallery() {
        val howWide = mBinding.ivQr.width
        val bitmap = Bitmap.createBitmap(howWide, mBinding.ivQr.height, Bitmap.Config.ARGB_8888)
        // Render the shown QR image into the bitmap before saving it
        mBinding.ivQr.draw(Canvas(bitmap))
        // The file name is the current epoch milliseconds followed by "_img"; where it is written
        // is left to ImageSaver.
        ImageSaver.saveImage(this, bitmap, System.currentTimeMillis().toString() + "_img")

    }

}
