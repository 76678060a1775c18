/*
 * Shows the content of one scanned code and offers actions that depend on its zxing result type,
 * such as opening a link, sending mail or SMS, dialling, adding a contact or joining a Wi-Fi
 * network. The content arrives three ways: as extras of the starting intent in onCreate, as extras
 * returned for request 11, or as an image picked for request 12, which readBarcode decodes and
 * ResultParser splits into fields. Each path fills resultText, parsed1 to parsed3 and
 * barcodeFormat first and then calls showResult, which renders them and stores the share text and
 * title that onClick and saveScanToHistory read later. A location row asks for permission,
 * providers and network in turn, and then onLocationChanged stores the coordinates and a
 * reverse-geocoded address. Saving writes one QrScanned row with the date, time and location, and
 * skips text that is already stored.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.Contacts
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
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
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import entity.QrScanned
import databinding.ActivityResultScanBinding
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.scanner2.AppHelper
import app.scanner2.ViewVisibilityHelper
import com.google.zxing.common.HybridBinarizer
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.ToastUtils
import app.callbacks.AppUtils

/**
 * Inherits location, permission, ads and database members from ResultScanActivityBase. It is
 * itself the click listener for the rows that setClickListeners registers, and onClick dispatches
 * on their ids.
 */
class ResultScanActivity : ResultScanActivityBase(), View.OnClickListener {
    private lateinit var mBinding: ActivityResultScanBinding
    private var clipboardManager: ClipboardManager? = null
    /**
     * The main text of the code. showResult displays it and copies it into AppUtils as the share
     * text, which the duplicate check and the saved row both use.
     */
    private var resultText: String? = null
    /**
     * The meaning of parsed1 to parsed3 depends on barcodeFormat. For EMAIL_ADDRESS they are
     * recipients, subject and body. For SMS they are numbers and body. For WIFI they are
     * encryption, SSID and password. For ADDRESSBOOK they are names, phones and emails.
     */
    private var parsed1: String? = null
    private var parsed2: String? = null
    private var parsed3: String? = null
    /**
     * On the image path this holds the name of zxing's ParsedResultType, such as "URI" or "WIFI".
     * From extras it can be any string, such as "Barcode". showResult and onClick both branch on
     * it, and a null value selects no branch in showResult.
     */
    private var barcodeFormat: String? = null
    private var locationManager: LocationManager? = null

    /**
     * Set by applyTheme. If the theme preference is neither "dark" nor "light", these colours stay
     * 0, which as an ARGB value is fully transparent.
     */
    private var panelColor = 0
    private var textColor = 0
    private var backgroundColor = 0
    private var tintColor = 0
    /**
     * These stay empty until onLocationChanged receives a fix, and a save made before then stores
     * the empty strings.
     */
    private var latitude = ""
    private var longitude = ""
    /**
     * Captured once in onCreate, so a scan saved later keeps the time at which the screen opened.
     */
    private var dateText = ""
    private var timeText = ""
    /**
     * Receives the return from the location settings dialog. It checks the providers again: if
     * either one is on, the flow continues through onLocationGranted to checkLocationSettings; if
     * neither is on, the dialog is offered again. The `!!` relies on onCreate having set
     * locationManager before the dialog can be shown.
     */
    private val intentLauncher = registerForActivityResult(StartActivityForResult(), {
        val isGpsEnabled: Boolean = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled: Boolean = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (isGpsEnabled || isNetworkEnabled) {
            onPermissionGranted(false)
        } else {
            showGpsPromptIfNeeded()
        }
    })

