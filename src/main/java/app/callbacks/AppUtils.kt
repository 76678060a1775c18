/*
 * Holds process-wide state as one Kotlin object: ad placement switches and timing values, flags
 * that one screen sets and another reads (full-screen ad showing, app paused, ads on, which
 * history list an item came from), the title and text to share, and the history item being opened.
 * It also offers stateless helpers that launch activities and store pages, check connectivity,
 * validate phone numbers, URLs, emails and free text, show toasts, log analytics events and hide
 * the keyboard. Every field is a plain var with no locking, and nothing here writes any of them to
 * storage, so they start from the values below again whenever the process restarts.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.model.QrObject
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.google.firebase.analytics.FirebaseAnalytics
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

object AppUtils {

    var qrSaved = false

    var showInterstitial = false

    var purchaseDone = false

    /**
     * Has no initial value, so calling getTempQrObject or reading this field before
     * setTempQrObject throws UninitializedPropertyAccessException; the screen that opens a history
     * item must set it first, along with setSelectedMode.
     */
    lateinit var temp_qr_object: QrObject
    fun getTempQrObject() = temp_qr_object
    fun setTempQrObject(item: QrObject) {
        temp_qr_object = item
    }

    var adLoadOrder = "load_admob_facebook"

    var retryDelay = 1L
    var loadTimeout = 15L
    var counterStep = 1L
    var adInterval = 1L
    var appOpenAdEnabled = true
    var splashAdEnabled = true

    var storageGranted = true

    var ratingPrompt = true

    var interstitialLoaded = true

    var maxRetries = 10L

    var bannerEnabled = true

    var introShown = true

    var splashNativeEnabled = true
    var homeNativeEnabled = true
    var homeBannerEnabled = true
    var scanInterstitialEnabled = true
    var scanResultNativeEnabled = true
    var historyNativeEnabled = true
    var historyBannerEnabled = true
    var createInterstitialEnabled = true
    var createNativeEnabled = true
    var settingsNativeEnabled = true
    var languageNativeEnabled = true
    var onboardingNativeEnabled = true
    var exitNativeEnabled = true
    var resumeAdEnabled = true
    var backInterstitialEnabled = true
    var galleryNativeEnabled = true
    var favoritesNativeEnabled = true
    var generateResultNativeEnabled = true
    var premiumScreenEnabled = true
    var consentRequired = true
    var collapsibleBannerEnabled = true
    var rewardedAdEnabled = true
    var themeNativeEnabled = true

    var counterKey = "KEY_COUNTER_APP"
    var storedKey = "lprawonedsg"
    var adFrequency = 2
    var lastResult = ""
    var targetPackageName = "com.pelvalor.qr.code.reader.qr"

    @JvmField
    var shareTitle = ""
    @JvmField
    var shareText = ""
    fun getShareTitle() = shareTitle
    fun setShareTitle(title: String) {
        shareTitle = title
    }
    fun getShareText() = shareText
    /**
     * logValue also calls this setter, so logging a created code's text replaces any share text
     * set earlier, and the next getShareText returns it.
     */
    fun setShareText(text: String) {
        shareText = text
    }

    /** The text of a created code, shown and saved by the next screen. */
    fun logValue(text: String) = setShareText(text)

    // Runtime state: each flag is set by one part of the app and read by another.
    private var fullScreenAdShowing = false
    /**
     * Starts true, so isAppOpenAdSuppressed() returns false until setAppOpenAdAllowed(false) is
     * called.
     */
    private var appOpenAdAllowed = true
    private var appPaused = false
    private var adsOn = true
    private var currentListType = 0
    private var scanCount = 0
    var isLoadingOverlayEnabled = true
    var isLoadingDialogEnabled = true

    fun setAdShowing(showing: Boolean) {
        fullScreenAdShowing = showing
    }
    /**
     * Writes the same flag as setAdShowing, so an app-open ad and any other full-screen ad are not
     * told apart: isFullScreenAdShowing and isAdSuppressed return the same value for both.
     */
    fun setAppOpenAdShowing(showing: Boolean) = setAdShowing(showing)
    fun isFullScreenAdShowing() = fullScreenAdShowing
    fun isAdSuppressed() = fullScreenAdShowing
    fun setAppOpenAdAllowed(allowed: Boolean) {
        appOpenAdAllowed = allowed
    }
    /**
     * Returns the inverse of the stored flag: after setAppOpenAdAllowed(false), this returns true.
     */
    fun isAppOpenAdSuppressed() = !appOpenAdAllowed
    fun isAppOpenAdEnabled() = appOpenAdEnabled
    /** The scanner leaves for the gallery picker: no app-open ad on the way back. */
    fun setScannerActive(active: Boolean) {
        // Writes appOpenAdEnabled, the same field that isAppOpenAdEnabled returns, so
        // setScannerActive(false) makes isAppOpenAdEnabled() false until setScannerActive(true) or
        // a direct write sets it back.
        appOpenAdEnabled = active
    }
    fun setAppPaused(paused: Boolean) {
        appPaused = paused
    }
    /**
     * Alias of setAppPaused; both feed isAdPaused.
     */
    fun setAppInBackground(background: Boolean) = setAppPaused(background)
    fun isAdPaused() = appPaused
    fun setAdsEnabled(enabled: Boolean) {
        adsOn = enabled
    }
    fun isAdsEnabled() = adsOn
    /** Which history list (0 created, 1 scanned) the item in temp_qr_object comes from. */
    fun setSelectedMode(mode: Int) {
        currentListType = mode
    }
    fun getListType() = currentListType
    fun setScanCount(count: Int) {
        scanCount = count
    }
    /** SharedPreferences files of the history kept by earlier versions; the home tabs import them once. */
    fun getHistoryPrefsName() = "qr_history"
    /**
     * Both names are fixed strings; the one-time import finds the old history only if these match
     * the SharedPreferences files that were written.
     */
    fun getScanPrefsName() = "scan_history"

    /**
     * The custom accessors only read and write the backing field, so this behaves like a plain var
     * that starts true.
     */
    var ratingShown = true
        get() = field

        set(value) {
            field = value
        }

    /**
     * Builds an explicit intent for classToLaunch. Any failure, such as a null class, is printed
     * and swallowed, so the caller gets no signal that nothing started.
     */
    fun startActivityFor(context: Context, classToLaunch: Class<*>?) {
        try {
            val intent = Intent(context, classToLaunch)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareApp(activity: Context) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity.getString(R.string.app_name)
            )

            // The message text is a store link built from this context's own package name, so it
            // follows whatever application id the build uses.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=${activity.packageName}"
            )
            // Starts the chooser only when some app handles ACTION_SEND text. Otherwise, and on
            // any exception, the method returns without telling the user.
            if (shareIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only when the active network carries Wi-Fi or cellular transport (API 23+), or
     * on older devices when activeNetworkInfo reports connected. With no active network the
     * capabilities are null and the result is false; an Ethernet-only link on API 23+ also gives
     * false.
     */
    fun isNetworkConnected(context: Activity): Boolean {
        var result = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = true
                }
            }
        } else {
            val networkCapability = cm.activeNetworkInfo
            networkCapability?.let {
                if (it.isConnected) result = true
            }
        }
        return result
    }

    fun showMessage(context: Activity, toastStr: String) = showToast(context, toastStr)

    fun showToast(context: Activity, toastStr: String) {
        try {
            // Skips the toast while the activity is finishing; exceptions from Toast are printed,
            // not rethrown.
            if (!context.isFinishing) {
                Toast.makeText(context, "" + toastStr, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isPackageInstalled(context: Context, packagename: String?): Boolean {
        val pm = context.packageManager
        try {
            // packagename must not be null: the !! throws NullPointerException, which the catch
            // below does not handle, so it reaches the caller. Only whether the lookup succeeds
            // matters here; the returned info is discarded.
            pm.getPackageInfo(packagename!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Creates a fresh PhoneNumberUtil on each call, parses mNumber with mRegion as the default
     * region for numbers written without a leading "+", then asks the library whether the result
     * is a valid number. Text that cannot be parsed is logged to standard error and yields false.
     * A national-form number is checked against mRegion's rules, while a "+" international form
     * parses whatever mRegion is.
     */
    fun isValidPhoneNumber(context: Context?, mNumber: String?, mRegion: String?): Boolean {
        var isValid = false
        val phoneUtil = PhoneNumberUtil.createInstance(context)
        var phoneNumber: Phonenumber.PhoneNumber
        try {
            phoneNumber = phoneUtil.parse(mNumber, mRegion)
            isValid = phoneUtil.isValidNumber(phoneNumber)
            return isValid
        } catch (ex: NumberParseException) {
            System.err.println("NumberParseException was thrown: $ex")
        }
        return false
    }

    fun isValidUrl(mUrl: String): Boolean {
        val url = mUrl.lowercase(Locale.getDefault())
        if (url.contains("www") &&
            mUrl.lowercase(Locale.getDefault()).contains(".")
        ) {
            return true
        } else if (mUrl.lowercase(Locale.getDefault()).contains("https://") ||
            mUrl.lowercase(Locale.getDefault()).contains("http://")
        ) {
            return mUrl.contains(".")
        }
        return false
    }

    /**
     * A null argument gives false. Otherwise the whole text must match the platform's
     * Patterns.EMAIL_ADDRESS with no trimming, so a trailing space makes it fail.
     */
    fun isValidEmail(mEmail: CharSequence?): Boolean {
        try {
            return (mEmail != null &&
                    Patterns.EMAIL_ADDRESS.matcher(mEmail).matches())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The trim predicate removes every leading and trailing character at or below the space
     * character, control characters included. So "  ab\n" trims to "ab" (length 2) and fails,
     * while " abc " trims to "abc" and passes.
     */
    fun isValidField(mString: String): Boolean {
        try {
            // trimmed text must be longer than two characters
            return (mString.isNotEmpty() && mString.trim { it <= ' ' }.length > 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Uses the same trim rule as isValidField, but one remaining character is enough: "\t \n"
     * trims to empty and fails, while " a " passes.
     */
    fun isValidText(mString: String): Boolean {
        try {
            // trimmed text must not be empty
            return (mString.isNotEmpty() && mString.trim { it <= ' ' }.length > 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Opens the store's developer page in whatever app handles ACTION_VIEW for that URI. If none
     * resolves, or anything throws, nothing happens and the user is not told.
     */
    fun openDeveloperStore(activity: Activity) {
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Alias of sendAnalytics.
     */
    fun logEvent(activity: Activity?, name: String) = sendAnalytics(activity, name)

    /**
     * Writes a debug log line first, then logs an event with the given name and an empty Bundle
     * through Firebase Analytics. A null activity makes the !! throw; that exception, like any
     * from Firebase, is swallowed, so no event is recorded and the caller is not told.
     */
    fun sendAnalytics(activity: Activity?, name: String) {
        try {
            Log.d("", "sendAnalytics: $name")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
            firebaseAnalytics.logEvent("" + name, Bundle())
        } catch (e: Exception) {
        }
    }

    fun hideKeyboard(activity: Activity) {
        // Hide the keyboard only when a view has focus
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is
            // hidden however it was opened, using the focused view's window token.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Row icons of the history list, by code type (HistoryAdapter reads [0..32]).
    val emptyIntArray = intArrayOf(
        R.drawable.ic_text_label,
        R.drawable.ic_uri_label,
        R.drawable.ic_location,
        R.drawable.ic_contact,
        R.drawable.ic_wi_fi,
        R.drawable.ic_message,
        R.drawable.ic_email_label,
        R.drawable.ic_barcode,
        R.drawable.ic_phone,
        R.drawable.ic_facebook,
        R.drawable.ic_twitter,
        R.drawable.ic_youtube,
        R.drawable.ic_clipboard,
        R.drawable.ic_linkedin,
        R.drawable.ic_whatsapp,
        R.drawable.ic_messenger,
        R.drawable.ic_event,
        R.drawable.ic_isbn,
        R.drawable.ic_telegram,
        R.drawable.ic_visiting_card,
        R.drawable.ic_discord,
        R.drawable.ic_tiktok,
        R.drawable.ic_sms,
        R.drawable.ic_calendar_event,
        R.drawable.ic_pdf_417,
        R.drawable.ic_ean_8,
        R.drawable.ic_ean_13,
        R.drawable.ic_upc_e,
        R.drawable.ic_upc_a,
        R.drawable.ic_code_128,
        R.drawable.ic_code_93,
        R.drawable.ic_code_39,
        R.drawable.ic_itf
    )
}
