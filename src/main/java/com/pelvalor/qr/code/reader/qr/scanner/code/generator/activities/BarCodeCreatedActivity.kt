/*
 * Shows one barcode generated from the intent's "Value" and "bar_type" extras, and lets the user
 * save it as an image, share it, store it as a record, and attach the current location. The date
 * and time are stamped when the screen opens. Coordinates and a geocoded address arrive later
 * through onLocationChanged, and saveToDatabase writes whatever has been collected into the
 * created-codes DAO. savedState decides whether Back asks to save first and whether Save inserts
 * again. Storage requests use request code 113, which onRequestPermissionsResult matches to offer
 * the settings dialog after a denial.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import app.databinding.ActivityShowQrBinding
import app.databinding.ThemedDialogBinding
import entity.AddressRequest
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.toast.showErrorToast
import app.toast.showToast
import app.scanner2.AppHelper
import app.scanner2.BarcodeGenerator
import app.scanner2.ViewVisibilityHelper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.AppUtils
import app.callbacks.ImageSaver
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the state of one generated code (content, type, open-time stamp and optional coordinates)
 * until it is written by saveToDatabase.
 */
class BarCodeCreatedActivity : BarCodeCreatedActivityBase() {
    private lateinit var mBinding: ActivityShowQrBinding
    private var bottomDialog: AlertDialog? = null
    /**
     * Used only until initUI parses the "bar_type" extra into the real format.
     */
    private var barcodeFormat: BarcodeFormat = BarcodeFormat.CODE_128
    /**
     * Date, time and coordinates stay null until set; saveToDatabase stores "" for any that are
     * still null, so a record saved before a location fix has empty coordinates.
     */
    private var dateText: String? = null
    private var timeText: String? = null
    private var latitudeText: String? = null
    private var longitudeText: String? = null
    /**
     * Comes from the "Value" extra and is both the encoded content and the key saveToDatabase uses
     * to detect duplicates.
     */
    private var contentValue: String? = null
    private var barType: String? = null
    private var text: String = ""
    /**
     * 0 until an insert succeeds, then 1. Back, Save and the save-on-exit dialog branch on it.
     */
    private var savedState = 0
    private var saved: Boolean = false
    /**
     * Keeps the settings dialog opened after a storage denial, so settingsLauncher can close it
     * once the permission is granted.
     */
    private var permissionDialog: AlertDialog? = null
    private var locationManager: LocationManager? = null

    /**
     * Receives the return from the location settings screen opened by
     * AppHelper.showLocationDialog. The result data is not read; the providers are checked again
     * instead.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onLocationPermissionResult(result) }

    /**
     * If storage permission is now granted, an open permission dialog is closed. Otherwise the
     * permission is requested again.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasStoragePermission(getActivityContext())) {
                permissionDialog?.takeIf { it.isShowing }?.dismiss()
            } else {
                requestStoragePermission(getActivityContext())
            }
        }

    /**
     * mBinding must be inflated before applyTheme and initUI touch its views. locationManager must
     * be set before any location tap, because the location code dereferences it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShowQrBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        showNativeAd(AppUtils.createNativeEnabled, mBinding.llAdplaceholder)
        applyTheme()
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        initUI()

    }

    /**
     * Wires the buttons, stamps the open time, then starts generating the code image from the
     * extras, or finishes the screen when there are none.
     */
    private fun initUI() {
        mBinding.backButton.setOnClickListener { onBackClicked(it) }
        val strings = intent.extras
        mBinding.qrImage.setBackgroundColor(lightWindowColor())
        mBinding.locationButton.setOnClickListener { onLocationClicked(it) }

        // Both formats use Locale.US, so digits and separators do not depend on the device locale.
        // The values record when the screen opened, not when the record is saved.
        dateText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        timeText = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())

        try {
            mBinding.dateLabel.text = getString(R.string.str_date) + ":"
            mBinding.dateValue.text = dateText
            mBinding.timeLabel.text = getString(R.string.time) + ":"
            mBinding.timeValue.text = timeText
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("debugings", Unit.toString())
        }

