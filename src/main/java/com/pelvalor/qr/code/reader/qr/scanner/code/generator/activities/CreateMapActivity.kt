/*
 * Shows a Google map where the user picks a place, either from device location fixes, a map tap or
 * a typed search, and then forwards the picked address and marker coordinates to
 * CreatedCodesResultActivity. A location fix moves the camera, puts a draggable marker there and
 * asks FindAddressService for an address. The answer comes back through LocationResultReceiver on
 * the main thread. A map tap instead resolves the address with getAddressFromLatLng in a
 * coroutine. Both paths write the address into mBinding.title, which onUseLocationClick later
 * parses, and currentMarker always holds the marker whose position is sent. onCreate must inflate
 * the binding and create locationManager and addressReceiver before the map callbacks run.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.SearchBarBinding
import app.callbacks.AppUtils
import app.callbacks.LocationActivity
import app.scanner2.AppHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.extra.FindAddressService
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateMapActivity : LocationActivity(), OnMapReadyCallback, GoogleMap.OnMarkerDragListener {

    /**
     * Stays null until onMapReady runs. Callers dereference it with !! inside try blocks, so an
     * early call only prints a stack trace.
     */
    private var googleMap: GoogleMap? = null
    private var currentMarker: Marker? = null

    private var address: String? = null;
    /**
     * Lets at most one FindAddressService request be pending. requestAddress sets it, and the
     * receiver clears it, as does a failed enqueue. If two fixes arrive before the first answer,
     * the second asks for no address.
     */
    private var addressRequested = false
    /**
     * Bound to the main looper, so LocationResultReceiver callbacks run on the UI thread and may
     * touch mBinding views.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var mBinding: SearchBarBinding

    private var addressReceiver: LocationResultReceiver? = null

    private var locationManager: LocationManager? = null

    /**
     * Refreshed on every location fix and used as the new marker's position.
     */
    private var lastLatLng: LatLng? = null

    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onLocationSettingsResult(result) }

    /**
     * These stay 0 when the theme mode is neither "dark" nor "light". ColorStateList.valueOf(0) is
     * then a fully transparent tint.
     */
    private var backgroundColor = 0
    private var textColor = 0
    private var iconColor = 0
    private var tintColor = 0
    /**
     * Reads mBinding, so it may only run after the binding is inflated in onCreate.
     */
    private fun applyThemeColors() {
        val theme = getAppPreferences().getThemeMode()
        when (theme) {
            "dark" -> {
                // Dark theme
                iconColor=getDarkIconColor()
                backgroundColor = getDarkBackgroundColor()
                textColor = getLightColor()
                tintColor =  getDarkTintColor()
            }

            "light" -> {
                iconColor=getPrimaryColor()
                // Light theme
                backgroundColor = getLightColor()
                textColor = ContextCompat.getColor(activity, R.color.black_custom_code)
                tintColor = getPrimaryColor()
            }


        }
        mBinding.negativeButton.backgroundTintList = ColorStateList.valueOf(tintColor)
        mBinding.positiveButton.backgroundTintList = ColorStateList.valueOf(tintColor)
        mBinding.panel.setBackgroundColor(backgroundColor)
    }


    /**
     * Helper method called when a user changes his or her location settings.
     *
     * @param result The activity result as returned by the ActivityResultContract.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        // Check again to see whether the relevant setting has been changed.
        val isGpsProviderEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProviderEnabled =
            locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // With either provider on, the permission check and settings check run again. With both
        // still off, the enable-location dialog is shown again.
        if (isGpsProviderEnabled || isNetworkProviderEnabled) {
            this.onLocationGranted(false)
        } else {
            this.promptEnableLocation()
        }
    }

    /**
     * Receives the outcome of FindAddressService. Result code 0 is treated as success and any
     * other code as an error message.
     */
    private inner class LocationResultReceiver internal constructor(handler: Handler) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {

            try {
                // Cleared first, so the next fix can ask for an address even if updating the views
                // below throws.
                addressRequested = false
                // Show the address if one was found, otherwise the error message.
                val addressOutput =
                    resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""
                if (resultCode == 0) {
                    mBinding.title.text =
                        String.format(
                            getString(R.string.address_output),
                            addressOutput
                        )
                    if (address != addressOutput)
                        address = addressOutput
                } else {
                    AppUtils.showToast(
                        this@CreateMapActivity, "" + addressOutput
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun onSearchClick(view: View) {
        // Only an exactly empty field is rejected. A query of spaces still goes to the geocoder.
        if (mBinding.input.text.toString() == "") {
            AppUtils.showToast(
                this, "Please Enter a valid location"
            )
            return
        }
        val query = mBinding.input.text.toString()
        // Launched in lifecycleScope, so the search is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // The network geocode runs off the main thread. Returns null when nothing is found,
            // leaving the camera and the input unchanged.
            val latLng = withContext(Dispatchers.IO) { geocodeAddress(this@CreateMapActivity, query) }
            if (latLng != null) {
                try {
                    // Search results zoom to level 13, one level wider than the 14 used for
                    // location fixes.
                    googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom((latLng), 13f))
                    mBinding.input.setText("")
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens the results screen in "create" mode, with no address or coordinates attached.
     */
    private fun openCreatedCodes(view: View) {
        val intent = Intent(baseContext, CreatedCodesResultActivity::class.java)
        intent.putExtra(
            "KEY", getString(R.string.create)
        )
        startActivity(intent)
    }

    /**
     * Sends the text after the first colon of the title together with the marker position.
     */
    private fun onUseLocationClick(view: View) {
        val intent = Intent(baseContext, CreatedCodesResultActivity::class.java)
        intent.putExtra(
            "KEY", getString(R.string.gps)
        )
        if (!TextUtils.isEmpty(mBinding.title.text.trim())) {
            // For example, "Marker: 12 Main St,Springfield" splits into "Marker" and " 12 Main
            // St,Springfield", and the second part, leading space included, becomes the Address
            // extra. A title without a colon is sent whole.
            val strParts = mBinding.title.text.toString().split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val strProc = if (strParts.size >= 2) strParts[1] else strParts[0]
            intent.putExtra("Address", "" + strProc)
            // With no marker, latitude is null, and the string concatenation puts the text "null"
            // into the extra.
            val latitude: Double? = currentMarker?.position?.latitude
            intent.putExtra("lat", "" + latitude)
            val longitude: Double? = currentMarker?.position?.longitude
            intent.putExtra("lon", "" + longitude)
            startActivity(intent)
            return
        }
        // Reached only when the title is blank after trimming.
        AppUtils.showToast(
            this, "No marker find or addres not found"
        )
    }

    /**
     * The location is the fix that was captured when onLocationChanged bound this click, so the
     * icon always returns to the most recent fix.
     */
    private fun onMyLocationClick(location: Location, view: View) {
        try {
            with(googleMap) {
                // clear() removes every marker on the map, including one placed by a tap, before
                // the fix's marker is added again.
                this!!.clear()
                val myLocation = LatLng(location.latitude, location.longitude)
                animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 14f))
                currentMarker = this.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    ).draggable(true)
                )
                currentMarker?.showInfoWindow()
                // Skipped silently if an earlier address request is still pending.
                requestAddress(location)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Resolves the address with getAddressFromLatLng off the main thread, unlike location fixes,
     * which use FindAddressService.
     */
    private fun onMapClickPlaced(latLng: LatLng?) {
        // Without a network connection no marker is placed and the map is left as it was.
        if (AppUtils.isNetworkConnected(this)) {

            with(googleMap) {
                this!!.clear()
                try {
                    currentMarker = this.addMarker(
                        MarkerOptions().position(
                            latLng!!
                        ).draggable(true)
                    )
                    currentMarker?.showInfoWindow()
                    // Copied before the coroutine starts, so the lookup uses the position at the
                    // time of the tap. If addMarker returned null, the !! throws into the catch
                    // below.
                    val myLocation =
                        LatLng(
                            currentMarker!!.position.latitude,
                            currentMarker!!.position.longitude
                        )
                    lifecycleScope.launch {
                        try {
                            // An offline or failed lookup yields "", which leaves the title as
                            // "Marker: ".
                            mBinding.title.text = "Marker: ${withContext(Dispatchers.IO) { getAddressFromLatLng(myLocation) }}"
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            AppUtils.showToast(
                this, "Some thing wrong may be internet not available"
            )
        }
    }

    /**
     * Returning false keeps the map's default marker-click behaviour of centring on the marker and
     * opening its info window.
     */
    private fun ignoreMarkerClick(marker: Marker): Boolean {
        return false
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Map is ready and you can now interact with it
        this.googleMap = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = true
        // Without either location permission the method returns before the click and drag
        // listeners are attached. Taps on the map then do nothing.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // No location permission granted
            return
        }
        promptEnableLocation()
        this.googleMap?.setOnMarkerDragListener(this)
        this.googleMap?.setOnMapClickListener { latLng -> onMapClickPlaced(latLng) }
        this.googleMap?.setOnMarkerClickListener { marker -> ignoreMarkerClick(marker) }
    }

    /**
     * Called after permission is granted and from onLocationSettingsResult. It checks the
     * permission again before asking the base to check the location settings.
     */
    override fun onLocationGranted(requestUpdates: Boolean) {
        try {
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // No location permission granted
                return
            }
            this.checkLocationSettings()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each fix replaces only currentMarker, unlike onMyLocationClick, which clears the whole map.
     */
    override fun onLocationChanged(location: Location) {
        lastLatLng = LatLng(location.latitude, location.longitude)
        try {
            with(googleMap) {
                val myLocation = LatLng(location.latitude, location.longitude)
                this!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        myLocation, 14f
                    )
                )
                // Only the latest fix keeps a marker.
                currentMarker?.remove()
                currentMarker = this.addMarker(
                    MarkerOptions().position(
                        lastLatLng!!
                    ).draggable(true)
                )
                currentMarker?.showInfoWindow()
                requestAddress(location)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The location icon appears after the first fix, and each new fix rebinds it to that fix.
        mBinding.icon.visibility = View.VISIBLE
        mBinding.icon.setOnClickListener { view ->
            onMyLocationClick(
                location, view
            )
        }
    }

    /**
     * When the base calls onSetup, the screen closes.
     */
    override fun onSetup() {
        finish()
    }

    override fun onMarkerDrag(marker: Marker) {}

    override fun onMarkerDragEnd(marker: Marker) {}

    override fun onMarkerDragStart(marker: Marker) {}

    /**
     * Order matters here. The theme colours need the inflated binding, and promptEnableLocation
     * and onLocationSettingsResult dereference locationManager with !!. The receiver must also
     * exist before any fix asks for an address.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SearchBarBinding.inflate(layoutInflater)
        applyThemeColors() // Apply theme colors after inflating binding

        setContentView(mBinding.root)
        loadBannerAd(AppUtils.isAdsEnabled(), mBinding.bannerContainer)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        setupLocationClient()
        addressReceiver = LocationResultReceiver(handler)
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        mBinding.image.setOnClickListener { view -> onSearchClick(view) }
        mBinding.positiveButton.setOnClickListener { view -> openCreatedCodes(view) }
        mBinding.negativeButton.setOnClickListener { view -> onUseLocationClick(view) }

    }

    override fun resetPermissionState() {}

    /**
     * The dialog appears only when both the GPS and the network provider are off. Its result comes
     * back through settingsLauncher to onLocationSettingsResult.
     */
    private fun promptEnableLocation() {
        val isGpsProviderEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProviderEnabled =
            locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
            AppHelper.showLocationDialog(activity, settingsLauncher)
        }
    }

    /**
     * Queues work under job id 1. The service answers through addressReceiver, whose handler
     * delivers the result on the main thread.
     */
    private fun startAddressService(location: Location) {
        try {
            val intent = Intent(this, FindAddressService::class.java)
            intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", addressReceiver)
            intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location)
            JobIntentService.enqueueWork(
                this, FindAddressService::class.java, 1, intent
            )
        } catch (ex: Exception) {
            // Resetting the flag lets the next fix retry after a failed enqueue.
            addressRequested = false
        }
    }


    private fun requestAddress(location: Location) {
        // Without a Geocoder the literal text "address_not_found" is shown and no request is made,
        // so addressRequested stays false.
        if (!Geocoder.isPresent()) {
            try {
                AppUtils.showToast(this, "address_not_found")
            } catch (ex: Exception) {

            }
            return
        }

        if (!addressRequested) {
            addressRequested = true
            startAddressService(location)
        }
    }


    /**
     * Blocks the calling thread on a network geocode and returns "" when offline or on an
     * IOException, else "line,locality,adminArea,countryName" without the parts the result lacks.
     */
    fun getAddressFromLatLng(latlng: LatLng): String {
        var address = ""
        if (AppUtils.isNetworkConnected(this)) {
            val geocoder: Geocoder
            val addresses: List<Address>?
            geocoder = Geocoder(this, Locale.getDefault())

            try {
                // Only one result is requested, and its fields are joined below.
                addresses = geocoder.getFromLocation(
                    latlng.latitude, latlng.longitude, 1
                )

                // For example, an address line "1 Main St" with locality "Springfield", adminArea
                // "IL" and country "United States" becomes "1 Main St,Springfield,IL,United
                // States". A missing locality just drops that segment.
                address =
                    addresses!![0].getAddressLine(0) // If any additional address line present than only, check with max available address lines by getMaxAddressLineIndex()
                addresses[0].locality?.let { address += ",$it" }
                addresses[0].adminArea?.let { address += ",$it" }
                addresses[0].countryName?.let { address += ",$it" }

            } catch (e: IOException) {
                e.printStackTrace()

            }
        }

        return address
    }

    // The screen's own names for the base's members and theme colours.
    private fun setupLocationClient() = checkLocationPermission()
    private val activity get() = mContext
    private fun getAppPreferences() = mPrefHelper
    private fun getDarkIconColor() = colorAccent
    private fun getDarkTintColor() = colorAccent
    private fun getDarkBackgroundColor() = colorDark
    private fun getLightColor() = Color.WHITE
    private fun getPrimaryColor() = statusBarColor

    companion object {

        /**
         * Does a blocking forward geocode and returns the first of up to five matches. It returns
         * null when no Geocoder is present, the lookup returns null or an empty list, or the
         * lookup throws. onSearchClick calls it on Dispatchers.IO.
         */
        fun geocodeAddress(context: Context?, addressString: String?): LatLng? {
            var latLng: LatLng? = null
            if (Geocoder.isPresent()) {
                // build a Geocoder object to translate addresses to locations
                val geocoder = Geocoder(context!!)
                try {
                    // addressList contains a list of addresses that are associated with addressString
                    val addressList: List<Address> = geocoder.getFromLocationName(addressString!!, 5)
                        ?: return null

                    // Use the first address in the addressList to extract the latitude and longitude
                    if (addressList.isNotEmpty()) {
                        val address: Address = addressList[0]
                        val latitude = address.latitude
                        val longitude = address.longitude
                        latLng = LatLng(latitude, longitude)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return latLng
        }
    }
}
