/*
 * Runs the app's main screen: a four-page pager for scan, create, history and more, with swiping
 * turned off, plus camera and storage permission panels, a gallery image decoder, history sort and
 * filter dialogs, a premium entry point and a native-ad exit dialog. Tab taps go through onClick
 * to onTabSelected, which toggles toolbar views, sets the pager page and repaints the tab bar
 * through selectTab. Permission outcomes arrive through onRequestPermissionsResult and the
 * settingsLauncher callback. Both read the shared currentTab, storagePermissionDenied and
 * pendingGalleryPick flags. handleImagePicked fills the result fields that startResultActivity
 * then reads, so the two run in that order.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import adapter.SortOptionAdapter
import app.adapter.TabPagerAdapter
import banner.BannerListener
import app.billing.QrRepository
import app.ads.AppOpenAdManager
import app.callbacks.AppUtils
import app.callbacks.SwitchStateListener
import consent.AdsConsent
import databinding.AdDialogBinding
import app.databinding.CardButtonsBinding
import app.databinding.LinearTextsBinding
import databinding.MainHomeBinding
import app.databinding.TextRowsBinding
import app.scanner2.AppHelper
import helpers.FragmentCommunicator
import helpers.SortOption
import helpers.TabItemHolder
import app.scanner2.ViewVisibilityHelper
import startup.StartupHelper
import app.toast.ToastUtils
import app.settings.SettingsListener
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.android.billingclient.api.ProductDetails
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * Listens for clicks on the four bottom tabs and receives banner, switch-state and settings
 * callbacks. The styling values it uses (colorDark, colorPrimary, colorAccent, colorLight,
 * statusBarColor) come from MainHomeLauncherActivityBase, as do mContext, mPrefHelper, viewModel
 * and the ad and purchase helpers.
 */
