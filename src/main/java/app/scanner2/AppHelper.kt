/*
 * A process-wide singleton that keeps the app's shared UI state and the helpers screens call to
 * show permission and settings dialogs, check and request permissions, decode codes from images
 * with ZXing, bind Google Mobile Ads native ads and share text. Its state lives in plain mutable
 * fields with no locking: the theme flag darkMode and the five menu lists, which populateItemLists
 * fills. getPermissionOptions and showLocationDialog read darkMode when they are called, so it
 * must be set first. The storage flow runs from showStoragePermissionDialog through
 * requestStoragePermission, and hasMediaPermission checks the same permissions for each API level.
 * populateNativeAd wires ImageChildListener onto the ad's media view.
 */
package app.scanner2

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.callbacks.PrefHelper
import app.databinding.DialogStoragePermissionBinding
import app.databinding.ThemedDialogBinding
import app.model.QrObject
import app.permission.PermissionOption
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

object AppHelper {
    /**
     * Holds no behavior of its own here; it is global mutable state that any screen may read or
     * overwrite.
     */
    var selectedPosition: Int = 0
    var themeIndex: Int = 0
    /**
     * Read by getPermissionOptions and showLocationDialog when they run, not when they are
     * declared. It must be set before those calls or they pick the light resources.
     * showStoragePermissionDialog ignores it and reads the theme string from PrefHelper instead.
     */
    var darkMode: Boolean = false
    fun isDarkMode() = darkMode
    var adsEnabled: Boolean = true
    var cameraPermissionFlag: Boolean = true
    /**
     * One backing list reused by every getPermissionOptions call, so each call rebuilds the same
     * instance the previous caller received.
     */
    private val permissionOptions = ArrayList<PermissionOption>()
    /**
     * The five menu lists start empty and stay empty until populateItemLists runs. They are vars,
     * so a caller may replace a list outright instead of appending to it.
     */
    var toolItems = ArrayList<MainMenuItem>()
    var settingItems = ArrayList<MainMenuItem>()
    var guideItems = ArrayList<MainMenuItem>()
    var shareItems = ArrayList<MainMenuItem>()
    var helpItems = ArrayList<MainMenuItem>()