        if (strings != null) {
            // Bundle.getString with a default returns "" when the key is missing or mapped to
            // null, so contentValue is non-null for the !! below.
            contentValue = strings.getString("Value", "")
            barType = strings.getString("bar_type")
            barcodeFormat = BarcodeGenerator.parseBarcodeFormat(barType ?: "", this)
            // Generation reports back through the callback, which may pass null. onBitmapLoaded
            // handles both cases.
            BarcodeGenerator.generateBitmap(
                contentValue!!,
                getActivityContext(),
                barcodeFormat
            ) { bitmap ->
                onBitmapLoaded(bitmap)
            }
        } else {
            // finish() does not return from initUI, so the listeners below are still attached on a
            // screen that is closing.
            finish()
        }
        mBinding.closeButton.setOnClickListener { onCloseClicked(it) }
        // The two icons stay visible while the image is pending, and onBitmapLoaded hides them
        // once a bitmap arrives.
        ViewVisibilityHelper.show(mBinding.img0)
        ViewVisibilityHelper.show(mBinding.img2)
        mBinding.shareButton.setOnClickListener { onShareClicked(it) }
        mBinding.saveButton.setOnClickListener { onSaveClicked(it) }
    }

    /**
     * Colours start at 0, and a colour int of 0 is fully transparent. Any themeMode other than
     * "light" or "dark" therefore leaves the toolbar, background, text and icon tints transparent.
     */
    private fun applyTheme() {
        var backgroundColor = 0
        var toolbarColor = 0
        var textColor = 0
        var iconColor = 0
        when (mPrefHelper.themeMode) {
            "light" -> {
                backgroundColor = lightWindowColor()
                toolbarColor = lightTintColor()
                textColor = ContextCompat.getColor(getActivityContext(), R.color.white)
                iconColor = lightTintColor()


            }

            "dark" -> {
                backgroundColor = darkWindowColor()
                toolbarColor = darkTintColor()
                textColor = ContextCompat.getColor(getActivityContext(), R.color.txt_color)
                iconColor = lightWindowColor()


            }
        }
        mBinding.toolbarLayout.setBackgroundColor(toolbarColor)
        mBinding.contentLayout.setBackgroundColor(backgroundColor)
        mBinding.titleText.setTextColor(textColor)
        mBinding.subtitleText.setTextColor(textColor)
        mBinding.captionText.setTextColor(textColor)
        mBinding.img0.setColorFilter(iconColor)
        mBinding.saveIcon.setColorFilter(iconColor)
        mBinding.img2.setColorFilter(iconColor)
        mBinding.shareIcon.setColorFilter(iconColor)
    }

    /**
     * Returns "" when offline or when the geocoder throws IOException. The parts are joined with
     * commas and no spaces, and a part the result lacks is left out. An empty result list throws
     * here, and that exception reaches the caller.
     */
    private fun getAddress(lng: LatLng): String {
        if (AppUtils.isNetworkConnected(this)) {
            var add = ""
            val geocoder = Geocoder(this, Locale.getDefault())
            try {
                val addresses =
                    geocoder.getFromLocation(lng.latitude, lng.longitude, 1)
                add = addresses!![0].getAddressLine(0)
                // For example, an address line "1 Main St" with locality "Springfield" and no
                // admin area or country gives "1 Main St,Springfield".
                addresses[0].locality?.let { add = "$add,$it" }
                addresses[0].adminArea?.let { add = "$add,$it" }
                addresses[0].countryName?.let { add = "$add,$it" }
                return add
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""


    }

    /**
     * Runs after the user returns from location settings. If either provider is now on,
     * startLocationIfPermitted checks the runtime permission again before asking for a fix.
     */
    private fun onLocationPermissionResult(result: ActivityResult) {
        val gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (!gpsEnabled && !networkEnabled) {
            isLocationDisabled()
        } else {
            startLocationIfPermitted(false)
        }
    }


    private fun onBackClicked(view: View) {
        handleBackAction()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Without storage permission, this shows the explanatory dialog first instead of calling the
     * system request directly.
     */
    private fun onShareClicked(view: View) {
        if (hasStoragePermission(getActivityContext())) {
            shareImage()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * The image file is written on every tap with permission. Only the database row is guarded: by
     * savedState here, and by the content count inside saveToDatabase.
     */
    private fun onSaveClicked(view: View) {
        if (hasStoragePermission(getActivityContext())) {
            saveImage()
            if (savedState == 0) {
                saveToDatabase()
            } else {
                showToast(this, getString(R.string.data_saved_earlier))
            }
        } else {
            showPermissionDialog()
        }
    }

    private fun onLocationClicked(view: View) {
        // Either fine or coarse permission is enough. After that, a location provider must be on,
        // and the network must be up, because the address lookup is a network geocode.
        if (ContextCompat.checkSelfPermission(
                getActivityContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                getActivityContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            checkLocationPermission()
        } else {
            if (isLocationDisabled()) {
                AppHelper.showLocationDialog(getActivityContext(), locationLauncher)
            } else {
                if (internetController.isConnected()) {
                    checkLocationSettings()
                } else {
                    showToast(
                        this@BarCodeCreatedActivity, getString(R.string.focus_not_lock)
                    )

                }
            }
        }
    }


    /**
     * Coordinates are kept as decimal strings, for example 12.5 becomes "12.5". They are stored
     * before the geocode runs, so a later save includes them even if no address is found.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {


            latitudeText = location.latitude.toString() + ""
            longitudeText = location.longitude.toString() + ""
            var address: String?
            val lng = LatLng(location.latitude, location.longitude)
            // The network geocode runs off the main thread; the address is shown back on it.
            lifecycleScope.launch {
                try {
                    // Any exception from getAddress, such as an empty result list, lands in the
                    // empty catch below and leaves the address views hidden.
                    address = withContext(Dispatchers.IO) { getAddress(lng) }
                    if (address != null) {
                        mBinding.addressText.visibility = View.VISIBLE
                        mBinding.addressView.visibility = View.VISIBLE
                        mBinding.addressLayout.visibility = View.VISIBLE
                        mBinding.addressLayout.visibility = View.VISIBLE
                        mBinding.addressText.text = getString(R.string.str_address) + ": " + address
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * A null bitmap keeps the placeholder icons and only shows a toast. The share and save paths
     * then capture the empty image view.
     */
    private fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap != null) {
            ViewVisibilityHelper.hide(mBinding.img2)
            ViewVisibilityHelper.hide(mBinding.img0)
            mBinding.qrImage.setImageBitmap(bitmap)
        } else {
            showToast(this, getString(R.string.generate_qr_first))
        }
    }

    /**
     * On Android 13 and later, this asks for READ_MEDIA_IMAGES. On 6 to 12, it asks for both read
     * and write when both are missing, and only write when just write is missing. When only read
     * is missing, nothing is requested. Below 6, it asks for nothing. All requests use code 113.
     */
    fun requestStoragePermission(activity: Activity) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // The result is not used; the request is made in any case
                ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_MEDIA_IMAGES
                )
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    113
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_EXTERNAL_STORAGE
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
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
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
     * Captures the image view's drawing cache, so the saved picture includes its white background.
     * The name is the current millisecond count plus "_zak", so it only differs between taps made
     * in different milliseconds.
     */
    fun saveImage() {
        mBinding.qrImage.buildDrawingCache()
        val mainImage = mBinding.qrImage.getDrawingCache()
        val fileName = System.currentTimeMillis().toString() + "_zak"
        ImageSaver.saveImage(
            this, mainImage!!, fileName
        )

    }

    /**
     * The dialog cannot be cancelled, so the user must pick an option, and both options finish the
     * screen. "Yes" starts saveToDatabase, which keeps running on its IO coroutine after the
     * screen closes.
     */
    fun showSaveDialog() {
        val confirm = Dialog(getActivityContext())
        confirm.requestWindowFeature(Window.FEATURE_NO_TITLE)
        confirm.setCancelable(false)
        confirm.setContentView(R.layout.dialog_back_2)
        val mNo = confirm.findViewById<TextView>(R.id.mno)!!
        val mYes = confirm.findViewById<TextView>(R.id.myes)!!
        mNo.setOnClickListener {
            confirm.dismiss()
            finish()
        }
        mYes.setOnClickListener {
            saveToDatabase()
            confirm.dismiss()
            finish()
        }
        confirm.show()
    }

    /**
     * The work runs in a new IO scope that is not tied to the activity's lifecycle. The outer try
     * only covers launching that coroutine, not the work inside it.
     */
    fun saveToDatabase() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val db = getAddressDao()
                // Duplicates are judged by content: any existing row with this value stops the
                // insert.
                val count: Int = db.count(contentValue ?: "")

                if (count > 0) {
                    withContext(Dispatchers.Main) {
                        showToast(this@BarCodeCreatedActivity, getString(R.string.data_saved_earlier))
                    }
                    return@launch  // Exit the coroutine early
                }

                Log.d(
                    "bardata",
                    "${AppUtils.shareTitle}, $latitudeText, $longitudeText, $dateText, $timeText, $contentValue"
                )
                // A missing bar type falls back to the generic barcode string. Other missing
                // fields become "".
                val addressRequest = AddressRequest(
                    null,
                    barType ?: getString(R.string.barcode),
                    contentValue ?: "",
                    timeText ?: "",
                    dateText ?: "",
                    longitudeText ?: "",
                    latitudeText ?: "",
                    0
                )

                try {
                    val dao = getAddressDao()
                    dao.insert(addressRequest)

                    // savedState and saved change on the main thread, and only after the insert
                    // returns. A failed insert leaves savedState at 0, so Back still offers to
                    // save.
                    withContext(Dispatchers.Main) {
                        showToast(this@BarCodeCreatedActivity, getString(R.string.data_saved))
                        setSaved(true)
                        savedState = 1
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        showToast(this@BarCodeCreatedActivity, getString(R.string.record_add_failed))
                    }
                }
            }
        } catch (e: Exception) {
            showErrorToast(this@BarCodeCreatedActivity, "crashing: $e")
            e.printStackTrace()
        }
    }

    fun setSaved(saved: Boolean) {
        this.saved = saved

    }

    fun shareImage() {
        mBinding.qrImage.buildDrawingCache()
        val img = mBinding.qrImage.getDrawingCache()
        val fileName = System.currentTimeMillis().toString() + "_zak"
        ImageSaver.saveAndShareImage(this, img!!, fileName)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                // Only the first result is checked. For the two-permission request, index 0 is
                // WRITE_EXTERNAL_STORAGE. Request code 113 must match the one used in
                // requestStoragePermission. A grant does nothing, as Save and Share both ask:
                // the user taps again.
                113 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDialog = AppHelper.showStorageSettingDialog(getActivityContext(), settingsLauncher)
                }
            }
        }
    }

    /**
     * Either fine or coarse permission lets checkLocationSettings run. Errors are printed and
     * swallowed, so a failure here does nothing visible.
     */
    fun startLocationIfPermitted(showToast: Boolean) {
        try {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                checkLocationSettings()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An unsaved code gets the save-or-leave dialog. A saved one closes directly.
     */
    fun handleBackAction() {
            if (savedState == 0) {
                showSaveDialog()
            } else {
                finish();
            }
    }

    /**
     * This screen keeps no permission state to reset.
     */
    override fun resetPermissionState() {}

    /**
     * The base reports a location grant here, and the same permission-checked path as the settings
     * return is reused.
     */
    override fun onLocationGranted(runTask: Boolean) = startLocationIfPermitted(runTask)

    // Back (BaseActivity's back callback) asks before leaving an unsaved barcode.
    override fun onSetup() = handleBackAction()

    // This screen's names for the base's context, created-codes DAO and theme colours.
    private fun getActivityContext(): Activity = mContext
    /**
     * The DAO behind both the duplicate count and the insert in saveToDatabase.
     */
    private fun getAddressDao() = qrCreatedDao
    private fun lightWindowColor() = ContextCompat.getColor(mContext, R.color.white)
    private fun lightTintColor() = statusBarColor
    private fun darkWindowColor() = colorDark
    private fun darkTintColor() = ContextCompat.getColor(mContext, R.color.dark_surface)
    private fun darkHintColor() = colorLight
    /**
     * Below Android 13, both read and write must be granted. requestStoragePermission may ask for
     * write alone, so after that grant this can still be false if read is missing.
     */
    fun hasStoragePermission(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED
            }

            else -> {
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * True only when both the GPS and network providers are off. One enabled provider is enough
     * for location.
     */
    fun isLocationDisabled(): Boolean {
        val gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return !gpsEnabled && !networkEnabled
    }

    /**
     * Builds a new non-cancelable dialog on each call, replacing the bottomDialog reference. Its
     * only way out is the allow button, whose result comes back through
     * onRequestPermissionsResult.
     */
    fun showPermissionDialog() {
        val alertDialog = AlertDialog.Builder(this)
        val binding1 = ThemedDialogBinding.inflate(LayoutInflater.from(getActivityContext()))
        bottomDialog = alertDialog.create()
        bottomDialog?.setCanceledOnTouchOutside(false)
        bottomDialog?.setCancelable(false)
        bottomDialog?.setView(binding1.root)
        when (mPrefHelper.themeMode) {
            "light" -> {
                binding1.dialogLayout.setBackgroundColor(lightWindowColor())
                binding1.titleText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorBlack))
                binding1.messageText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorBlack))
                binding1.allowButton.backgroundTintList = ColorStateList.valueOf(lightTintColor())

            }

            "dark" -> {
                binding1.dialogLayout.setBackgroundColor(darkWindowColor())
                binding1.titleText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.txt_color))
                binding1.messageText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.txt_color))
                binding1.allowButton.backgroundTintList = ColorStateList.valueOf(darkHintColor())

            }
        }

        // The request is sent before the dialog closes. The outcome arrives asynchronously under
        // code 113.
        fun onSaveDialogAction(view: View) {
            requestStoragePermission(getActivityContext())
            bottomDialog?.dismiss()
        }

        binding1.allowButton.setOnClickListener { onSaveDialogAction(it) }
        bottomDialog?.show()
    }
}