class MainHomeLauncherActivity : MainHomeLauncherActivityBase(), View.OnClickListener,
    BannerListener,
    SwitchStateListener, SettingsListener {

    /**
     * Inflated in onCreate, and every view lookup in this class goes through it. Any method
     * reached before onCreate assigns it hits an uninitialised lateinit and throws.
     */
    private lateinit var mBinding: MainHomeBinding

    /**
     * Set through setFragmentCommunicator. onClickStyleToggle calls toggle() on it, so it must be
     * set before the style icon is tapped, or the lateinit access throws.
     */
    lateinit var clickStyleOnCreate: FragmentCommunicator
    /**
     * Attached to vpMainQr in onCreate and asked to refresh page 0 on a theme change. Being
     * lateinit, it must already be assigned when onCreate reaches setAdapter.
     */
    lateinit var pagerMainAdapter: TabPagerAdapter
    lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Both dialogs are created fresh each time their show method runs and are kept here so that
     * click handlers and the settings callback can dismiss them. Reading either one before its
     * first show throws, which is why the settings callback wraps its dismiss in try.
     */
    private lateinit var cameraPermission: AlertDialog
    private lateinit var openCameraSetting: AlertDialog
    /**
     * Written on the UI thread by the purchase helper's details callback. While it is null, the
     * premium icon shows a toast instead of opening PremiumActivity, and the upgrade result never
     * starts a purchase.
     */
    private var premiumDetails: ProductDetails? = null
    private var bannerListener: BannerListener? = null
    private lateinit var activityUpgradePremiumResultLauncher: ActivityResultLauncher<Intent>
    private var adDialog: AlertDialog? = null
    private var cameraPreviewStarted = false
    private var skipPermissionRetry = false
    /**
     * True while the scan tab is showing: showScanMode sets it and the create, history and more
     * branches clear it. onSetup reads it to choose between the exit ad dialog and a return to
     * scan mode.
     */
    private var isScanMode = true
    /**
     * Once true, the storage panel button sends the user to app settings instead of asking again.
     * onStoragePermissionShown and an empty result for request code 12 set it;
     * hasStoragePermission clears it when the system would show a rationale.
     */
    private var storagePermissionDenied = false
    /**
     * Set only by a permission result with request code 111 and cleared by any other result code.
     * While set, the gallery button calls AppHelper.showGpsDialog with settingsLauncher, and a
     * return from there with storage access launches the picker.
     */
    private var pendingGalleryPick = false
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. The picked content URI goes to
     * handleImagePicked, or null when the picker is cancelled.
     */
    private val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> handleImagePicked(uri) }
    /**
     * Extras for ResultScanActivity. handleImagePicked resets the three numbered fields to empty
     * strings before each decode, so a type that fills fewer fields never carries values over from
     * a previous scan.
     */
    private var resultText: String? = null
    private var barcodeFormat: String? = null
    private var resultField1: String? = null
    private var resultField2: String? = null
    private var resultField3: String? = null
    /**
     * Selected rows in the three history dialogs, each an index into the 17-entry list from
     * buildSortOptions. The adapter callbacks update them live, Cancel restores the value captured
     * when the dialog opened, and OK posts the label at the index to the view model.
     */
    private var sortIndex = 0
    private var historySortIndex = 0
    private var historyFilterIndex = 0

    /**
     * Id of the last tab view handled by onClick; tapping the same tab again is ignored. onCreate
     * starts it at the scan tab and showScanMode resets it to the scan tab.
     */
    private var lastClickedViewId = 0
    /**
     * Index of the highlighted tab, from 0 for scan to 3 for more, matching the pager pages. The
     * settings callback, the storage permission result and onStateChanged all test it for 2, the
     * history tab.
     */
    private var currentTab = 0
    /**
     * Built once, on the first selectTab call, in the order scan, create, history, more, so list
     * positions equal tab indexes.
     */
    private val tabItems = ArrayList<TabItemHolder>()

    /**
     * Sends the decoded text, the type name and the three parsed fields to ResultScanActivity. It
     * reads the fields that handleImagePicked has just set. If the activity fails to start, the
     * exception is ignored.
     */
    private fun startResultActivity() {
        try {
            startActivity(
                Intent(mContext, ResultScanActivity::class.java)
                    .putExtra("Result", resultText)
                    .putExtra("Result3", resultField3)
                    .putExtra("Result2", resultField2)
                    .putExtra("Result1", resultField1)
                    .putExtra("ForQR", true)
                    .putExtra("fromMenu", true)
                    .putExtra("BarcodeFormat", barcodeFormat)
            )
        } catch (_: Exception) {
        }
    }


    /**
     * Turns a gallery image into a scan result. The URI is opened, decoded to a Bitmap and passed
     * to AppHelper.decodeBitmap; a non-null result is parsed with ZXing's ResultParser and split
     * into fields by type before startResultActivity runs. A null URI does nothing. A null stream,
     * a null decode result or any exception shows the qr_not_found toast.
     */
    private fun handleImagePicked(uri: Uri?) {
        if (uri != null) {
            try {
                val iStream = mContext.contentResolver.openInputStream(uri)
                if (iStream != null) {
                    // use closes the input stream after decoding, whether decoding returns or
                    // throws.
                    val bitmap = iStream.use { BitmapFactory.decodeStream(it) }
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos)
                    val result = AppHelper.decodeBitmap(bitmap)
                    if (result != null) {
                        resultField1 = ""
                        resultField2 = ""
                        resultField3 = ""
                        val parsedResult = ResultParser.parseResult(result)
                        // A ParsedResultType name such as EMAIL_ADDRESS, SMS, URI, WIFI or
                        // ADDRESSBOOK. Any type not matched below keeps the empty fields, and only
                        // the display text is forwarded.
                        barcodeFormat = parsedResult.type.toString()
                        resultText = parsedResult.displayResult.trim()
                        when (barcodeFormat) {
                            "EMAIL_ADDRESS" -> {
                                val emailParsedResult =
                                    parsedResult as EmailAddressParsedResult
                                resultField1 = emailParsedResult.tos
                                    .contentToString()
                                    .replace("[", "")
                                    .replace("]", "")
                                    .trim()
                                // Wrapping a single value in an array reuses the same formatting.
                                // A null subject comes out as the text null, not as an empty
                                // string.
                                resultField2 =
                                    arrayOf<String?>(emailParsedResult.subject).contentToString()
                                        .replace("[", "")
                                        .replace("]", "")
                                        .trim()
                                resultField3 =
                                    arrayOf<String?>(emailParsedResult.body).contentToString()
                                        .replace("[", "")
                                        .replace("]", "")
                                        .trim()
                            }

                            "SMS" -> {
                                val smsParsedResult = parsedResult as SMSParsedResult
                                // Several recipient numbers are joined with a comma and a space,
                                // so {123, 456} gives 123, 456.
                                resultField1 = smsParsedResult.numbers
                                    .contentToString()
                                    .replace("[", "")
                                    .replace("]", "")
                                    .trim()
                                resultField2 =
                                    arrayOf<String?>(smsParsedResult.body).contentToString()
                                        .replace("[", "")
                                        .replace("]", "")
                                        .trim()
                            }

                            "URI" -> if (!resultText!!.startsWith("http://") && !resultText!!.startsWith("https://")) {
                                resultText = "http://" + result.text
                            }

                            "WIFI" -> {
                                val wifiParsedResult = parsedResult as WifiParsedResult
                                // For Wi-Fi the three fields are encryption type, SSID and
                                // password, in that order. ResultScanActivity receives them as
                                // Result1 to Result3.
                                resultField1 =
                                    arrayOf<String?>(wifiParsedResult.networkEncryption).contentToString()
                                        .replace("[", "")
                                        .replace("]", "")
                                        .trim()
                                resultField2 =
                                    arrayOf<String?>(wifiParsedResult.ssid).contentToString()
                                        .replace("[", "")
                                        .replace("]", "")
                                        .trim()
                                resultField3 =
                                    arrayOf<String?>(wifiParsedResult.password).contentToString()
                                        .replace("[", "")
                                        .replace("]", "")
                                        .trim()
                            }

                            "ADDRESSBOOK" -> {
                                val addressBookParsedResult =
                                    parsedResult as AddressBookParsedResult
                                // Names, phone numbers and emails each become one comma-separated
                                // line. For example, with numbers {111, 222}, Result2 is 111, 222.
                                resultField1 = addressBookParsedResult.names
                                    .contentToString()
                                    .replace("[", "")
                                    .replace("]", "")
                                    .trim()
                                resultField2 = addressBookParsedResult.phoneNumbers
                                    .contentToString()
                                    .replace("[", "")
                                    .replace("]", "")
                                    .trim()
                                resultField3 = addressBookParsedResult.emails
                                    .contentToString()
                                    .replace("[", "")
                                    .replace("]", "")
                                    .trim()
                            }
                        }
                        startResultActivity()
                    } else {
                        AppUtils.showToast(mContext, getString(R.string.qr_not_found))
                    }
                } else {
                    AppUtils.showToast(mContext, getString(R.string.qr_not_found))
                }
            } catch (_: Exception) {
                AppUtils.showToast(mContext, getString(R.string.qr_not_found))
            }
        }
    }

    /**
     * Runs whenever an activity started through this launcher returns, such as openAppSettings or
     * whatever AppHelper.showGpsDialog launches with it, and re-reads camera permission. If the
     * camera is still denied or the history tab is open, it handles storage only. On history with
     * storage granted it swaps the panel for the pager; otherwise, with storage granted and a
     * gallery pick pending, it opens the picker. Only with the camera granted and another tab
     * current does it start the preview.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            val permissionGranted: Boolean =
                AppHelper.isCameraPermissionGranted(mContext)
            if (!permissionGranted || currentTab == 2) {
                if (currentTab == 2 && hasStoragePermission()) {
                    ViewVisibilityHelper.show(mBinding.vpMainQr)
                    ViewVisibilityHelper.hide(mBinding.storagePermission.llStorPermission)
                } else if (hasStoragePermission() && pendingGalleryPick) {
                    AppUtils.appOpenAdEnabled = false
                    pendingGalleryPick = false
                    pickImageLauncher.launch("image/*")
                }
                return@registerForActivityResult
            }
            try {
                // openCameraSetting exists only after showCameraSettingDialog has run; the try
                // covers the case where it was never created.
                if (openCameraSetting.isShowing) {
                    openCameraSetting.dismiss()
                }
            } catch (_: Exception) {
            }
            applyScanTabColors()
            cameraPreviewStarted = true
            showCameraPreview()
        }

    /**
     * Cleared by showAdDialog when it displays the dialog and set again by the stay button. While
     * it is false, further showAdDialog calls still build a dialog but never show it.
     */
    private var shouldShowAd = true


    /**
     * This is passed to StartupHelper.checkStorageRefused as a callback. It switches the storage button
     * to its allow label and routes the next tap to app settings.
     */
    fun onStoragePermissionShown() {
        mBinding.storagePermission.buttonOne.setText(getString(R.string.allow_allow))
        storagePermissionDenied = true
    }

    /**
     * Wired to the exit dialog's stay button. It re-arms shouldShowAd so the next showAdDialog can
     * display again, then releases the ad and dismisses the dialog.
     */
    fun onAdDialogContinueClick(view: View?) {
        shouldShowAd = true
        dismissAdDialog()
    }

    /**
     * Exit button: releases the ad and clears the ad controllers before finishing the activity.
     */
    fun onDialogExitClick(view: View?) {
        releaseAd()
        clearControllers()
        finish()
    }

    /**
     * Checks connectivity first, then logs the Premium_clicks event. PremiumActivity opens only
     * once product details have loaded, and it carries the formatted one-time price, which is null
     * when the product has no one-time offer. The result is handled by the launcher from
     * registerUpgradeLauncher.
     */
    fun onPremiumClick(view: View?) {
        if (!internetController.isConnected()) {
            ToastUtils.show(this, getString(R.string.no_internet))
            return
        }
        AppUtils.sendAnalytics(mContext, "Premium_clicks")
        if (premiumDetails == null) {
            ToastUtils.show(this, getString(R.string.no_googlePlay))
        } else {
            val premiumIntent: Intent =
                Intent(mContext, PremiumActivity::class.java)
            val price: String? = premiumDetails?.oneTimePurchaseOfferDetails?.formattedPrice
            activityUpgradePremiumResultLauncher.launch(premiumIntent.putExtra("price", price))
        }
    }

    /**
     * Handles a tap on the camera permission panel. With permission already granted it reveals the
     * pager and recolors the tabs for scanning. Otherwise it shows the explanation dialog, whose
     * button requests the permission.
     */
    fun onCameraPermissionClick(mainBinding: MainHomeBinding, view: View?) {
        if (AppHelper.isCameraPermissionGranted(this)) {
            ViewVisibilityHelper.show(mainBinding.vpMainQr)
            ViewVisibilityHelper.hide(mainBinding.cameraPermission)
            applyScanTabColors()
        } else {
            showCameraPermissionDialog()
        }
    }

    /**
     * Requests first, then dismisses. The permission result arrives later in
     * onRequestPermissionsResult under code 113.
     */
    fun onCameraDialogAllowClick(view: View?) {
        requestCameraPermission()
        cameraPermission.dismiss()
    }

    /**
     * Storage panel button. After a recorded denial it opens app settings, whose return lands in
     * settingsLauncher. Otherwise it shows the pager if access is now granted, or asks
     * StartupHelper to request it.
     */
    fun onStorageClick(mainBinding: MainHomeBinding, view: View?) {
        if (storagePermissionDenied) {
            openAppSettings()
        } else {
            if (hasStoragePermission()) {
                ViewVisibilityHelper.show(mainBinding.vpMainQr)
                ViewVisibilityHelper.hide(mainBinding.storagePermission.llStorPermission)
            } else {
                StartupHelper.requestStoragePermission(mContext)
            }
        }
    }

    /**
     * Tells the create page to toggle its layout, then reads the stored style after that call.
     * Style 0 shows ic_list and any other value shows ic_grid.
     */
    fun onClickStyleToggle(mainBinding: MainHomeBinding, view: View?) {
        clickStyleOnCreate.toggle()
        if (mPrefHelper!!.getCreateViewStyle() == 0) {
            mainBinding.ivCreatViewStyle.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext, R.drawable.ic_list
                )
            )
        } else {
            mainBinding.ivCreatViewStyle.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext, R.drawable.ic_grid
                )
            )
        }
    }

    /**
     * Opens the dialog that matches AppHelper.selectedPosition: 0 for sort, 1 for history sort, 2
     * for filter. Any other value opens nothing.
     */
    fun onHistoryOptionsClick(view: View?) {
        when (AppHelper.selectedPosition) {
            2 -> showFilterDialog()
            1 -> showHistorySortDialog()
            0 -> showSortDialog()
        }
    }

    /**
     * Picks the hint for the confirmation dialog by AppHelper.selectedPosition. Positions 0 and 1
     * have their own texts, and every other value falls back to delete_hint_history. Confirming in
     * that dialog deletes through onDeleteConfirmClick.
     */
    fun onHistoryHintClick(view: View?) {
        val hintMsg: String? = when (AppHelper.selectedPosition) {
            0 -> getString(R.string.move_to_trash)
            1 -> getString(R.string.hint_scanned)
            else -> getString(R.string.delete_hint_history)
        }
        showMessageDialog(hintMsg)
    }

    /**
     * With media access it opens the image picker directly. Without it, a pending 111 result leads
     * to AppHelper.showGpsDialog with settingsLauncher; otherwise the storage permission dialog is
     * shown. Any exception is swallowed.
     */
    fun onGalleryClick(view: View?) {
        try {
            if (AppHelper.hasMediaPermission(mContext)) {
                // appOpenAdEnabled is switched off before the picker opens. Selecting the create,
                // history or more tab switches it back on.
                AppUtils.appOpenAdEnabled = false
                pickImageLauncher.launch("image/*")
            } else {
                if (pendingGalleryPick) {
                    AppHelper.showGpsDialog(mContext, settingsLauncher)
                } else {
                    AppHelper.showStoragePermissionDialog(
                        mContext, mPrefHelper, statusBarColor
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Observer for viewModel.themeChanged; the passed value is ignored. statusBarColor is
     * re-parsed from the stored app color string, so a malformed string makes Color.parseColor
     * throw here. Then the surfaces, the selected tab and pager page 0 are repainted.
     */
    fun onThemeChanged(value: Int?) {
        statusBarColor = Color.parseColor(mPrefHelper!!.getAppColor())
        applyThemeColors()
        selectTab(currentTab)
        pagerMainAdapter.refreshPage(0)
    }

    /**
     * Bound to textOne of the camera settings dialog. It opens app settings, and the return from
     * there re-checks camera permission in settingsLauncher.
     */
    fun onCameraSettingCancelClick(view: View?) {
        openCameraSetting.dismiss()
        openAppSettings()
    }

    /**
     * Posts the history section index to viewModel.deleteHistory, hides the delete and filter
     * icons through onStateChanged(false), and closes the dialog.
     */
    fun onDeleteConfirmClick(dialog: Dialog, view: View?) {
        viewModel.deleteHistory.setValue(AppHelper.selectedPosition)
        onStateChanged(false)
        dialog.dismiss()
    }

    fun dismissDialogClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * OK button of the sort dialog. It posts the label at the live sortIndex, not at i, which is
     * the index captured when the dialog opened. Marking rows only affects this list, because each
     * dialog builds a new one.
     */
    fun onSortOkClick(
        sortList: ArrayList<SortOption?>, i: Int, dialog: Dialog, view: View?
    ) {
        viewModel.sortOption.setValue(sortList[sortIndex]!!.label)
        sortList[i]!!.isSelected = true
        sortList[sortIndex]!!.isSelected = true
        dialog.dismiss()
    }

    /**
     * Used as the Cancel action: the dialog passes the index it captured when it opened, so
     * sortIndex reverts. For example, opened at 3 with row 7 tapped (sortIndex 7), Cancel sets it
     * back to 3.
     */
    fun onSortItemClick(i1: Int, dialog: Dialog, view: View?) {
        sortIndex = i1
        dialog.dismiss()
    }

    /**
     * Same as onSortOkClick, but for historySortIndex, posting to viewModel.historySortOption.
     */
    fun onHistorySortOkClick(
        sortList: ArrayList<SortOption?>, i: Int, dialog: Dialog, view: View?
    ) {
        viewModel.historySortOption.setValue(sortList[historySortIndex]!!.label)
        sortList[i]!!.isSelected = true
        sortList[historySortIndex]!!.isSelected = true
        dialog.dismiss()
    }

    /**
     * Cancel for the history sort dialog: restores historySortIndex to its value when the dialog
     * opened.
     */
    fun onHistorySortItemClick(j1: Int, dialog: Dialog, view: View?) {
        historySortIndex = j1
        dialog.dismiss()
    }

    /**
     * Same as onSortOkClick, but for historyFilterIndex, posting to viewModel.historyFilterOption.
     */
    fun onFilterOkClick(sortList: ArrayList<SortOption?>, i: Int, dialog: Dialog, view: View?) {
        viewModel.historyFilterOption.setValue(sortList[historyFilterIndex]!!.label)
        sortList[i]!!.isSelected = true
        sortList[historyFilterIndex]!!.isSelected = true
        dialog.dismiss()
    }

    /**
     * Cancel for the filter dialog: restores historyFilterIndex to its value when the dialog
     * opened.
     */
    fun onFilterItemClick(k1: Int, dialog: Dialog, view: View?) {
        historyFilterIndex = k1
        dialog.dismiss()
    }

    /**
     * Paints the main surfaces for the stored theme mode. The four tab ripples are fetched in
     * nested tries, so if one cast fails the later ones are skipped and stay null, and the null
     * checks then leave those tabs untinted. Any theme mode other than dark or light changes
     * nothing.
     */
    private fun applyThemeColors() {
        var filterHistory: RippleDrawable? = null
        var sortHistory: RippleDrawable? = null
        var deleteHistory: RippleDrawable? = null
        var scannerFromStorage: RippleDrawable? = null
        try {
            // sortHistory, deleteHistory, filterHistory and scannerFromStorage hold the ripples of
            // the scan, create, history and more tabs, in that order.
            sortHistory = (mBinding.scanTab.background) as RippleDrawable
            try {
                deleteHistory = (mBinding.createTab.background) as RippleDrawable
                try {
                    filterHistory = (mBinding.historyTab.background) as RippleDrawable
                    scannerFromStorage = (mBinding.moreTab.background) as RippleDrawable
                } catch (_: Exception) {
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
        }
        // In dark mode the ripples use colorAccent. In light mode they use AppHelper.themeIndex as
        // a color int.
        when (mPrefHelper!!.getThemeMode()) {
            "dark" -> {
                mBinding.toolbarMain.setBackgroundColor(colorDark)
                mBinding.cameraPermission.setBackgroundTintList(ColorStateList.valueOf(colorLight))
                mBinding.tvScanFromStorage.setBackgroundTintList(
                    ColorStateList.valueOf(colorPrimary)
                )
                mBinding.mainContainer.setBackgroundColor(colorDark)
                mBinding.bottomBarBackground.setBackgroundColor(colorDark)
                mBinding.bottomBar.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.tab_bar_dark
                    )
                )
                mBinding.vpMainQr.setBackgroundColor(colorDark)
                mBinding.bannerContainer.setBackgroundColor(colorPrimary)
                // mContext is typed as an Activity, which gives it window here and lets
                // ActivityCompat.requestPermissions accept it later.
                mContext.window.setStatusBarColor(colorPrimary)
                try {
                    if (sortHistory != null) {
                        (sortHistory).setColor(ColorStateList.valueOf(colorAccent))
                    }
                    if (deleteHistory != null) {
                        (deleteHistory).setColor(ColorStateList.valueOf(colorAccent))
                    }
                    if (filterHistory != null) {
                        (filterHistory).setColor(ColorStateList.valueOf(colorAccent))
                    }
                    if (scannerFromStorage != null) {
                        (scannerFromStorage).setColor(ColorStateList.valueOf(colorAccent))
                    }
                } catch (_: Exception) {
                }
            }

            "light" -> {
                mBinding.toolbarMain.setBackgroundColor(statusBarColor)
                mBinding.vpMainQr.setBackgroundColor(colorAccent)
                mBinding.bottomBarBackground.setBackgroundColor(colorAccent)
                mBinding.cameraPermission.setBackgroundTintList(
                    ColorStateList.valueOf(
                        statusBarColor
                    )
                )
                mBinding.tvScanFromStorage.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext, R.color.tab_bar_dark
                        )
                    )
                )
                mBinding.mainContainer.setBackgroundColor(colorAccent)
                mBinding.bottomBar.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.tab_bar_light
                    )
                )
                mContext.window.setStatusBarColor(statusBarColor)
                try {
                    if (sortHistory != null) {
                        (sortHistory).setColor(
                            ColorStateList.valueOf(
                                AppHelper.themeIndex
                            )
                        )
                    }
                    if (deleteHistory != null) {
                        (deleteHistory).setColor(
                            ColorStateList.valueOf(
                                AppHelper.themeIndex
                            )
                        )
                    }
                    if (filterHistory != null) {
                        (filterHistory).setColor(
                            ColorStateList.valueOf(
                                AppHelper.themeIndex
                            )
                        )
                    }
                    if (scannerFromStorage != null) {
                        (scannerFromStorage).setColor(
                            ColorStateList.valueOf(
                                AppHelper.themeIndex
                            )
                        )
                    }
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * Built anew on each call and stored in openCameraSetting, so onCameraSettingCancelClick and
     * the settings callback can dismiss it. A touch outside does not close it, but back does. Only
     * textOne gets a click handler.
     */
    private fun showCameraSettingDialog() {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        val dialogBinding: LinearTextsBinding =
            LinearTextsBinding.inflate(LayoutInflater.from(mContext))

        openCameraSetting = dialogBuilder.create()
        val themeMode: String? = mPrefHelper!!.getThemeMode()
        if (themeMode == "dark") {
            dialogBinding.innerLayout.setBackgroundColor(colorDark)
            dialogBinding.textTwo.setTextColor(colorAccent)
            dialogBinding.textThree.setTextColor(colorAccent)
        } else if (themeMode == "light") {
            dialogBinding.innerLayout.setBackgroundColor(colorAccent)
        }
        openCameraSetting.setCanceledOnTouchOutside(false)
        openCameraSetting.setCancelable(true)
        openCameraSetting.setView(dialogBinding.root)

        //Setting click listeners
        dialogBinding.textOne.setOnClickListener { view: View? ->
            onCameraSettingCancelClick(
                view
            )
        }

        //Show dialog
        openCameraSetting.show()
    }

    /**
     * Opens this app's details page in system settings through settingsLauncher, so returning from
     * there re-runs the checks in its callback. The package: URI selects the app. A failure is
     * only logged.
     */
    private fun openAppSettings() {
        try {
            val intent: Intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            settingsLauncher.launch(intent)
        } catch (e: Exception) {
            Log.d("TAG", e.toString())
        }
    }

    /**
     * Called from outside with the create page's communicator. It must run before
     * onClickStyleToggle is used.
     */
    fun setFragmentCommunicator(fragmentCommunicator: FragmentCommunicator) {
        this.clickStyleOnCreate = fragmentCommunicator
    }

    /**
     * Replaces the pager with the storage permission panel, themes the panel and binds its button.
     * Theme modes other than light and dark keep the layout's default colors.
     */
    private fun showStoragePermissionView() {
        ViewVisibilityHelper.hide(mBinding.vpMainQr)
        ViewVisibilityHelper.show(mBinding.storagePermission.llStorPermission)

        val themeMode = mPrefHelper!!.getThemeMode()

        when (themeMode) {
            "light" -> {
                mBinding.storagePermission.llStorPermission.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                mBinding.storagePermission.textOne.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.Gray
                    )
                )
                mBinding.storagePermission.textTwo.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.Gray
                    )
                )
                mBinding.storagePermission.buttonOne.setBackgroundTintList(
                    ColorStateList.valueOf(
                        statusBarColor
                    )
                )
            }

            "dark" -> {
                mBinding.storagePermission.llStorPermission.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.black
                    )
                )
                mBinding.storagePermission.textOne.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                mBinding.storagePermission.textTwo.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                mBinding.storagePermission.buttonOne.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext, R.color.Colow1
                        )
                    )
                )
            }
        }

        val mainBinding = mBinding
        // Re-bound on every show. The lambda captures the binding so that onStorageClick receives
        // it.
        mBinding.storagePermission.buttonOne.setOnClickListener { v: View? ->
            onStorageClick(
                mainBinding, v
            )
        }
    }

    /**
     * Requests CAMERA with code 113 only when it is not yet granted. If it is already granted,
     * nothing is requested and no result callback follows.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(
                    mContext, arrayOf(Manifest.permission.CAMERA), 113
                )
            } else {
                ActivityCompat.requestPermissions(
                    mContext, arrayOf(Manifest.permission.CAMERA), 113
                )
            }
        }
    }

    /**
     * Chooses by isScanMode: on the scan tab it shows the exit ad dialog, and on any other tab it
     * returns to scan mode.
     */
    override fun onSetup() {
        if (isScanMode) {
            showAdDialog()
        } else {
            showScanMode()
        }
    }

    /**
     * Builds a non-cancelable dialog themed for dark or light, clears the ad controllers and
     * starts a native ad load with the home flag. If the activity is still alive, it then shows
     * the native ad with the exit flag in adFrame222. Each call replaces adDialog with a new
     * dialog, even when that dialog is not shown.
     */
    private fun showAdDialog() {
        val builder = AlertDialog.Builder(
            mContext,
            if (AppHelper.isDarkMode()) R.style.ExitDialogThemeDark else R.style.ExitDialogTheme
        )
        val dialogBinding = AdDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root)
        builder.setCancelable(false)
        clearControllers()
        nativeAdController.loadNativeAd(mContext, AppUtils.homeNativeEnabled)
        if (AppHelper.isDarkMode()) {
            dialogBinding.dialogLayout.setBackgroundColor(colorPrimary)
            dialogBinding.tvExitTitle.setTextColor(colorAccent)
        } else {
            dialogBinding.btnExit.setTextColor(colorAccent)
        }
        adDialog = builder.create()
        dialogBinding.btnStay.setOnClickListener { view: View? -> onAdDialogContinueClick(view) }
        dialogBinding.btnExit.setOnClickListener { view: View? -> onDialogExitClick(view) }
        if (!isFinishing && !isDestroyed) {
            // The exit dialog is shown once until the user chooses to stay
            if (!adDialog!!.isShowing && shouldShowAd) {
                showNativeAd(AppUtils.exitNativeEnabled, dialogBinding.adFrame222)
                shouldShowAd = false
                adDialog?.show()
            }
        }
    }

    /**
     * adDialog!! assumes showAdDialog ran first. This is reached only from the stay button that
     * showAdDialog wires, so adDialog is set by then.
     */
    private fun dismissAdDialog() {
        if (!isFinishing) {
            if (adDialog!!.isShowing && !isFinishing && !isDestroyed) {
                releaseAd()
                adDialog?.dismiss()
            }
        }
    }

    /**
     * With camera access, shows the scanner page and hides the permission panel, center view,
     * gallery button, banner and storage panel. Tab 0 is repainted after 120 ms in lifecycleScope,
     * which is cancelled if the activity is destroyed. That repaint lands after, and replaces, any
     * applyScanTabColors call made just before. Without access, the permission panel shows
     * instead.
     */
    private fun showCameraPreview() {
        try {
            val mainBinding = mBinding
            if (AppHelper.isCameraPermissionGranted(this)) {
                ViewVisibilityHelper.show(mainBinding.vpMainQr)
                ViewVisibilityHelper.hide(mainBinding.cameraPermission)
                ViewVisibilityHelper.hide(mainBinding.viewCenter)
                ViewVisibilityHelper.hide(mainBinding.tvScanFromStorage)
                lifecycleScope.launch {
                    delay(120)
                    selectTab(0)
                }
                ViewVisibilityHelper.hide(mainBinding.bannerContainer)
                ViewVisibilityHelper.hide(mainBinding.storagePermission.llStorPermission)
            } else {
                ViewVisibilityHelper.hide(mainBinding.vpMainQr)
                ViewVisibilityHelper.show(mainBinding.cameraPermission)
                ViewVisibilityHelper.show(mainBinding.viewCenter)
                ViewVisibilityHelper.show(mainBinding.tvScanFromStorage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE. When it is denied and the system would show a rationale,
     * storagePermissionDenied is cleared, so the next panel tap asks again instead of opening
     * settings.
     */
    private fun hasStoragePermission(): Boolean {
        val granted: Boolean
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            granted = true
        } else {
            granted = false
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                storagePermissionDenied = false
            }
        }
        return granted
    }

    /**
     * Switches to the scan page: marks scan mode, hides the toolbar and the history and create
     * icons, refreshes the camera views and resets lastClickedViewId. selectTab(0) runs after
     * updateCameraViews, so its theme colors replace the white scan colors that applyScanTabColors
     * may have set.
     */
    private fun showScanMode() {
        val mainBinding = mBinding

        isScanMode = true
        ViewVisibilityHelper.hide(mainBinding.toolbarMain)
        mainBinding.toolbarTitle.setText(getString(R.string.scan_qr))
        AppUtils.sendAnalytics(this, "SCAN_QR")
        updateCameraViews()
        ViewVisibilityHelper.hide(mainBinding.bannerContainer)
        ViewVisibilityHelper.hide(mainBinding.ivCreatViewStyle)
        ViewVisibilityHelper.hide(mainBinding.ivDeleteHis)
        ViewVisibilityHelper.hide(mainBinding.ivFiltersOnHis)
        ViewVisibilityHelper.hide(mainBinding.storagePermission.llStorPermission)
        selectTab(0)
        mainBinding.vpMainQr.setCurrentItem(0, false)
        lastClickedViewId = mBinding.scanTab.id
    }

    /**
     * Confirmation dialog showing s1. buttonTwo confirms the delete through onDeleteConfirmClick,
     * and buttonOne only closes the dialog. It is not cancelable, so back presses and outside taps
     * do nothing.
     */
    private fun showMessageDialog(s1: String?) {
        val dialog: Dialog = Dialog(mContext)
        val binding: CardButtonsBinding =
            CardButtonsBinding.inflate(LayoutInflater.from(mContext))

        // Window.FEATURE_NO_TITLE must be requested before setContentView, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        binding.textOne.text = s1
        if (AppHelper.isDarkMode()) {
            binding.cardView.setCardBackgroundColor(colorPrimary)
            binding.textTwo.setTextColor(colorAccent)
            binding.buttonTwo.setTextColor(colorAccent)
            binding.textOne.setTextColor(colorAccent)
        } else {
            binding.cardView.setCardBackgroundColor(colorAccent)
            binding.textTwo.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.Gray
                )
            )
            binding.buttonTwo.setTextColor(statusBarColor)
        }

        binding.buttonTwo.setOnClickListener { view: View? ->
            onDeleteConfirmClick(
                dialog, view
            )
        }
        binding.buttonOne.setOnClickListener { view: View? ->
            dismissDialogClick(
                dialog, view
            )
        }

        val window: Window? = dialog.window
        if (window != null) {
            // A transparent window background leaves only the card's own shape visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }

    /**
     * Shared handler for the four tab views. Skipping a repeat of lastClickedViewId stops a second
     * tap on the open tab from re-running its setup. If the switch throws, the exception is
     * swallowed and lastClickedViewId keeps its old value.
     */
    override fun onClick(view: View) {
        try {
            if (lastClickedViewId != view.id) {
                onTabSelected(view.id)
                lastClickedViewId = view.id
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Order matters here. The binding is inflated before any view access, and listeners and the
     * pager adapter are attached before colors are applied. The upgrade launcher is registered
     * here, before the activity reaches STARTED, as registration requires.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBinding = MainHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Asks the application to load an app-open ad if needed, and initialises AdsConsent only
        // when it is not yet initialised.
        if (AppClass.appContext != null) {
            (AppClass.appContext as AppClass?)?.loadAppOpenAdIfNeeded()
        }
        if (!AdsConsent.isInitialized()) {
            AdsConsent.initialize(null)
        }
        val createAppExtra: String? = intent.getStringExtra("create_app")
        // When the create_app extra equals 1, the five AppHelper item lists are emptied and
        // refilled on Dispatchers.IO. The refill runs in a new CoroutineScope that is not tied to
        // this activity's lifecycle.
        if (createAppExtra != null && createAppExtra == "1") {
            AppHelper.toolItems.clear()
            AppHelper.settingItems.clear()
            AppHelper.guideItems.clear()
            AppHelper.shareItems.clear()
            AppHelper.helpItems.clear()
            CoroutineScope(
                Dispatchers.IO
            ).launch { AppHelper.populateItemLists(mContext) }
        }
        // Passes onStoragePermissionShown as the callback StartupHelper receives. That callback
        // touches mBinding, so this call has to come after inflation.
        StartupHelper.checkStorageRefused(
            mContext, this::onStoragePermissionShown
        )
        updateCameraViews()
        selectTab(0)
        mBinding.scanTab.setOnClickListener(this)
        mBinding.createTab.setOnClickListener(this)
        mBinding.historyTab.setOnClickListener(this)
        mBinding.moreTab.setOnClickListener(this)
        // Swiping is disabled, so pages change only through setCurrentItem calls from the tab
        // handlers and the permission results.
        mBinding.vpMainQr.setUserInputEnabled(false)
        lastClickedViewId = mBinding.scanTab.id
        if (mPrefHelper!!.getCreateViewStyle() == 0) {
            mBinding.ivCreatViewStyle.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext, R.drawable.ic_list
                )
            )
        } else {
            mBinding.ivCreatViewStyle.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext, R.drawable.ic_grid
                )
            )
        }
        mBinding.vpMainQr.setAdapter(pagerMainAdapter)
        mBinding.toolbarMain.visibility = View.GONE
        mBinding.premiumIc.setOnClickListener { v: View? -> this.onPremiumClick(v) }
        registerUpgradeLauncher()
        val b = mBinding
        // Each callback posts its work with runOnUiThread, so the views and premiumDetails are
        // touched on the main thread whichever thread the helper calls from. The active callback
        // shows the premium icon; the inactive one hides it and asks bannerListener to hide its
        // banner.
        this.productsPurchaseHelper.setCallbacks(object : QrRepository.Callback {
            override fun onPremiumActive() {
                runOnUiThread {
                    ViewVisibilityHelper.show(b.premiumIc)
                }
            }

            override fun onPremiumInactive() {
                runOnUiThread {
                    try {
                        b.premiumIc.visibility = View.GONE
                        if (bannerListener != null) {
                            bannerListener?.hideBanner()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }, object : QrRepository.PremiumCallback {
            override fun onDetailsLoaded(h: ProductDetails?) {
                runOnUiThread { this@MainHomeLauncherActivity.premiumDetails = h }
            }
        })
        try {
            // Subscribes this install to the Firebase Cloud Messaging topic named after the
            // package. Failures are ignored.
            FirebaseMessaging.getInstance().subscribeToTopic(packageName)
        } catch (_: Exception) {
        }
        mBinding.cameraPermission.setOnClickListener { v: View? ->
            this.onCameraPermissionClick(
                b, v
            )
        }
        mBinding.ivCreatViewStyle.setOnClickListener { v: View? ->
            this.onClickStyleToggle(
                b, v
            )
        }
        mBinding.ivFiltersOnHis.setOnClickListener { v: View? ->
            this.onHistoryOptionsClick(
                v
            )
        }
        mBinding.ivDeleteHis.setOnClickListener { v: View? -> this.onHistoryHintClick(v) }
        mBinding.tvScanFromStorage.setOnClickListener { v: View? -> this.onGalleryClick(v) }
        this.applyThemeColors()

        // currentTab is still 0 from the earlier selectTab(0), so this repaints tab 0 after
        // applyThemeColors.
        selectTab(currentTab)

        // Theme changes from the view model repaint this screen through onThemeChanged while the
        // activity's lifecycle is active.
        viewModel.themeChanged.observe(this) { value ->
            this.onThemeChanged(
                value
            )
        }
    }

    /**
     * Handles three request codes: 12 for storage, 113 for camera, which requestCameraPermission
     * asks for, and 111 for the gallery. Any exception inside is swallowed.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Storage: an empty grant array, which Android returns when the request is
            // interrupted, counts as a denial and switches the button label to allow. A grant
            // reveals the pager and moves to page 2 if history is open. A non-empty denial changes
            // nothing here.
            if (requestCode == 12) {
                val denied = grantResults.isEmpty()
                if (!denied) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ViewVisibilityHelper.hide(mBinding.storagePermission.llStorPermission)
                        ViewVisibilityHelper.show(mBinding.vpMainQr)
                        if (currentTab == 2) {
                            mBinding.vpMainQr.setCurrentItem(2, false)
                        }
                    }
                } else {
                    storagePermissionDenied = true
                    mBinding.storagePermission.buttonOne.setText(getString(R.string.allow_allow))
                }
            }
            // Camera: a grant starts the preview unless skipPermissionRetry is set. A denial opens
            // the dialog that leads to app settings.
            if (requestCode == 113) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!skipPermissionRetry) {
                        applyScanTabColors()
                        cameraPreviewStarted = true
                        showCameraPreview()
                    }
                } else {
                    showCameraSettingDialog()
                }
            }
            // Every result updates pendingGalleryPick: true only for 111 and false for any other
            // code, so a later unrelated result clears a pending pick.
            pendingGalleryPick = requestCode == 111
            if (requestCode == 111 && AppHelper.hasMediaPermission(mContext)) {
                AppUtils.appOpenAdEnabled = false
                pickImageLauncher.launch("image/*")
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Records index as currentTab and paints the tab bar. The matching tab's icon, label and
     * indicator get the theme color: colorAccent in dark mode, statusBarColor in light mode, 0
     * otherwise. The other tabs turn gray_unselected and hide their indicator, so an index outside
     * 0..3 leaves every tab gray.
     */
    private fun selectTab(index: Int) {
        currentTab = index

        val themeColor = when (mPrefHelper!!.getThemeMode()) {
            "dark" -> colorAccent
            "light" -> statusBarColor
            else -> 0
        }

        if (tabItems.isEmpty()) {
            tabItems.add(TabItemHolder(mBinding.v1, mBinding.imgScanner, mBinding.txtScanner))
            tabItems.add(
                TabItemHolder(
                    mBinding.v2, mBinding.imgCreate, mBinding.txtCreate
                )
            )
            tabItems.add(
                TabItemHolder(
                    mBinding.v3, mBinding.imgHistory, mBinding.txtHistory
                )
            )
            tabItems.add(TabItemHolder(mBinding.v4, mBinding.imgMore, mBinding.txtMore))
        }

        for (i in tabItems.indices) {
            val tabItem = tabItems[i]

            if (i == index) {
                tabItem.icon.setColorFilter(themeColor)
                tabItem.label.setTextColor(themeColor)
                tabItem.background.setBackgroundColor(themeColor)
                ViewVisibilityHelper.show(tabItem.background)
            } else {
                tabItem.icon.setColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.gray_unselected
                    )
                )
                tabItem.label.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.gray_unselected
                    )
                )
                ViewVisibilityHelper.hide(tabItem.background)
            }
        }
    }

    /**
     * Fixed colors for the scan tab over the camera preview: white for scan and gray_80 for the
     * other three. Any later selectTab call replaces them.
     */
    private fun applyScanTabColors() {
        mBinding.imgScanner.setColorFilter(ContextCompat.getColor(mContext, R.color.white))
        mBinding.imgCreate.setColorFilter(ContextCompat.getColor(mContext, R.color.gray_80))
        mBinding.imgHistory.setColorFilter(ContextCompat.getColor(mContext, R.color.gray_80))
        mBinding.imgMore.setColorFilter(ContextCompat.getColor(mContext, R.color.gray_80))
        mBinding.txtScanner.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        mBinding.txtCreate.setTextColor(ContextCompat.getColor(mContext, R.color.gray_80))
        mBinding.txtHistory.setTextColor(ContextCompat.getColor(mContext, R.color.gray_80))
        mBinding.txtMore.setTextColor(ContextCompat.getColor(mContext, R.color.gray_80))
    }

    /**
     * Applies a tab switch by view id. Create and more move the pager directly; history shows page
     * 2 only when storage is granted and the permission panel otherwise; scan delegates to
     * showScanMode. The create, history and more branches clear isScanMode and switch
     * appOpenAdEnabled back on.
     */
    private fun onTabSelected(buttonId: Int) {
        when (buttonId) {

            R.id.createTab -> {
                isScanMode = false
                AppUtils.sendAnalytics(this, "CREATE_QR")
                ViewVisibilityHelper.show(mBinding.toolbarMain)
                ViewVisibilityHelper.show(mBinding.premiumIc)
                mBinding.toolbarTitle.setText(getString(R.string.create_qr))
                ViewVisibilityHelper.hide(mBinding.cameraPermission)
                ViewVisibilityHelper.hide(mBinding.viewCenter)
                ViewVisibilityHelper.hide(mBinding.tvScanFromStorage)
                ViewVisibilityHelper.hide(mBinding.bannerContainer)
                ViewVisibilityHelper.hide(mBinding.ivDeleteHis)
                ViewVisibilityHelper.hide(mBinding.ivFiltersOnHis)
                AppUtils.appOpenAdEnabled = true
                ViewVisibilityHelper.show(mBinding.vpMainQr)
                currentTab = 1
                ViewVisibilityHelper.show(mBinding.ivCreatViewStyle)
                selectTab(1)
                mBinding.vpMainQr.setCurrentItem(1, false)
            }

            R.id.historyTab -> {
                isScanMode = false
                AppUtils.appOpenAdEnabled = true
                AppUtils.sendAnalytics(this, "HISTORY_QR")
                ViewVisibilityHelper.show(mBinding.toolbarMain)
                ViewVisibilityHelper.show(mBinding.premiumIc)
                mBinding.toolbarTitle.setText(getString(R.string.history))
                ViewVisibilityHelper.hide(mBinding.bannerContainer)
                ViewVisibilityHelper.show(mBinding.vpMainQr)
                ViewVisibilityHelper.hide(mBinding.cameraPermission)
                ViewVisibilityHelper.hide(mBinding.viewCenter)
                ViewVisibilityHelper.hide(mBinding.tvScanFromStorage)
                ViewVisibilityHelper.hide(mBinding.ivCreatViewStyle)
                // currentTab is set at once, so callbacks already see history, while the tab bar
                // itself is repainted 120 ms later.
                currentTab = 2
                lifecycleScope.launch {
                    delay(120)
                    selectTab(2)
                }
                if (StartupHelper.isStorageGranted(mContext)) {
                    mBinding.vpMainQr.setCurrentItem(2, false)
                } else {
                    showStoragePermissionView()
                }
            }

            R.id.moreTab -> {
                isScanMode = false
                AppUtils.appOpenAdEnabled = true
                AppUtils.sendAnalytics(this, "MENU_QR")
                ViewVisibilityHelper.show(mBinding.toolbarMain)
                ViewVisibilityHelper.hide(mBinding.premiumIc)
                ViewVisibilityHelper.hide(mBinding.bannerContainer)
                mBinding.toolbarTitle.setText(getString(R.string.menu))
                ViewVisibilityHelper.show(mBinding.vpMainQr)
                ViewVisibilityHelper.hide(mBinding.cameraPermission)
                ViewVisibilityHelper.hide(mBinding.viewCenter)
                ViewVisibilityHelper.hide(mBinding.tvScanFromStorage)
                ViewVisibilityHelper.hide(mBinding.ivCreatViewStyle)
                ViewVisibilityHelper.hide(mBinding.ivDeleteHis)
                ViewVisibilityHelper.hide(mBinding.ivFiltersOnHis)
                selectTab(3)
                mBinding.vpMainQr.setCurrentItem(3, false)
            }

            R.id.scanTab -> {
                showScanMode()
            }
        }
    }

    //HistoryOptions Methods
    private fun buildSortOptions(): ArrayList<SortOption?> {
        // Builds a new list of 17 options on every call, so rows marked in one dialog never reach
        // the next. The three index fields must stay within 0..16, or indexing this list throws.
        val sortOptions = ArrayList<SortOption?>()
        sortOptions.add(SortOption(getString(R.string.all)))
        sortOptions.add(SortOption(getString(R.string.sort_label)))
        sortOptions.add(SortOption(getString(R.string.product)))
        sortOptions.add(SortOption(getString(R.string.barcode)))
        sortOptions.add(SortOption(getString(R.string.contact)))
        sortOptions.add(SortOption(getString(R.string.email_label)))
        sortOptions.add(SortOption(getString(R.string.location)))
        sortOptions.add(SortOption(getString(R.string.wi_fi)))
        sortOptions.add(SortOption(getString(R.string.uri_label)))
        sortOptions.add(SortOption(getString(R.string.text_label)))
        sortOptions.add(SortOption(getString(R.string.calendar_event)))
        sortOptions.add(SortOption(getString(R.string.sms)))
        sortOptions.add(SortOption(getString(R.string.phone)))
        sortOptions.add(SortOption(getString(R.string.clipboard)))
        sortOptions.add(SortOption(getString(R.string.visiting_card)))
        sortOptions.add(SortOption(getString(R.string.text_id)))
        sortOptions.add(SortOption(getString(R.string.isbn)))
        return sortOptions
    }

    private fun setSortIndex(index: Int) {
        this.sortIndex = index
    }

    private fun setHistorySortIndex(index: Int) {
        this.historySortIndex = index
    }

    private fun setHistoryFilterIndex(index: Int) {
        this.historyFilterIndex = index
    }


    /**
     * Sort dialog: preselects the row at sortIndex, lets the adapter update sortIndex as rows are
     * tapped, and passes the value captured at open to Cancel. It is not cancelable, so only OK or
     * Cancel closes it. Its colors follow AppHelper.isDarkMode, while the other two dialogs switch
     * on the stored theme mode.
     */
    private fun showSortDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.item_sort_options)

        val rvSortList: RecyclerView? = dialog.findViewById(R.id.rv_sort_options)
        val btnOk: Button? = dialog.findViewById(R.id.btn_ok)
        val btnCancel: Button? = dialog.findViewById(R.id.btn_cancel)
        val cardView: NestedScrollView? = dialog.findViewById(R.id.cardOptions)
        val sortText: TextView? = dialog.findViewById(R.id.sort_text)

        if (AppHelper.isDarkMode()) {
            cardView!!.setBackgroundTintList(ColorStateList.valueOf(colorPrimary))
            sortText!!.setTextColor(colorAccent)
            btnOk!!.setTextColor(colorAccent)
        } else {
            cardView!!.setBackgroundColor(colorAccent)
            sortText!!.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.Gray
                )
            )
            btnOk!!.setTextColor(statusBarColor)
        }

        val sortList = buildSortOptions()
        // Captured before the adapter can change sortIndex; both buttons receive this value, and
        // Cancel uses it to restore the old choice.
        val selectedSortIndex = sortIndex
        sortList[selectedSortIndex]!!.isSelected = true

        val adapter = SortOptionAdapter(
            sortList, mPrefHelper!!.getThemeMode()
        ) { position ->
            setSortIndex(
                position
            )
        }
        rvSortList!!.adapter = adapter
        rvSortList.setLayoutManager(LinearLayoutManager(this))
        rvSortList.setHasFixedSize(true)

        btnOk!!.setOnClickListener { v -> onSortOkClick(sortList, selectedSortIndex, dialog, v) }

        btnCancel!!.setOnClickListener { v -> onSortItemClick(selectedSortIndex, dialog, v) }

        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.show()
    }

    /**
     * Same flow as showSortDialog, but for historySortIndex. A theme mode other than dark or light
     * keeps the layout's default colors.
     */
    private fun showHistorySortDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.item_sort_options)

        val rvSortList: RecyclerView? = dialog.findViewById(R.id.rv_sort_options)
        val btnOk: Button = dialog.findViewById(R.id.btn_ok)!!
        val btnCancel: Button = dialog.findViewById(R.id.btn_cancel)!!

        val sortList = buildSortOptions()
        val currentSortIndex: Int = this.historySortIndex
        sortList[currentSortIndex]!!.isSelected = true

        val adapter = SortOptionAdapter(
            sortList, mPrefHelper!!.getThemeMode()
        ) { position ->
            setHistorySortIndex(
                position
            )
        }
        val cardView: NestedScrollView = dialog.findViewById(R.id.cardOptions)!!
        val sortText: TextView = dialog.findViewById(R.id.sort_text)!!
        val themeMode: String? = mPrefHelper!!.getThemeMode()

        when (themeMode) {
            "dark" -> {
                cardView.setBackgroundTintList(ColorStateList.valueOf(colorPrimary))
                sortText.setTextColor(colorAccent)
                btnOk.setTextColor(colorAccent)
            }

            "light" -> {
                cardView.setBackgroundColor(colorAccent)
                sortText.setTextColor(ContextCompat.getColor(mContext, R.color.Gray))
                btnOk.setTextColor(statusBarColor)
            }
        }

        rvSortList!!.adapter = adapter
        rvSortList.setLayoutManager(LinearLayoutManager(this))
        rvSortList.setHasFixedSize(true)

        btnOk.setOnClickListener { view: View? ->
            onHistorySortOkClick(
                sortList, currentSortIndex, dialog, view
            )
        }
        btnCancel.setOnClickListener { view: View? ->
            onHistorySortItemClick(
                currentSortIndex, dialog, view
            )
        }

        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.show()
    }

    /**
     * Same flow again, but for historyFilterIndex, which OK posts to historyFilterOption.
     */
    private fun showFilterDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.item_sort_options)

        val rvSortList: RecyclerView? = dialog.findViewById(R.id.rv_sort_options)
        val btnOk: Button = dialog.findViewById(R.id.btn_ok)!!
        val btnCancel: Button = dialog.findViewById(R.id.btn_cancel)!!

        val filterOptions: ArrayList<SortOption?> = buildSortOptions()
        val currentFilterIndex: Int = this.historyFilterIndex
        filterOptions[currentFilterIndex]!!.isSelected = true

        val adapter = SortOptionAdapter(
            filterOptions, mPrefHelper!!.getThemeMode()
        ) { position ->
            setHistoryFilterIndex(
                position
            )
        }
        val cardView: NestedScrollView = dialog.findViewById(R.id.cardOptions)!!
        val sortText: TextView = dialog.findViewById(R.id.sort_text)!!
        val themeMode: String? = mPrefHelper!!.getThemeMode()

        when (themeMode) {
            "dark" -> {
                cardView.setBackgroundTintList(ColorStateList.valueOf(colorPrimary))
                sortText.setTextColor(colorAccent)
                btnOk.setTextColor(colorAccent)
            }

            "light" -> {
                cardView.setBackgroundColor(colorAccent)
                sortText.setTextColor(ContextCompat.getColor(mContext, R.color.Gray))
                btnOk.setTextColor(statusBarColor)
            }
        }

        rvSortList!!.adapter = adapter
        rvSortList.setLayoutManager(LinearLayoutManager(this))
        rvSortList.setHasFixedSize(true)

        btnOk.setOnClickListener { view: View? ->
            onFilterOkClick(
                filterOptions, currentFilterIndex, dialog, view
            )
        }
        btnCancel.setOnClickListener { view: View? ->
            onFilterItemClick(
                currentFilterIndex, dialog, view
            )
        }

        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.show()
    }


    /**
     * Called from onCreate, before the activity starts. A purchase starts only when
     * PremiumActivity returns RESULT_OK with isForPurchase true, the purchase helper reports ready
     * and product details have loaded. Any other result is ignored.
     */
    private fun registerUpgradeLauncher() {
        activityUpgradePremiumResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null && data.getBooleanExtra("isForPurchase", false)) {
                    if (productsPurchaseHelper.isReady() && premiumDetails != null) {
                        productsPurchaseHelper.launchPurchase(mContext, premiumDetails)
                    }
                }
            }
        }
    }

    /**
     * Sets up the scan page to match camera permission. Unlike showCameraPreview, it leaves
     * viewCenter, the banner and the storage panel untouched when permission is granted.
     */
    private fun updateCameraViews() {
        val mainBinding = mBinding

        if (AppHelper.isCameraPermissionGranted(this)) {
            ViewVisibilityHelper.show(mainBinding.vpMainQr)
            ViewVisibilityHelper.hide(mainBinding.cameraPermission)
            ViewVisibilityHelper.hide(mainBinding.tvScanFromStorage)
            applyScanTabColors()
        } else {
            ViewVisibilityHelper.hide(mainBinding.vpMainQr)
            ViewVisibilityHelper.show(mainBinding.cameraPermission)
            ViewVisibilityHelper.show(mainBinding.viewCenter)
            ViewVisibilityHelper.show(mainBinding.tvScanFromStorage)
        }
    }


    /**
     * Explanation dialog shown before the system camera request; its textOne runs
     * onCameraDialogAllowClick. It is recreated on each call and stored in cameraPermission.
     */
    private fun showCameraPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogBinding = TextRowsBinding.inflate(LayoutInflater.from(mContext))
        cameraPermission = builder.create()
        cameraPermission.setCanceledOnTouchOutside(false)
        cameraPermission.setCancelable(true)
        cameraPermission.setView(dialogBinding.root)
        when (mPrefHelper!!.getThemeMode()) {
            "light" -> {
                dialogBinding.layout.setBackgroundColor(colorAccent)
                dialogBinding.textThree.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.Gray
                    )
                )
                dialogBinding.textTwo.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.Gray
                    )
                )
                dialogBinding.textOne.setBackgroundTintList(
                    ColorStateList.valueOf(
                        statusBarColor
                    )
                )
            }

            "dark" -> {
                dialogBinding.layout.setBackgroundColor(colorPrimary)
                dialogBinding.textThree.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.white
                    )
                )
                dialogBinding.textTwo.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.white
                    )
                )
                dialogBinding.textOne.setBackgroundTintList(ColorStateList.valueOf(colorLight))
            }
        }
        dialogBinding.textOne.setOnClickListener { view: View? ->
            onCameraDialogAllowClick(
                view
            )
        }
        cameraPermission.show()
    }

    /**
     * Shows the delete and filter icons only when z1 is true and the history tab is current. Any
     * other combination hides both.
     */
    override fun onStateChanged(z1: Boolean) {
        val mainBinding = mBinding
        if (z1 && currentTab == 2) {
            ViewVisibilityHelper.show(mainBinding.ivDeleteHis)
            ViewVisibilityHelper.show(mainBinding.ivFiltersOnHis)
        } else {
            ViewVisibilityHelper.hide(mainBinding.ivDeleteHis)
            ViewVisibilityHelper.hide(mainBinding.ivFiltersOnHis)
        }
    }


    override fun onBannerVisibilityChanged(visible: Boolean) {}

    /**
     * The try also covers a call that arrives before mBinding is inflated.
     */
    override fun hideBanner() {
        try {
            ViewVisibilityHelper.hide(mBinding.bannerContainer)
        } catch (_: Exception) {
        }
    }

    override fun onBannerReset() {}

    /**
     * Hides the premium icon and the banner once premium is active.
     */
    override fun onPremiumActivated() {
        ViewVisibilityHelper.hide(mBinding.premiumIc)
        hideBanner()
    }
}
