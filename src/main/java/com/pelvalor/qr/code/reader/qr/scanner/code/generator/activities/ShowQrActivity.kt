/*
 * Shows a QR bitmap passed in the launching intent and lets the user print, share or save it, and
 * attach the address of the current location. onCreate inflates the binding, applies theme
 * colours, wires the buttons, stamps the date and time, and then loads the "bitmap" extra into the
 * image view. Saving copies the image view's pixels through captureView before ImageSaver writes
 * them, while saveRecord stores the title, text, date, time and last known coordinates on an IO
 * coroutine. For location, the permission, provider and connectivity checks lead to
 * checkLocationSettings. Fixes that arrive in onLocationChanged are sent to FindAddressService,
 * which answers through AddressResultReceiver on the main looper.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.PixelCopy
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.print.PrintHelper
import app.ads2.AdClosedListener
import app.callbacks.AppUtils
import app.callbacks.ImageSaver
import app.databinding.ActivityShowQrBinding
import entity.AddressRequest
import app.scanner2.AppHelper
import app.toast.ToastUtils
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.extra.FindAddressService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShowQrActivity : ShowQrActivityBase() {
    /**
     * Set to true after the first save tap whether or not that save worked, so every later tap
     * only shows the already-saved toast.
     */
    private var isAlreadySaved = false
    /**
     * Lets only one address lookup be queued at a time. It is cleared when the receiver gets any
     * result, or when enqueueing throws.
     */
    private var isAddressLookupInProgress = false
    private var addressResultReceiver: AddressResultReceiver? = null
    private lateinit var mBinding: ActivityShowQrBinding
    /**
     * The last resolved address text. It is written only by the receiver and is never part of the
     * saved record.
     */
    private var address: String? = null
    /**
     * Coordinates are kept as strings because they are passed that way into the saved record.
     */
    private var latitude = "0"
    private var longitude = "0"
    var qrBitmap: Bitmap? = null
    private var locationManager: LocationManager? = null
    /**
     * Filled by applyTheme. If the theme mode is neither "dark" nor "light", these stay 0, which
     * is fully transparent as an ARGB colour.
     */
    private var topColor = 0
    private var bottomColor = 0
    private var textColor = 0
    private var extraColor = 0
    private var iconColor = 0
    /**
     * Set once in onCreate, so a record carries the time the screen opened, not the time Save was
     * tapped.
     */
    private var currentTime = "0"
    private var currentDate = "0"

    /**
     * PixelCopy delivers its result on this handler, so the capture callbacks run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. The location dialogs use this launcher, and
     * every result goes to onLocationSettingsResult.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLocationSettingsResult)

    /**
     * The back button arrives here through showInterstitial. The screen is finished only from the
     * ad-closed callback, so leaving depends on the controller calling onAdClosed.
     */
    override fun onSetup() {
        val interstitialManager = adsManager()
        val activity = currentActivity()
        interstitialManager.showInterstitialWithCounter(activity, AppUtils.createInterstitialEnabled, object : AdClosedListener{
            override fun onAdClosed() {
                finish()
            }
        }, AppUtils.counterKey, AppUtils.adInterval, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before showNativeAd and applyTheme, because both touch its views.
        // The content view is set only after that.
        mBinding = ActivityShowQrBinding.inflate(layoutInflater)
        showNativeAd(AppUtils.bannerEnabled,mBinding.llAdplaceholder)
        applyTheme()
        setContentView(mBinding.root)

        // isLocationDisabled and onLocationSettingsResult dereference this with !!, so neither may
        // run before this line.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        mBinding.tvTitle.text = AppUtils.shareTitle

        // Address result receiver
        addressResultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))

        // Back button
        mBinding.ivBack.setOnClickListener { showInterstitial() }


        // Any exception while wiring the buttons is swallowed silently, and the bitmap is still
        // loaded after this block.
        try {
            // Print button
            mBinding.llPrint.setOnClickListener {
                // Disabling the button for 120 ms absorbs a double tap. The re-enable runs in
                // lifecycleScope, so it is cancelled if the activity is destroyed first.
                mBinding.llPrint.isEnabled = false
                lifecycleScope.launch {
                    delay(120)
                    mBinding.llPrint.isEnabled = true
                }

                printQr()
            }


            // Share button
            mBinding.llShare.setOnClickListener {
                // Share and Save do nothing without media permission apart from showing the
                // dialog, so the user has to tap again after granting it.
                if (AppHelper.hasMediaPermission(currentActivity())) {
                    captureAndShareQr()
                } else {
                    AppHelper.showStoragePermissionDialog(currentActivity(), prefs(), baseColor())
                }
            }

            // Save button
            mBinding.llSave.setOnClickListener {
                if (AppHelper.hasMediaPermission(currentActivity())) {
                    saveQrAndRecord()
                } else {
                    AppHelper.showStoragePermissionDialog(currentActivity(), prefs(), baseColor())
                }
            }

            // Location button
            mBinding.llLocation.setOnClickListener {
                // Permission is requested only when neither fine nor coarse location is granted.
                // After that, the dialog shows if both providers are off, and the lookup is not
                // started while offline.
                if (ContextCompat.checkSelfPermission(currentActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(currentActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                    requestLocationPermission()

                } else if (isLocationDisabled()) {
                    AppHelper.showLocationDialog(currentActivity(), settingsLauncher)

                } else if (connectivityChecker().isConnected()) {
                    checkLocationSettings()
                } else {
                    ToastUtils.show(this, getString(R.string.connection_failed))
                }
            }

            // Locale.US keeps ASCII digits. The date and time come from two separate Date() calls.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            currentDate = dateFormat.format(Date())

            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
            currentTime = timeFormat.format(Date())

            try {
                mBinding.tvDateLabel.text = getText(R.string.str_current_date)
                mBinding.tvDate.text = currentDate
                mBinding.tvTimeLabel.text = getText(R.string.str_current_time)
                mBinding.tvTime.text = currentTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (_: Exception) {
        }
        // Get bitmap from intent
        qrBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("bitmap", Bitmap::class.java)
        } else {
            intent.getParcelableExtra("bitmap")
        }

        mBinding.imageView.setImageBitmap(qrBitmap)
    }

    fun printQr() {
        try {
            // Initialize printer helper
            val printerHelper = PrintHelper(printContext())
            // SCALE_MODE_FIT scales the whole bitmap onto the page and keeps its aspect ratio. The
            // string passed to printBitmap is the job name.
            printerHelper.scaleMode = PrintHelper.SCALE_MODE_FIT

            // Use the bitmap
            qrBitmap?.let { bmp ->
                printerHelper.printBitmap("image.png_test_print", bmp) {
                    // Runs when PrintHelper reports that the job has finished.
                    onPrintFinished()
                }
            }

        } catch (_: Exception) {
        }
    }

    private fun onPrintFinished() {
        // Called when printing completed
        ToastUtils.show(this, getString(R.string.print_job_completed))
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grant array arrives when the request was interrupted, and then nothing is done.
        if (grantResults.isEmpty()) return

        // Only a denial of the first permission under request code 113 opens the GPS dialog.
        if (requestCode == 113 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AppHelper.showGpsDialog(currentActivity(), settingsLauncher)
        }
    }

    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            // These stay "0" until the first fix, and saveRecord stores whatever values are
            // current at that moment.
            latitude = "" + location.latitude
            longitude = "" + location.longitude
            // The coordinates above are stored before this call, so a failed address lookup still
            // leaves them available for saveRecord.
            try {
                handleLocation(location)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Intentionally empty. This screen keeps no permission state of its own to reset.
     */
    override fun resetPermissionState() {}

    /**
     * force is ignored. The settings check runs only if either location permission is granted, and
     * refreshLocation reaches this method after the user returns from settings.
     */
    override fun onLocationGranted(force: Boolean) {
        try {
            if (ContextCompat.checkSelfPermission(this@ShowQrActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this@ShowQrActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) {

                checkLocationSettings()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleLocation(location: Location) {
        // Without a geocoder backend, no lookup is started, and the coordinates already set by
        // onLocationChanged remain the only location data.
        if (!Geocoder.isPresent()) {
            try {
                ToastUtils.show(this, getString(R.string.geocoder_unavailable))
            } catch (e: Exception) {
            }
            return
        }

        // Fixes that arrive while a lookup is pending are dropped, so the address shown belongs to
        // the fix that started the lookup.
        if (!isAddressLookupInProgress) {
            isAddressLookupInProgress = true
            findAddress(location)
        }
    }

    fun findAddress(location: Location) {
        try {
            val intent: Intent = Intent(this, FindAddressService::class.java).apply {
                // These extra keys must match the ones FindAddressService reads. The receiver gets
                // the result back on the main looper.
                putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", addressResultReceiver)
                putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location)
            }

            // JobIntentService requires the same job ID for all work enqueued to the same service
            // class, so this ID has to stay 1 at every call site.
            JobIntentService.enqueueWork(this, FindAddressService::class.java,1,intent)
        } catch (e: Exception) {
            // Clearing the flag lets the next location fix try again.
            isAddressLookupInProgress = false
        }
    }

    fun saveQrAndRecord() {
        if (!isAlreadySaved) {
            try {
                // On API 26 and later the capture finishes later, in a PixelCopy callback, so
                // saveRecord starts before the image has been written.
                captureAndSaveQr()
                saveRecord()
            } catch (_: Exception) {
            }
        } else {
            ToastUtils.show(this, getString(R.string.already_saved_qr))
        }
        // Set even if capture or record creation threw, so a failed attempt also blocks further
        // saves.
        isAlreadySaved = true
    }

    private fun captureAndShareQr() {
        // The shared file is named from the current milliseconds plus "_img", so each share writes
        // a new name.
        captureView(mBinding.imageView, currentActivity()) { bitmap ->
            // Share functionality
            ImageSaver.saveAndShareImage(this, bitmap, "${System.currentTimeMillis()}_img")
        }
    }

    private fun captureAndSaveQr() {
        captureView(mBinding.imageView, currentActivity()) { bitmap ->
            // Save functionality
            ImageSaver.saveImage(this, bitmap, "${System.currentTimeMillis()}_img")
        }
    }

    private fun saveRecord() {
        try {
            // The coroutine is not tied to the activity lifecycle and can finish after the screen
            // closes. The toasts switch to Main because Toast must be shown from the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                // If a record with the same content already exists, nothing is inserted.
                if (qrCreatedDao.count(AppUtils.shareText) > 0) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(this@ShowQrActivity, getString(R.string.existing_link))
                    }
                    return@launch
                }

                // The record snapshots the shared title and text, the opening date and time, and
                // the coordinates at this moment, which are "0" if no fix has arrived. This local
                // variable shadows the address field.
                val address = AddressRequest(
                    title = AppUtils.shareTitle,
                    content = AppUtils.shareText,
                    date = currentDate,
                    time = currentTime,
                    longitude = longitude,
                    latitude = latitude,
                    favoriteFlag = 0
                )

                try {
                    // A failed insert is reported as save_failed, and nothing is retried.
                    addressDao().insert(address)

                    withContext(Dispatchers.Main) {
                        ToastUtils.show(this@ShowQrActivity, getString(R.string.qr_saved))
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(this@ShowQrActivity, getString(R.string.save_failed))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isLocationDisabled(): Boolean {
        // Returns true only when both the GPS and network providers are off, so one enabled
        // provider is enough to continue.
        val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
        val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)!!
        return !gpsEnabled && !networkEnabled
    }

    private fun onLocationSettingsResult(result: ActivityResult) {
        // The result code is ignored and the providers are read again, so turning either provider
        // on while in settings continues to onLocationGranted.
        val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
        val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)!!

        if (gpsEnabled || networkEnabled) {
            refreshLocation(false)
        }
    }

    fun captureView(view: View, activity: Activity, onCaptured: (Bitmap) -> Unit) {
        val window = activity.window ?: return
        // The target bitmap matches the view's current pixel size, so the view must already be
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val locationOfViewInWindow = IntArray(2)
        view.getLocationInWindow(locationOfViewInWindow)

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val x = locationOfViewInWindow[0]
                val y = locationOfViewInWindow[1]
                // The copy covers the window region at the view's position. For example, a 600x600
                // view at window position (40, 200) copies Rect(40, 200, 640, 800). The result
                // arrives later on mainHandler.
                PixelCopy.request(
                    window,
                    Rect(x, y, x + view.width, y + view.height),
                    bitmap,
                    { copyResult ->
                        onPixelCopyFinished(onCaptured, bitmap, copyResult)
                    },
                    mainHandler
                )
            } else {
                // This fallback reads mBinding.imageView rather than the view parameter. Both
                // callers pass that same view, so the result is the same here.
                mBinding.imageView.buildDrawingCache()
                val bitmap = mBinding.imageView.drawingCache!!
                onCaptured(bitmap)
            }
        } catch (e: IllegalArgumentException) {
            // PixelCopy may throw IllegalArgumentException if there is no surface
            // to copy from.
            e.printStackTrace()
        }
    }

    private fun onPixelCopyFinished(
        onCaptured: (Bitmap) -> Unit,
        bitmap: Bitmap,
        copyResult: Int
    ) {
        // A failed copy drops the capture silently, so nothing is saved or shared and no message
        // is shown.
        if (copyResult == PixelCopy.SUCCESS) {
            onCaptured(bitmap)
        }
    }

    private fun applyTheme() {
        // Only "dark" and "light" set colours. With any other value, only the shared calls below
        // run, and they use the zero colours.
        val theme = mPrefHelper.getThemeMode()

        when (theme) {
            "dark" -> {
                topColor = darkBackgroundColor()
                bottomColor = darkSurfaceColor()
                textColor = contrastColor()
                extraColor = darkAccentColor()
                iconColor = contrastColor()
                // The address text colour is set only inside these branches, so it keeps its
                // layout colour for any other theme value.
                mBinding.tvAddress.setTextColor(contrastColor())
            }

            "light" -> {
                topColor = baseColor()
                bottomColor = contrastColor()
                textColor = ContextCompat.getColor(currentActivity(), R.color.colorBlack)
                extraColor = baseColor()
                iconColor = baseColor()
                mBinding.tvAddress.setTextColor(textColor)
            }
        }
        mBinding.toolbar.setBackgroundColor(topColor)
        mBinding.mainLayout.setBackgroundColor(bottomColor)
        mBinding.ivLocation.setColorFilter(iconColor)
        mBinding.ivPrint.setColorFilter(iconColor)
        mBinding.ivSave.setColorFilter(iconColor)
        mBinding.ivShare.setColorFilter(iconColor)
        mBinding.tvSave.setTextColor(textColor)
        mBinding.tvPrint.setTextColor(textColor)
        mBinding.tvShare.setTextColor(textColor)
        mBinding.tvLocation.setTextColor(textColor)
    }

    /**
     * An inner class, so it can reach the activity's flag and views. The result data key must
     * match the one the service writes.
     */
    inner class AddressResultReceiver(handler: Handler?) :
        ResultReceiver(handler) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            try {
                // The flag is cleared first, so any result, including an error, allows the next
                // lookup.
                isAddressLookupInProgress = false

                val detailsAddress = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""

                // Result code 0 shows the address. Any other code shows the returned text as a
                // toast, which is empty when the key is absent.
                if (resultCode == 0) {
                    mBinding.tvAddress.visibility = View.VISIBLE
                    mBinding.tvAddressDetail.visibility = View.VISIBLE

                    // The address_prefix string resource is used as a format template with the
                    // address filled in.
                    val displayAddress = String.format(
                        getString(R.string.address_prefix),
                        detailsAddress
                    )

                    mBinding.tvAddress.text = displayAddress
                    mBinding.tvAddressDetail.text = detailsAddress

                    if (mBinding.tvAddress.visibility == View.GONE) {
                        mBinding.tvAddress.visibility = View.VISIBLE
                    }
                    if (mBinding.tvAddressDetail.visibility == View.GONE) {
                        mBinding.tvAddressDetail.visibility = View.VISIBLE
                    }

                    // The field is updated only when the text changes.
                    if (address != detailsAddress) {
                        address = detailsAddress
                    }
                } else {
                    AppUtils.showToast(this@ShowQrActivity,"" + detailsAddress)
                }

            } catch (e: Exception) {
            }
        }
    }

    // The screen's own names for the base's members and theme colours.
    private fun showInterstitial() = onSetup()
    /**
     * The force flag is passed through, but onLocationGranted ignores it.
     */
    private fun refreshLocation(force: Boolean) = onLocationGranted(force)
    private fun requestLocationPermission() = checkLocationPermission()
    private fun currentActivity() = mContext
    private fun printContext() = mContext
    private fun prefs() = mPrefHelper
    private fun adsManager() = interstitialNewController
    private fun connectivityChecker() = internetController
    private fun addressDao() = qrCreatedDao
    private fun darkBackgroundColor() = colorDark
    private fun darkSurfaceColor() = colorLight
    private fun darkAccentColor() = colorAccent
    /**
     * Always white, in both the dark and light themes.
     */
    private fun contrastColor() = Color.WHITE
    /**
     * The status bar colour drives the light theme and the permission dialogs.
     */
    private fun baseColor() = statusBarColor

}