    /**
     * The color int buttonColor tints the allow button in light mode only; dark mode always uses
     * colorBg1. A theme string other than "light" or "dark" leaves every color at the layout's
     * defaults. Back closes the dialog, but a touch outside does not.
     */
    fun showStoragePermissionDialog(activity: Activity, mPrefHelper: PrefHelper, buttonColor: Int) {
        val builder = AlertDialog.Builder(activity)
        val inflate = DialogStoragePermissionBinding.inflate(
            LayoutInflater.from(activity)
        )
        // Kept in this call alone: each dialog's button dismisses that dialog, and no
        // process-wide field holds the dialog (and its activity) after it closes.
        val storagePermission = builder.create()
        storagePermission.setCanceledOnTouchOutside(false)
        storagePermission.setCancelable(true)
        storagePermission.setView(inflate.getRoot())
        inflate.container.setVisibility(View.VISIBLE)
        // The theme string is read on every call, so a preference change shows up the next time
        // the dialog opens.
        val themeMode = mPrefHelper.getThemeMode()
        if (themeMode == "light") {
            inflate.container.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorWhite
                )
            )
            inflate.title.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorDarkGrey
                )
            )
            inflate.message.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorDarkGrey
                )
            )
            inflate.allowButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    buttonColor
                )
            )
        } else if (themeMode == "dark") {
            inflate.container
                .setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorDarkGrey1
                    )
                )
            inflate.title.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorWhite
                )
            )
            inflate.message.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorWhite
                )
            )
            inflate.allowButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorBg1
                    )
                )
            )
        }
        // The request is issued before the dialog is dismissed. The system permission prompt
        // therefore opens even though this dialog then closes.
        inflate.allowButton.setOnClickListener { view ->
            requestStoragePermission(activity)
            storagePermission.dismiss()
        }
        storagePermission.show()
    }

    /**
     * Shows a dialog built from dialog_live_scan. Its positive button opens this app's details
     * page in system settings through gpsResultLauncher, so the caller's launcher callback
     * receives the result. The layout must contain positiveButton and negativeButton, or the
     * non-null assertions throw before the dialog is shown.
     */
    fun showGpsDialog(mContext: Context, gpsResultLauncher: ActivityResultLauncher<Intent>) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back and outside touches are ignored and only the two buttons close
        // the dialog.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_live_scan)
        val positiveButton = dialog.findViewById<TextView>(R.id.positiveButton)!!
        val negativeButton = dialog.findViewById<TextView>(R.id.negativeButton)!!
        // If launch throws, for example because no activity handles the intent, the stack trace is
        // printed and the dialog stays open because dismiss is skipped.
        positiveButton.setOnClickListener { v ->
            try {
                val intent =
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + mContext.packageName))
                intent.addCategory("android.intent.category.DEFAULT")
                gpsResultLauncher.launch(intent)
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        negativeButton.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * The storage dialog shown when the storage permission is denied: its button opens this app's
     * details page in system settings through settingsLauncher, whose result the screen handles.
     */
    fun showStorageSettingDialog(activity: Activity, settingsLauncher: ActivityResultLauncher<Intent>): AlertDialog {
        val dialogBinding = ThemedDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = AlertDialog.Builder(activity).setView(dialogBinding.root).create()
        // Uses the platform settings constant with a package URI built from the activity's own
        // package name. The settings page opens on this app, and the launcher's callback runs once
        // the user returns.
        dialogBinding.btnAllow.setOnClickListener {
            settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
            dialog.dismiss()
        }
        dialog.show()
        // The dialog is returned so the caller can dismiss it itself, for example when the screen
        // is destroyed. It keeps the builder's default cancelable behavior.
        return dialog
    }

    /**
     * Compares against 0, which is PackageManager.PERMISSION_GRANTED. A null activity fails the
     * non-null assertion and throws NullPointerException instead of returning false.
     */
    fun isCameraPermissionGranted(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(activity!!, "android.permission.CAMERA") == 0
    }

    /**
     * On API 33 and above only READ_MEDIA_IMAGES counts. Below 33 both READ_EXTERNAL_STORAGE and
     * WRITE_EXTERNAL_STORAGE must be granted. For example, on API 30 with read granted and write
     * denied the result is false. A result of 0 means PERMISSION_GRANTED.
     */
    fun hasMediaPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.READ_MEDIA_IMAGES"
                )
                == 0
            ) {
                return true
            }
            return false
        } else if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            == 0 && ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            == 0
        ) {
            return true
        } else {
            return false
        }
    }

    /**
     * Builds a new list of ten ColorItem entries on every call, so a caller may modify its copy
     * without affecting other callers.
     */
    fun getColorOptions(): ArrayList<ColorItem> {
        return arrayListOf(
            ColorItem("#0D99FF"),
            ColorItem("#045B6C"),
            ColorItem("#8E287B"),
            ColorItem("#D3142D"),
            ColorItem("#2965FF"),
            ColorItem("#00BFFE"),
            ColorItem("#39389E"),
            ColorItem("#009788"),
            ColorItem("#772510"),
            ColorItem("#F18D00")
        )
    }

    /**
     * Decodes one barcode or QR code with ZXing's MultiFormatReader at half resolution. Width and
     * height are each multiplied by 0.5 and truncated, so a 1080x1920 image becomes 540x960 and a
     * 1081-pixel width becomes 540. Any decoding exception, including no code found, yields null.
     * The input bitmap is left untouched.
     */
    fun decodeBitmap(bitmap: Bitmap): Result? {
        // Scaling happens outside the try. A bitmap 1 pixel wide or high scales to 0 in that
        // dimension, and Bitmap.createScaledBitmap then throws instead of this method returning
        // null.
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.getWidth().toFloat() * 0.5f).toInt(),
            (bitmap.getHeight().toFloat() * 0.5f).toInt(),
            true
        )
        // Holds one ARGB int per pixel of the scaled copy, for example 540 * 960 = 518,400
        // entries. RGBLuminanceSource converts these to luminance.
        val pixels = IntArray(scaled.getWidth() * scaled.getHeight())
        scaled.getPixels(pixels, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight())
        return try {
            // HybridBinarizer thresholds the luminance in local blocks, which handles uneven
            // lighting across a photo better than a single global threshold.
            MultiFormatReader().decode(
                BinaryBitmap(
                    HybridBinarizer(RGBLuminanceSource(scaled.getWidth(), scaled.getHeight(), pixels))
                )
            )
        } catch (e: Exception) {
            null
        } finally {
            // Only the scaled copy is recycled, in finally, so its pixel memory is freed whether
            // decoding succeeds, returns null or throws.
            scaled.recycle()
        }
    }

    /**
     * Gives the radio button's circle the same color whether it is checked or unchecked. A state
     * list needs an entry for each state, so the color appears twice.
     */
    fun tintRadioButton(rb: RadioButton, color: Int) {
        val states = arrayOf<IntArray?>(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(color, color)
        CompoundButtonCompat.setButtonTintList(rb, ColorStateList(states, colors))
    }

    /**
     * Clears and refills the shared list with four entries. Each entry pairs a prompt string with
     * a drawable chosen by darkMode at this moment. The same ArrayList instance is returned every
     * time, so a list held from an earlier call changes contents on the next call.
     */
    fun getPermissionOptions(): ArrayList<PermissionOption> {
        if (!permissionOptions.isEmpty()) {
            permissionOptions.clear()
        }
        permissionOptions.add(
            PermissionOption(
                R.string.This_app_needs_camera_permission_to_work, if (darkMode)
                    R.drawable.dialog_selectable_ic_cam_permission else R.drawable.dialog_ic_cam_permission
            )
        )
        permissionOptions.add(
            PermissionOption(
                R.string.This_app_needs_camera_permission_to_work1, if (darkMode)
                    R.drawable.dialog_selectable_ic_cam_permission1 else R.drawable.dialog_ic_cam_permission1
            )
        )
        permissionOptions.add(
            PermissionOption(
                R.string.This_app_needs_camera_permission_to_work2, if (darkMode)
                    R.drawable.dialog_selectable_ic_cam_permission2 else R.drawable.dialog_ic_cam_permission2
            )
        )
        permissionOptions.add(
            PermissionOption(
                R.string.This_app_needs_camera_permission_to_work3, if (darkMode)
                    R.drawable.dialog_selectable_ic_cam_permission3 else R.drawable.dialog_ic_cam_permission3
            )
        )
        return permissionOptions
    }

    /**
     * Shows a dialog built from dialog_gps_permission whose positive button opens the system
     * location source settings through gpsResultLauncher. Like showGpsDialog, it can only be
     * closed with its buttons. If launching fails, the trace is printed and the dialog stays open.
     */
    fun showLocationDialog(mContext: Context, gpsResultLauncher: ActivityResultLauncher<Intent>) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_gps_permission)
        val positiveButton = dialog.findViewById<TextView>(R.id.positiveButton)!!
        val negativeButton = dialog.findViewById<TextView>(R.id.negativeButton)!!
        val container = dialog.findViewById<LinearLayout>(R.id.container)!!
        val title = dialog.findViewById<TextView>(R.id.title)!!
        val message = dialog.findViewById<TextView>(R.id.message)!!
        // Only dark mode recolors the views. In light mode the container, title and message keep
        // the colors set in the layout.
        if (darkMode) {
            container.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorDarkGrey1
                )
            )
            title.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
            message.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
        }
        positiveButton.setOnClickListener { v ->
            try {
                gpsResultLauncher.launch(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        negativeButton.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * An extension declared inside the object, so callers need AppHelper in scope, for example
     * with(AppHelper) or an import of the member, to call it on a list. It calls copy() on each
     * element into a presized list and returns a read-only list in the same order. An empty input
     * gives an empty list.
     */
    fun List<QrObject>.copyItems(): List<QrObject> {
        val copy: ArrayList<QrObject> = ArrayList(size)
        for (item in this) {
            copy.add(item.copy())
        }
        // toList makes another copy, so the result does not share storage with the working
        // ArrayList.
        return copy.toList()
    }

    /**
     * Shares the trimmed text as plain text through the system chooser, titled "Share via". If no
     * installed activity resolves ACTION_SEND, or anything throws, the method returns without
     * telling the caller.
     */
    fun shareText(text: String, mContext: Context) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            shareIntent.putExtra(Intent.EXTRA_TEXT, text.trim())
            if (shareIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(Intent.createChooser(shareIntent, "Share via"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds a loaded native ad's assets to a NativeAdView whose layout must provide ad_headline,
     * ad_body, ad_call_to_action and ad_app_icon. When isCustomAd is false it must also provide
     * ad_media. Missing optional assets hide their views rather than leave stale content from a
     * previous ad.
     */
    fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView, isCustomAd: Boolean) {
        // With isCustomAd true no media view is registered, so the layout may omit ad_media.
        if (!isCustomAd) {
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)!!
            adView.setMediaView(mediaView) // set the media view.
            // Lets the listener adjust image children that the media view adds later, when the ad
            // content is placed inside it.
            mediaView.setOnHierarchyChangeListener(ImageChildListener())
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        (adView.getHeadlineView() as TextView).text = nativeAd.getHeadline()
        if (nativeAd.getBody() == null) {
            adView.getBodyView()?.setVisibility(View.GONE)
        } else {
            adView.getBodyView()?.setVisibility(View.VISIBLE)
            (adView.getBodyView() as TextView).text = nativeAd.getBody()
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView()?.setVisibility(View.GONE)
        } else {
            adView.getCallToActionView()?.setVisibility(View.VISIBLE)
            (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
        }
        // In the icon branch the drawable is set before the view is made visible, so it never
        // shows empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView()?.setVisibility(View.GONE)
        } else {
            (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon()!!.getDrawable())
            adView.getIconView()?.setVisibility(View.VISIBLE)
        }
        // Called last, once every asset view has been assigned and filled, so the ad is registered
        // against the finished view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Appends menu entries to the five shared lists in display order. The result is 6 tool, 11
     * setting, 9 share and 16 help entries, and 6 guide entries below API 29 or 5 from API 29 on.
     * Strings are resolved now in the context's current locale, so a later language change does
     * not update them. The lists are never cleared here, so a second call appends a second set
     * after the first.
     */
    fun populateItemLists(mContext: Context) {
        // Within each list every item passes the same section string first, followed by its own
        // title string, a help string and an icon.
        toolItems.add(
            MainMenuItem(
                mContext.getString(R.string.meni_tool_text),
                mContext.getString(R.string.Batch_Save_Mode),
                mContext.getString(R.string.scanner_tool_help_text_11),
                R.drawable.ic_batch
            )
        )
        toolItems.add(
            MainMenuItem(
                mContext.getString(R.string.meni_tool_text),
                mContext.getString(R.string.Web_Search),
                mContext.getString(R.string.scanner_tool_help_text_5),
                R.drawable.ic_search
            )
        )
        toolItems.add(
            MainMenuItem(
                mContext.getString(R.string.meni_tool_text),
                mContext.getString(R.string.change_text),
                mContext.getString(R.string.scanner_tool_help_text_12),
                R.drawable.ic_bulb
            )
        )
        toolItems.add(
            MainMenuItem(
                mContext.getString(R.string.meni_tool_text),
                mContext.getString(R.string.Auto_Detect_Mode),
                mContext.getString(R.string.scanner_tool_help_text_4),
                R.drawable.ic_auto
            )
        )
        toolItems.add(
            MainMenuItem(
                mContext.getString(R.string.meni_tool_text),
                mContext.getString(R.string.Multi_Code_Scanning),
                mContext.getString(R.string.scanner_tool_help_text_10),
                R.drawable.ic_multi_scan
            )
        )
        toolItems.add(
            MainMenuItem(
                mContext.getString(R.string.meni_tool_text),
                mContext.getString(R.string.Auto_Duplicate_Removal),
                mContext.getString(R.string.scanner_tool_help_text_13),
                R.drawable.ic_auto_detect
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.Scan_Sequence),
                mContext.getString(R.string.scanner_setting_help_text_3),
                R.drawable.ic_scan_sequence
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.Scan_Beep_Sound),
                mContext.getString(R.string.scanner_setting_help_text_5),
                R.drawable.ic_scan_sound
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.Continuous_Scanning),
                mContext.getString(R.string.scanner_setting_help_text_10),
                R.drawable.ic_auto_detect1
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.Screen_dimming),
                mContext.getString(R.string.scanner_setting_help_text_4),
                R.drawable.ic_screen_on
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.image_quality),
                mContext.getString(R.string.scanner_setting_help_text_8),
                R.drawable.ic_img_quality
            )
        )
        // From here on, each settings entry passes its title string again in place of a separate
        // help string.
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.scan_frame_color),
                mContext.getString(R.string.scan_frame_color),
                R.drawable.ic_color
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.rotate),
                mContext.getString(R.string.rotate),
                R.drawable.ic_rotate
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.menu_setting_back_camera),
                mContext.getString(R.string.menu_setting_back_camera),
                R.drawable.ic_cam_back
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.menu_setting_front_camera),
                mContext.getString(R.string.menu_setting_front_camera),
                R.drawable.ic_cam_front
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.torch_off),
                mContext.getString(R.string.torch_off),
                R.drawable.ic_flash_off
            )
        )
        settingItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_setting_text),
                mContext.getString(R.string.torch_on),
                mContext.getString(R.string.torch_on),
                R.drawable.ic_flash_on
            )
        )
        guideItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_guide_text),
                mContext.getString(R.string.Describe_Tool),
                mContext.getString(R.string.scanner_guide_help_text_3),
                R.drawable.ic_tools
            )
        )
        // Image_Format is added only below API 29. On newer devices the guide list is one entry
        // shorter and every later guide entry moves up by one position.
        if (Build.VERSION.SDK_INT < 29) {
            guideItems.add(
                MainMenuItem(
                    mContext.getString(R.string.menu_guide_text),
                    mContext.getString(R.string.Image_Format),
                    mContext.getString(R.string.scanner_guide_help_text_2),
                    R.drawable.ic_img_format
                )
            )
        }
        guideItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_guide_text),
                mContext.getString(R.string.Code_Examples),
                mContext.getString(R.string.scanner_guide_help_text_4),
                R.drawable.ic_code_example
            )
        )
        guideItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_guide_text),
                mContext.getString(R.string.Choose_scanning_area),
                mContext.getString(R.string.scanner_guide_help_text_1),
                R.drawable.ic_scan_area
            )
        )
        guideItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_guide_text),
                mContext.getString(R.string.Permission_Introduce),
                mContext.getString(R.string.scanner_guide_help_text_5),
                R.drawable.ic_permission_desc
            )
        )
        guideItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_guide_text),
                mContext.getString(R.string.Shortcuts_Introduce),
                mContext.getString(R.string.scanner_guide_help_text_6),
                R.drawable.ic_shortcut_desc
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.More_Apps),
                mContext.getString(R.string.Novel_Reader_Help_3_tip),
                R.drawable.ic_more_apps
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.Play_Rating),
                mContext.getString(R.string.dialog_rate_tip),
                R.drawable.ic_rating
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.Play_Store),
                mContext.getString(R.string.Novel_Reader_Help_2_tip),
                R.drawable.ic_play_store
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.upc_e),
                mContext.getString(R.string.upc_e_tip),
                R.drawable.ic_upc_e
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.upc_a),
                mContext.getString(R.string.upc_a_tip),
                R.drawable.ic_upc_a
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.code_128),
                mContext.getString(R.string.code_128_tip),
                R.drawable.ic_code_128
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.Share_Mode),
                mContext.getString(R.string.scanner_tool_help_text_9),
                R.drawable.ic_share
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.Share_App),
                mContext.getString(R.string.Novel_Reader_Help_4_tip),
                R.drawable.ic_share
            )
        )
        shareItems.add(
            MainMenuItem(
                mContext.getString(R.string.More_Menu_text),
                mContext.getString(R.string.itf),
                mContext.getString(R.string.itf_tip),
                R.drawable.ic_itf
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Scan_Mode),
                mContext.getString(R.string.menu_help_text_1),
                R.drawable.ic_barcode
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Auto_Scan),
                mContext.getString(R.string.menu_help_text_2),
                R.drawable.ic_auto_scan
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Scan_orientation),
                mContext.getString(R.string.menu_help_text_3),
                R.drawable.ic_orientation
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.ocr_camera),
                mContext.getString(R.string.menu_help_text_4),
                R.drawable.ic_scan_area1
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Scan_From_Album),
                mContext.getString(R.string.menu_help_text_5),
                R.drawable.ic_album1
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Realtime_Scanning),
                mContext.getString(R.string.menu_help_text_6),
                R.drawable.ic_realtime_scan
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.scan_result),
                mContext.getString(R.string.menu_help_text_7),
                R.drawable.ic_scan_barcode
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.social_reddit),
                mContext.getString(R.string.social_reddit_tip),
                R.drawable.ic_reddit
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.History),
                mContext.getString(R.string.menu_help_text_9),
                R.drawable.ic_history1
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.social_threads),
                mContext.getString(R.string.social_threads_tip),
                R.drawable.ic_threads
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.social_messenger),
                mContext.getString(R.string.social_messenger_tip),
                R.drawable.ic_messenger
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Dual_Camera_OCR),
                mContext.getString(R.string.menu_help_text_12),
                R.drawable.ic_dual_camera_ocr1
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.Image_Translation),
                mContext.getString(R.string.menu_help_text_13),
                R.drawable.ic_image_translation
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.custom_label),
                mContext.getString(R.string.menu_help_text_14),
                R.drawable.ic_puzzle
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.social_twitch),
                mContext.getString(R.string.social_twitch_tip),
                R.drawable.ic_twitch
            )
        )
        helpItems.add(
            MainMenuItem(
                mContext.getString(R.string.menu_help_text),
                mContext.getString(R.string.social_spotify),
                mContext.getString(R.string.social_spotify_tip),
                R.drawable.ic_spotify
            )
        )
    }

    /**
     * Starts a runtime permission request with request code 111. The outcome arrives in the
     * activity's permission result callback with that code, not through a return value. Below API
     * 23 nothing is requested, since those versions grant permissions at install time.
     */
    fun requestStoragePermission(context: Activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_MEDIA_IMAGES"
            )
            // On API 33 and above READ_MEDIA_IMAGES is requested every time, whether or not it is
            // already granted.
            ActivityCompat.requestPermissions(
                context,
                arrayOf<String?>("android.permission.READ_MEDIA_IMAGES"),
                111
            )
        } else if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 to 32, if either storage permission is already held, only
            // WRITE_EXTERNAL_STORAGE is requested, and only when it is missing. For example, read
            // granted and write denied requests write alone, and both granted requests nothing. If
            // neither is held, the else branch asks for both in one prompt.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                == 0
                || ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                == 0
            ) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    != 0
                ) {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf<String?>("android.permission.WRITE_EXTERNAL_STORAGE"),
                        111
                    )
                }
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf<String?>(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ),
                    111
                )
            }
        }
    }

    /**
     * Attached to a native ad's MediaView by populateNativeAd. Each ImageView child added to the
     * media view gets adjustViewBounds and CENTER_CROP, so the image fills the view and is cropped
     * instead of letterboxed.
     */
    class ImageChildListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            try {
                // Children that are not ImageViews are left unchanged. After this check child is
                // smart-cast to ImageView.
                if (child !is ImageView) {
                    return
                }
                // Exceptions from setting these properties are caught and ignored, so a failure
                // leaves the child with its default scaling rather than breaking ad display.
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            } catch (_: Exception) {
            }
        }

        /**
         * Nothing is needed on removal, because the settings live on the child view that is being
         * removed.
         */
        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }
}