    /**
     * Called by the base class with a fix. The coordinates are stored as decimal text, so a
     * latitude of 48.5 becomes "48.5". Any exception here is swallowed, and the location then
     * stays empty.
     */
    override fun onLocationChanged(location: Location) {
        try {
            val latLng = LatLng(location.latitude, location.longitude)
            latitude = "" + location.latitude

            longitude = "" + location.longitude
            ViewVisibilityHelper.show(mBinding.sv1)
            // addressFrom returns "" when offline or when the lookup fails. In that case only sv1
            // is shown and the address rows stay as they were. Its network lookup runs on the IO
            // dispatcher, and the rows are filled back on the main thread.
            lifecycleScope.launch {
                val address: String? = withContext(Dispatchers.IO) { addressFrom(latLng) }
                if (address != null && address != "") {
                    ViewVisibilityHelper.show(mBinding.txt0)
                    ViewVisibilityHelper.show(mBinding.txt1)
                    ViewVisibilityHelper.show(mBinding.sv1)
                    mBinding.txt1.text = address
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Reached from the back button through onBackButtonPressed.
     */
    override fun onSetup() {
        finishWithResult()
    }

    /**
     * Handles two request codes. Request 11 returns already-parsed extras. Request 12 returns an
     * image Uri, which is decoded and parsed here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            // Reads the same extra keys that onCreate reads from the starting intent.
            requestCode == 11 && resultCode == RESULT_OK && intent != null -> {
                resultText = intent.getStringExtra("Result")
                parsed1 = intent.getStringExtra("Result1")
                parsed2 = intent.getStringExtra("Result2")
                parsed3 = intent.getStringExtra("Result3")
                barcodeFormat = intent.getStringExtra("BarcodeFormat")
                showResult()
            }

            requestCode == 12 && resultCode == RESULT_OK && intent != null && intent.data != null -> {
                var inputStream: InputStream? = null
                try {
                    inputStream = contentResolver.openInputStream(intent.data!!)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                // If the Uri cannot be opened, the method returns and the screen keeps its current
                // content.
                if (inputStream == null) return
                // A file that is no image decodes to null, and the screen then keeps its content too.
                val imageBitmap = inputStream.use { BitmapFactory.decodeStream(it) } ?: return
                val stream = ByteArrayOutputStream()
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream)


                // readBarcode returns null when no code is found, and nothing changes on screen in
                // that case.
                val result = readBarcode(imageBitmap)
                if (result != null) {
                    // ResultParser classifies the raw text into a typed result, and its type name
                    // becomes barcodeFormat.
                    val qrCodeScanned: ParsedResult = ResultParser.parseResult(result)
                    barcodeFormat = qrCodeScanned.type.toString()
                    resultText = qrCodeScanned.displayResult.trim()
                    when (barcodeFormat) {
                        "URI" -> {
                            AppUtils.setShareTitle("Url")
                            if (!resultText!!.contains("http://") &&
                                resultText!!.contains("https://")
                            ) {
                                resultText = result.text
                            } else if (resultText!!.contains("http://") && !resultText!!.contains(
                                    "https://"
                                )
                            ) {
                                resultText = result.text
                            } else if (!resultText!!.contains("http://") && !resultText!!.contains(
                                    "https://"
                                )
                            ) {
                                resultText = "http://" + result.text
                            }
                        }

                        "EMAIL_ADDRESS" -> {
                            AppUtils.setShareTitle(getString(2131886262))
                            val emailResult = qrCodeScanned as EmailAddressParsedResult
                            parsed1 = Arrays.toString(emailResult.tos).replace("[", "")
                                .replace("]", "").trim()
                            parsed2 = Arrays.toString(arrayOf(emailResult.subject))
                                .replace("[", "").replace("]", "").trim()
                            parsed3 = Arrays.toString(arrayOf(emailResult.body)).replace("[", "")
                                .replace("]", "").trim()
                        }

                        "SMS" -> {
                            AppUtils.setShareTitle("Message")

                            val smsResult = qrCodeScanned as SMSParsedResult
                            // With several numbers, parsed1 becomes something like "123, 456", and
                            // sendSms and addContactPhone pass it on exactly as it is.
                            parsed1 = Arrays.toString(smsResult.numbers).replace("[", "")
                                .replace("]", "").trim()
                            parsed2 = Arrays.toString(arrayOf(smsResult.body)).replace("[", "")
                                .replace("]", "").trim()
                        }

                        "WIFI" -> {
                            AppUtils.setShareTitle("Wifi")
                            val wifiResult = qrCodeScanned as WifiParsedResult
                            // The encryption text, such as "WPA" or "WEP", is what connectWifi
                            // compares against.
                            parsed1 = Arrays.toString(arrayOf(wifiResult.networkEncryption))
                                .replace("[", "").replace("]", "").trim()
                            parsed2 = Arrays.toString(arrayOf(wifiResult.ssid)).replace("[", "")
                                .replace("]", "").trim()
                            parsed3 = Arrays.toString(arrayOf(wifiResult.password)).replace("[", "")
                                .replace("]", "").trim()
                        }

                        "ADDRESSBOOK" -> {
                            AppUtils.setShareTitle(getString(2131886213))
                            val addressBookResult = qrCodeScanned as AddressBookParsedResult
                            // Names, phones and emails are each joined into one comma-separated
                            // string, which addAddressBookContact passes as single extras.
                            parsed1 = Arrays.toString(addressBookResult.names).replace("[", "")
                                .replace("]", "").trim()
                            parsed2 = Arrays.toString(addressBookResult.phoneNumbers)
                                .replace("[", "").replace("]", "").trim()
                            parsed3 = Arrays.toString(addressBookResult.emails).replace("[", "")
                                .replace("]", "").trim()
                        }
                    }

                    // Formats not matched above, such as TEXT or TEL, keep only resultText here,
                    // and any parsed fields left from an earlier result stay as they were.
                    showResult()
                }
            }
        }
    }

    /**
     * Dispatches on the view id. A registered view does something only if its id is one of the
     * four handled ids.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // The primary action for each format. Any format not listed, including "Barcode", GEO
            // or null, falls through to the web search at the end of this branch.
            R.id.search_web -> {
                if (barcodeFormat == "TEXT") searchWeb(resultText)
                if (barcodeFormat == "URI") openWebPage()
                if (barcodeFormat == "EMAIL_ADDRESS") sendEmail()
                if (barcodeFormat == "TEL") addContactPhone(resultText)
                if (barcodeFormat == "SMS") sendSms()
                if (barcodeFormat == "WIFI") connectWifi()
                if (barcodeFormat == "ADDRESSBOOK") addAddressBookContact()
                if (barcodeFormat == "PRODUCT") searchWeb(resultText)
                if (barcodeFormat != "TEXT" && barcodeFormat != "URI" &&
                    barcodeFormat != "TEL" && barcodeFormat != "WIFI" &&
                    barcodeFormat != "SMS" && barcodeFormat != "EMAIL_ADDRESS" &&
                    barcodeFormat != "ADDRESSBOOK" && barcodeFormat != "PRODUCT") {
                    searchWeb(resultText)
                }
            }

            // The secondary action. Formats other than these four do nothing here, and showResult
            // shows the add row only for these four.
            R.id.add_contact -> {
                if (barcodeFormat == "EMAIL_ADDRESS") addContactEmail()
                if (barcodeFormat == "TEL") dialNumber(resultText)
                if (barcodeFormat == "SMS") addContactPhone(parsed1)
                if (barcodeFormat == "ADDRESSBOOK") dialNumber(parsed2)
            }

            // Copies the displayed text rather than resultText. For WIFI this is the composed
            // "Network/Password/Type" text.
            R.id.copy -> if (clipboardManager != null) {
                clipboardManager!!.setPrimaryClip(
                    ClipData.newPlainText(
                        "text",
                        mBinding.tvResult.text.toString().trim())
                )
                AppUtils.showToast(this, "Copied")
            }

            R.id.share -> {
                AppHelper.shareText(mBinding.tvResult.text.toString(), getActivityContext())

            }
        }
    }

    /**
     * mBinding must be inflated before applyTheme, setClickListeners and showResult, because all
     * three use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityResultScanBinding.inflate(
            layoutInflater
        )
        AppUtils.setAdsEnabled(true)
        val view = mBinding.root
        setContentView(view)
        val isAdsEnabled = AppUtils.isAdsEnabled()
        showNativeAd(isAdsEnabled, mBinding.adFrame)
        applyTheme()
        // Must be set before the location row or the intent launcher can run, since both
        // dereference it.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        // The date is formatted as year-month-day, and the time in 24-hour form with seconds. Both
        // use Locale.US, so the digits do not vary with the device language.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = sdf.format(Date())
        dateText = currentDate
        val sdf1 = SimpleDateFormat("HH:mm:ss", Locale.US)
        val currentTime = sdf1.format(Date())
        timeText = currentTime

        if (dateText.isNotEmpty() || dateText != "") {

            mBinding.tvDateLabel.text = getString(2131886228) + ":"
            mBinding.tvDate.text = "" + dateText
        }
        if (timeText.isNotEmpty() || timeText != "") {

            mBinding.tvTimeLabel.text = "" + getString(2131886611)
            mBinding.tvTime.text = "" + timeText

        }

        // The checks run in this order: permission, then providers, then network. The address
        // lookup in addressFrom needs the network, so without it the user only gets a toast.
        mBinding.llLocation.setOnClickListener {
            if (isLocationPermissionDenied()) {
                requestLocation()
            } else if (isGpsDisabled()) {
                AppHelper.showLocationDialog(getActivityContext(), intentLauncher)
            } else if (getNetworkChecker().isConnected()) {
                checkLocationSettings()
            } else {
                ToastUtils.showToast(this, getString(2131886355))
            }
        }
        setClickListeners()
        mBinding.ivBack.setOnClickListener { onBackButtonPressed() }

        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val extras = intent.extras
        // When the intent has no extras, nothing is shown and the save row gets no listener.
        if (extras != null) {
            resultText = extras.getString("Result")
            barcodeFormat = extras.getString("BarcodeFormat")

            // A separate display label is preferred when one is supplied. Otherwise the raw format
            // string is shown.
            if (extras.getString("tvBarcodeFormat") != null) {
                mBinding.tvFormat.text = extras.getString("tvBarcodeFormat")
            } else {
                mBinding.tvFormat.text = barcodeFormat
            }
            parsed1 = extras.getString("Result1")
            parsed2 = extras.getString("Result2")
            parsed3 = extras.getString("Result3")
            showResult()
            // Exceptions thrown while the save coroutine is being started are swallowed, so a
            // failed tap gives no feedback.
            mBinding.llSave.setOnClickListener {
                try {
                    saveScanToHistory()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Copies every ARGB pixel, row by row with a stride equal to the width, so an 800×600 image
     * fills 480,000 ints. HybridBinarizer turns luminance into black and white, and
     * MultiFormatReader tries its supported formats. Any failure, including finding no code,
     * yields null.
     */
    private fun readBarcode(barcodeBitmap: Bitmap): Result? {
        val pixels =
            IntArray(barcodeBitmap.width * barcodeBitmap.height)
        barcodeBitmap.getPixels(
            pixels,
            0,
            barcodeBitmap.width,
            0,
            0,
            barcodeBitmap.width,
            barcodeBitmap.height
        )
        return try {
            val source =
                RGBLuminanceSource(barcodeBitmap.width, barcodeBitmap.height, pixels)
            val bitmap =
                BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()
            reader.decode(bitmap)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs on a new IO scope that is not tied to the activity's lifecycle. The title and text come
     * from AppUtils, where showResult put them, so showResult must have run first. Toasts and the
     * history notice switch to the main dispatcher.
     */
    private fun saveScanToHistory() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                // Duplicates are detected by identical share text only, so the same text scanned
                // from a different format counts as already saved.
                val existingCount = getScanDao().countByQrString(AppUtils.getShareText())

                if (existingCount > 0) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(
                            this@ResultScanActivity,
                            getString(2131886132)
                        )
                    }
                    return@launch
                } else {
                    try {
                        // The arguments follow QrScanned's constructor order, which takes
                        // longitude before latitude. Empty coordinate strings are stored when no
                        // fix has arrived.
                        val model = QrScanned(
                            null,
                            AppUtils.getShareTitle(),
                            AppUtils.getShareText(),
                            timeText,
                            dateText,
                            longitude,
                            latitude,
                            0
                        )
                        try {
                            getScanDao().insert(model)
                            withContext(Dispatchers.Main) {
                                // Notifies any observer of historyChanged, inside the Main
                                // context, that a row was added.
                                viewModel.historyChanged
                                    .setValue(getString(2131886124))
                                ToastUtils.showToast(
                                    this@ResultScanActivity,
                                    getString(2131886561)
                                )
                            }
                        } catch (ex: Exception) {
                            // A failed insert shows a different toast than a duplicate does.
                            withContext(Dispatchers.Main) {
                                ToastUtils.showToast(
                                    this@ResultScanActivity,
                                    getString(2131886291)
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Returns true only when both the GPS and the network providers are off. The `!!` throws if
     * onCreate has not set locationManager.
     */
    private fun isGpsDisabled(): Boolean {
        val isGpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
        val isNetworkEnabled =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)!!

        // Return true if both GPS and Network providers are disabled
        return !isGpsEnabled && !isNetworkEnabled
    }

    /**
     * ACTION_INSERT with the contacts content type opens the contact editor with the email already
     * filled in. If no app handles it, the exception is swallowed.
     */
    fun addContactEmail() {
        try {
            val sendIntent =
                Intent(Intent.ACTION_INSERT)
            sendIntent.type = Contacts.CONTENT_TYPE
            sendIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, parsed1)
            startActivity(sendIntent)
        } catch (ex: Exception) {
        }

    }

    /**
     * Fills name, phone and email from the comma-joined strings that the image path builds.
     */
    fun addAddressBookContact() {
        try {
            val sendIntent =
                Intent(Intent.ACTION_INSERT)
            sendIntent.type = Contacts.CONTENT_TYPE
            sendIntent.putExtra(ContactsContract.Intents.Insert.NAME, parsed1)
            sendIntent.putExtra(ContactsContract.Intents.Insert.PHONE, parsed2)
            sendIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, parsed3)
            startActivity(sendIntent)
        } catch (ex: Exception) {
        }

    }

    /**
     * Passes resultText unencoded. searchWeb, by contrast, URL-encodes its text before passing it.
     */
    fun openWebPage() {
        try {
            if (getNetworkChecker().isConnected()) {
                ViewVisibilityHelper.startsActivity(
                    this,
                    WebViewActivity::class.java,
                    false
                ) {
                    putExtra("webtext", resultText)
                }
            } else { // displaying a toast message.
                ToastUtils.showToast(this, getString(2131886355))
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * The "smsto:" Uri takes parsed1 as it is, and the body goes in the "sms_body" extra.
     */
    fun sendSms() {
        try {
            val smsIntent =
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + parsed1))
            smsIntent.putExtra("sms_body", parsed2)
            startActivity(smsIntent)
        } catch (ex: Exception) {
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. A null
     * number becomes "tel:null".
     */
    fun dialNumber(phoneNum: String?) {
        try {
            val intent = Intent(
                Intent.ACTION_DIAL, Uri.parse(
                    "tel:$phoneNum"
                )
            )
            startActivity(intent)
        } catch (ex: Exception) {
        }

    }

    /**
     * The empty "mailto:" data limits handlers to mail apps, while the recipients travel in
     * EXTRA_EMAIL as a one-element array. If no app resolves the intent, nothing happens.
     */
    fun sendEmail() {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // only email apps should handle this
                putExtra(Intent.EXTRA_EMAIL, arrayOf(parsed1))
                putExtra(Intent.EXTRA_SUBJECT, parsed2)
                putExtra(Intent.EXTRA_TEXT, parsed3)
            }
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(intent, "Email via"))
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * URL-encodes the text, so "red shoes" becomes "red+shoes". A null input makes URLEncoder
     * throw, which is caught, and the method then returns without opening anything.
     */
    fun searchWeb(contents: String?) {
        var str = contents
        try {
            str = URLEncoder.encode(contents, "UTF-8")
        } catch (ex: Exception) {
            ex.printStackTrace()
            str = null
        }

        if (str == null) return

        try {
            if (getNetworkChecker().isConnected()) {
                ViewVisibilityHelper.startsActivity(
                    this,
                    WebViewActivity::class.java
                ) {
                    putExtra("webtext", str.toString())
                }
            } else { // displaying a toast message.
                ToastUtils.showToast(this, getString(2131886355))
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Uses WifiConfiguration and WifiManager calls. showResult hides this action from Android 10,
     * so this method is reached only on earlier versions. Failures, including an unsupported call,
     * are swallowed.
     */
    fun connectWifi() {

        try {
            var SSID: String
            var Password: String
            // WifiConfiguration expects the SSID and key in double quotes, so MyNet becomes
            // "\"MyNet\"". A null parsed2 becomes "\"null\"".
            SSID = String.format("\"%s\"", parsed2)
            Password = String.format("\"%s\"", parsed3)

            val wifiConfig =
                WifiConfiguration()
            wifiConfig.SSID = SSID
            // parsed1 is the encryption. WEP takes the password as its key. "nopass", which zxing
            // also gives a code with no T: (the app's own codes), is open when there is no password
            // (the text "null" when P: is missing). The rest take it as a WPA key.
            if (parsed1 == "WEP") {
                wifiConfig.wepKeys[0] = Password
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else if (parsed1 == "nopass" && (parsed3.isNullOrEmpty() || parsed3 == "null")) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else {
                wifiConfig.preSharedKey = Password
            }
            val wifiManager =
                applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            // Wi-Fi is turned on first when it is off, before the network is added.
            if (!wifiManager.isWifiEnabled) {
                wifiManager.isWifiEnabled = true
            }
            // The network is added, its id is used to enable it with the other networks disabled,
            // and then a reconnect is requested.
            val netId = wifiManager.addNetwork(wifiConfig)
            wifiManager.disconnect()
            wifiManager.enableNetwork(netId, true)
            wifiManager.reconnect()
        } catch (ex: Exception) {
        }

    }

    /**
     * Used for TEL with the whole text and for SMS with parsed1, which can hold several
     * comma-joined numbers.
     */
    fun addContactPhone(phoneNumber: String?) {
        try {
            val sendIntent =
                Intent(Intent.ACTION_INSERT)
            sendIntent.type = Contacts.CONTENT_TYPE
            sendIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
            startActivity(sendIntent)
        } catch (ex: Exception) {
        }

    }

    /**
     * Chooses colours from the theme preference. In the light theme the panel takes the primary
     * text colour and the tint takes the light background colour. Any other theme value leaves the
     * colour fields unchanged.
     */
    fun applyTheme() {
        val theme = getAppPreferences().getThemeMode()
        if (theme == "dark") {
            backgroundColor = getDarkBackground()
            panelColor = getDarkPanel()
            textColor = getPrimaryText()
            tintColor = getPrimaryText()
            mBinding.txt1.setTextColor(textColor)
            // The `!!` throws if the drawable cannot be loaded.
            mBinding.addressBackground.background = ContextCompat.getDrawable(
                getActivityContext(),
                2131165867
            )!!
            mBinding.tvResult.setTextColor(textColor)
        } else {
            if (theme == "light") {
                backgroundColor = getLightBackground()
                panelColor = getPrimaryText()
                textColor = ContextCompat.getColor(
                    getActivityContext(),
                    2131034145
                )
                tintColor = getLightBackground()
                mBinding.txt1.setTextColor(textColor)
            }
        }
        // Applied in every case, so with an unknown theme the views receive whatever the colour
        // fields already hold, which is 0 on first use.
        mBinding.rootLayout.setBackgroundColor(backgroundColor)
        mBinding.resultCard.setBackgroundColor(panelColor)

        mBinding.ivAction.setColorFilter(tintColor)
        mBinding.ivCopy.setColorFilter(tintColor)
        mBinding.ivAdd.setColorFilter(tintColor)
        mBinding.ivSave.setColorFilter(tintColor)
        mBinding.ivShare.setColorFilter(tintColor)
        mBinding.ivLocation.setColorFilter(tintColor)

        mBinding.tvDateLabel.setTextColor(tintColor)
        mBinding.tvTimeLabel.setTextColor(tintColor)
        mBinding.tvDate.setTextColor(textColor)
        mBinding.tvTime.setTextColor(textColor)

        mBinding.txt0.setTextColor(textColor)
        mBinding.tvAction.setTextColor(textColor)
        mBinding.tvAdd.setTextColor(textColor)
        mBinding.tvCopy.setTextColor(textColor)
        mBinding.tvShare.setTextColor(textColor)
        mBinding.tvSave.setTextColor(textColor)
        mBinding.tvLocation.setTextColor(textColor)
    }

    /**
     * Resets the shared scan counter before closing the screen.
     */
    fun finishWithResult() {
        AppUtils.setScanCount(0)
        finish()
    }


    /**
     * Returns true only when neither fine nor coarse location is granted, so coarse permission
     * alone counts as enough.
     */
    fun isLocationPermissionDenied(): Boolean {
        val fineLocationResult = ContextCompat.checkSelfPermission(
            getActivityContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationResult = ContextCompat.checkSelfPermission(
            getActivityContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return fineLocationResult != PackageManager.PERMISSION_GRANTED && coarseLocationResult != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Blocking reverse geocoding, called on the IO dispatcher. It builds the address line,
     * locality, admin area and country joined by commas, and a missing part appears as the text
     * "null". With no network, an empty result list or any exception, it returns "" or the part
     * built so far.
     */
    fun addressFrom(latlng: LatLng): String {
        var address: String? = ""
        if (AppUtils.isNetworkConnected(this)) {
            try {
                val geocoder = Geocoder(this, Locale.getDefault())
                val addresses =
                    geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1)
                address = addresses!![0].getAddressLine(
                    0
                )
                address = address + "," + addresses.get(
                    0
                ).locality
                address = address + "," + addresses.get(
                    0
                ).adminArea
                address = address + "," + addresses.get(
                    0
                ).countryName
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return address!!
    }

    /**
     * Checks again that at least one location permission is held before the settings check. If
     * neither is held, it returns quietly.
     */
    override fun onLocationGranted(fromSettings: Boolean) {
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            checkLocationSettings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Left empty, so there is no permission state here to reset.
     */
    override fun resetPermissionState() {}

    fun setClickListeners() {
        mBinding.llCopy.setOnClickListener(this)
        mBinding.llAction.setOnClickListener(this)
        mBinding.llShare.setOnClickListener(this)
        mBinding.ivAdd.setOnClickListener(this)
        mBinding.llAdd.setOnClickListener(this)
    }

    /**
     * Must run after resultText, the parsed fields and barcodeFormat are set. The share text
     * becomes resultText as text, so a null resultText is stored as "null".
     */
    fun showResult() {
        // The add row is hidden first, and only the formats that use it show it again; the action
        // row, which WIFI hides from Android 10, is shown again. This keeps a repeated call, as
        // from onActivityResult, from leaving a stale or missing button.
        mBinding.llAdd.visibility = View.GONE
        mBinding.llAction.visibility = View.VISIBLE
        AppUtils.setShareText(resultText.toString())
        mBinding.tvResult.text = resultText
        if (barcodeFormat != null) {
            // Shows the format string in a long toast each time a result is rendered.
            ToastUtils.showLongToast(this, "code formate::: $barcodeFormat")
            // The title saved with the scan, for the types whose branch below sets none.
            AppUtils.setShareTitle(getString(when (barcodeFormat) {
                "TEL" -> R.string.phone
                "GEO" -> R.string.location
                "CALENDAR" -> R.string.calendar_event
                "ISBN" -> R.string.isbn
                else -> R.string.text_label
            }))
            // The branches below replace the default title for their own formats. "Barcode" is no
            // zxing type and can only arrive through extras.
            when (barcodeFormat) {
                "Barcode" -> {
                    AppUtils.setShareTitle("Barcode")
                    mBinding.tvResult.text = resultText
                }

                "TEXT" -> {
                    AppUtils.setShareTitle("Text")
                    mBinding.tvResult.text = resultText
                }

                "URI" -> {
                    AppUtils.setShareTitle("Url")
                    mBinding.tvResult.text = resultText
                }

                "EMAIL_ADDRESS" -> {
                    AppUtils.setShareTitle(getString(2131886262))
                    mBinding.tvResult.text = resultText
                    mBinding.ivAction.setImageResource(2131165375)
                    mBinding.tvAction.text = getString(2131886262)
                    ViewVisibilityHelper.show(mBinding.llAdd)
                    mBinding.ivAdd.setImageResource(2131165359)
                    mBinding.tvAdd.text = getString(2131886213)
                }

                "TEL" -> {
                    mBinding.tvResult.text = resultText
                    ViewVisibilityHelper.show(mBinding.llAdd)
                    mBinding.ivAdd.setImageResource(2131165336)
                    mBinding.tvAdd.text = getString(2131886155)
                    mBinding.ivAction.setImageResource(2131165359)
                    mBinding.tvAction.text = getString(2131886213)
                }

                "SMS" -> {
                    AppUtils.setShareTitle("Message")
                    mBinding.tvResult.text = resultText
                    mBinding.ivAction.setImageResource(2131165870)
                    mBinding.tvAction.text = getString(2131886425)
                    ViewVisibilityHelper.show(mBinding.llAdd)
                    mBinding.ivAdd.setImageResource(2131165359)
                    mBinding.tvAdd.text = getString(2131886213)
                }

                "WIFI" -> {
                    AppUtils.setShareTitle("Wifi")
                    // WIFI shows composed text instead of resultText. A missing field appears as
                    // "null".
                    mBinding.tvResult.text = "Network: $parsed2\nPassword: $parsed3\nType: $parsed1"
                    // From Android 10 the action row is hidden, so connectWifi cannot be reached
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mBinding.llAction.visibility = View.GONE
                    } else {
                        mBinding.ivAction.setImageResource(2131165909)
                        mBinding.tvAction.text = getString(2131886644)
                    }
                }

                "ADDRESSBOOK" -> {
                    AppUtils.setShareTitle(getString(2131886213))
                    mBinding.tvResult.text = resultText
                    ViewVisibilityHelper.show(mBinding.llAdd)
                    mBinding.ivAction.setImageResource(2131165359)
                    mBinding.tvAction.text = getString(2131886213)
                    mBinding.ivAdd.setImageResource(2131165336)
                    mBinding.tvAdd.text = getString(2131886155)
                }

                "PRODUCT" -> {
                    AppUtils.setShareTitle("Barcode")
                    mBinding.tvResult.text = resultText
                    mBinding.ivAction.setImageResource(2131165747)
                    mBinding.tvAction.text = getString(2131886154)
                }

                else -> if (!barcodeFormat.equals("TEXT")) {
                    if (!barcodeFormat.equals("URI")) {
                        if (!barcodeFormat.equals("TEL")) {
                            if (!barcodeFormat.equals("WIFI")) {
                                if (!barcodeFormat.equals("SMS")) {
                                    if (!barcodeFormat.equals("EMAIL_ADDRESS")) {
                                        if (!barcodeFormat.equals("ADDRESSBOOK")) {
                                            if (!barcodeFormat.equals("PRODUCT")) {
                                                mBinding.tvResult.text = resultText
                                                mBinding.ivAction.setImageResource(2131165747)
                                                mBinding.tvAction.text = getString(2131886154)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers the location settings dialog again only while both providers stay off. If
     * locationManager is null, it does nothing.
     */
    fun showGpsPromptIfNeeded() {
        locationManager?.let { manager ->
            val isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (!isGpsEnabled && !isNetworkEnabled) {
                AppHelper.showLocationDialog(getActivityContext(), intentLauncher)
            }
        }
    }

    // The screen's own names for the base's members and theme colours.
    private fun onBackButtonPressed() = onSetup()
    private fun onPermissionGranted(fromSettings: Boolean) = onLocationGranted(fromSettings)
    private fun requestLocation() = checkLocationPermission()
    private fun getActivityContext() = mContext
    private fun getNetworkChecker() = internetController
    private fun getScanDao() = qrScannedDao
    private fun getAppPreferences() = mPrefHelper
    private fun getDarkBackground() = colorDark
    private fun getDarkPanel() = ContextCompat.getColor(mContext, R.color.dark_surface)
    private fun getPrimaryText() = ContextCompat.getColor(mContext, R.color.white_text)
    private fun getLightBackground() = statusBarColor


}
