/*
 * Builds the settings screen: it inflates the layout, sets switches, the theme label and the
 * selected colour swatch from saved preferences, and wires each row to a dialog, an activity or a
 * store link. Theme state lives in prefHelper and in the activity-scoped AppViewModel's
 * themeChanged value. Each theme change made here writes the prefs first and then sets that value
 * to 0, and the observer registered in onViewCreated repaints through applyThemeColors. Purchases
 * take two steps: a repository callback stores the billing product, and an OK result from the
 * premium screen calls launchPurchase with it.
 */
package app.favorites

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ColorAdapter
import app.billing.BillingProduct
import app.callbacks.AppUtils
import app.databinding.FragmentSettingsBinding
import app.databinding.RadioCardBinding
import app.databinding.RateDialogBinding
import app.billing.QrRepository
import app.scanner2.AppHelper
import app.scanner2.ColorItem
import app.scanner2.ViewVisibilityHelper
import app.settings.SettingsListener
import app.toast.ToastUtils
import app.viewmodel.AppViewModel
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.FeedbackActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PremiumActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PrivacyPolicyActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.TutorialsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the screen's current palette in accentColor, textColor and backgroundColor. For the dark
 * and light modes, applyThemeColors recomputes all three before painting, so a value set from
 * outside lasts only until the next repaint.
 */
class SettingsFragment : app.callbacks.BaseFragment() {
    /**
     * Set from the host activity in onViewCreated. The cast throws if the activity does not
     * implement SettingsListener, and a null activity leaves it null, so the later call is
     * skipped.
     */
    private var listener: SettingsListener? = null
    private lateinit var menuVBinding: FragmentSettingsBinding
    /**
     * Filled later by the repository's item callback and null until then; onPremiumClick refuses
     * to open the premium screen while it is null.
     */
    private var billingProduct: BillingProduct? = null
    /**
     * Assigned in registerPurchaseLauncher during onViewCreated, before any click can reach
     * onPremiumClick's launch call.
     */
    private lateinit var activityUpgradePremiumResultLauncher: ActivityResultLauncher<Intent>
    /**
     * All three stay 0 until applyThemeColors or requestThemeSelection first assigns them.
     */
    private var accentColor = 0
    private var textColor = 0
    private var backgroundColor = 0
    private lateinit var adapter: ColorAdapter
    // The base's dark-theme colours under the names this screen uses.
    private val darkBackgroundColor: Int get() = getBackgroundColor()
    private val darkAccentColor: Int get() = getAccentColor()

    /**
     * Overwritten the next time applyThemeColors runs for the dark or light mode.
     */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setTextColor2(color: Int) {
        textColor = color
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        menuVBinding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Runs before onViewCreated, so the first frame already uses the saved mode. It reads
        // prefs and colours only, not viewModel, which is assigned later.
        applyThemeColors()
        return menuVBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved on every view creation, so a recreated view picks up the current host.
        listener = activity as SettingsListener?
        val cList: ArrayList<ColorItem> = AppHelper.getColorOptions()

        // Marks each swatch whose colour equals the saved app colour. If none matches, no swatch
        // is selected; if several match, all are.
        for (index in cList.withIndex())
        {
            if (index.value.getColor() == prefHelper.getAppColor())
            {
                index.value.setSelected(true)
            }
        }
        // Device mode wins over the stored mode. Otherwise the label reads dark only for the exact
        // string "dark", and light for any other value.
        menuVBinding.tvThemeMode.text = if (prefHelper.isThemeDeviceMode())
            getString(R.string.system)
        else {
            if (prefHelper.getThemeMode() == "dark") getString(R.string.dark)
            else getString(R.string.light)
        }
        // Scoped to the activity, so the themeChanged value is shared with every fragment of the
        // same activity.
        viewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        // For each tap the adapter passes the position and a callback; requestThemeSelection
        // answers that callback with 1 when the pick is accepted and 0 when it is refused.
        adapter = ColorAdapter(cList) { position: Int, returnsCallback: (Int) -> Unit ->
        requestThemeSelection(cList, position, returnsCallback)
        }
        menuVBinding.rvColors.adapter = adapter
        // Five swatches per row; for example, 12 colours fill rows of 5, 5 and 2.
        menuVBinding.rvColors.layoutManager = GridLayoutManager(hostActivity, 5)
        menuVBinding.rvColors.setHasFixedSize(true)
        if (prefHelper.isAppPurchased()) {
            menuVBinding.premiumBanner.visibility = View.GONE
        } else {
            menuVBinding.premiumBanner.visibility = View.VISIBLE
        }

        menuVBinding.premiumBanner.setOnClickListener { onPremiumClick(it) }

        // Each switch's initial state is set before its listener is attached, so restoring it does
        // not write the pref back. autoSyncSwitch drives the vibrate preference.
        menuVBinding.autoSyncSwitch.isChecked = prefHelper.isVibrateOn()
        menuVBinding.autoSyncSwitch.setOnCheckedChangeListener { v, b -> onVibrateToggleChanged(v, b) }
        menuVBinding.soundSwitch.isChecked = prefHelper.isSoundOn()
        menuVBinding.soundSwitch.setOnCheckedChangeListener { v, b -> onSoundToggleChanged(v, b) }

        // Fixed text, not read from the package info.
        menuVBinding.tvVersion.text = "2.1.8"


        menuVBinding.rlPrivacy.setOnClickListener { openPrivacyPolicy(it) }
        menuVBinding.rlRate.setOnClickListener {  openRateDialog(it) }
        menuVBinding.rlStore.setOnClickListener { openMoreApps(it) }
        menuVBinding.rlShare.setOnClickListener { shareApp(it) }
        menuVBinding.rlTutorials.setOnClickListener { openTutorials(it) }
        menuVBinding.rlFeedBack.setOnClickListener { openFeedback(it) }
        menuVBinding.rlTranslateLang.setOnClickListener { openLanguageSettings(it) }
        menuVBinding.rlAppearance.setOnClickListener { openThemeDialog(it) }

        // Registers the launcher that onPremiumClick uses; its result comes back in
        // handlePurchaseResult.
        registerPurchaseLauncher()

        // The callbacks may run off the main thread, so each one posts its view work through
        // runOnUiThread on this captured binding.
        val b = menuVBinding
        productsPurchaseHelper.setPurchaseCallbacks(object :
            QrRepository.LoadCallback {
            // Shows the banner whenever the repository reports that data has loaded.
            override fun onDataLoaded() {
                hostActivity.runOnUiThread { b.premiumBanner.visibility = View.VISIBLE }
            }

            // Hides the banner and tells the host that premium is active. Anything the listener
            // throws is printed and swallowed, so the callback never fails.
            override fun onError() {
                hostActivity.runOnUiThread {
                    try {
                        b.premiumBanner.visibility = View.GONE
                        listener?.onPremiumActivated()

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }, object : QrRepository.ItemCallback {
            // Stored on the UI thread, which is also where onPremiumClick and handlePurchaseResult
            // read it.
            override fun onItemLoaded(item: BillingProduct?) {
                hostActivity.runOnUiThread { billingProduct = item }
            }
        })
        menuVBinding.rlTranslator.setOnClickListener { openTranslatorStore(it) }
        menuVBinding.rlNotepad.setOnClickListener { openNotepadStore(it) }
        menuVBinding.rlEbook.setOnClickListener { openEbookStore(it) }
        menuVBinding.rlFileDuplicate.setOnClickListener { openDuplicateCleanerStore(it) }
        menuVBinding.rlFileShare.setOnClickListener { openFileShareStore(it) }
        menuVBinding.rlAllLangTrans.setOnClickListener { openAllTranslatorsStore(it) }

        // Uses the installed-package state at the moment the view is created.
        updateStoreVisibility()
        // The view is the lifecycle owner here, so a view that is gone is not repainted. Every
        // emission repaints with the stored mode, including emissions this fragment sends itself.
        viewModel.getThemeChanged().observe(viewLifecycleOwner) { onThemeChanged(it) }
    }

    /**
     * The system flag is saved first because applySystemNightMode only acts while
     * isThemeDeviceMode() is true. applyThemeColors then reads the mode written here, and the
     * themeChanged signal comes last so observers see the final prefs.
     */
    private fun onThemeOptionSelected(binding: RadioCardBinding, dialog: Dialog, view: View) {
        prefHelper.setThemeDeviceMode(binding.rbDefault.isChecked)
        if (binding.rbDefault.isChecked) {
            menuVBinding.tvThemeMode.text = getString(R.string.system)
            // In system mode this may already write the mode and send the signal, so observers can
            // be notified twice for one confirm.
            applySystemNightMode()
        } else if (binding.rbDark.isChecked) {
            menuVBinding.tvThemeMode.text = getString(R.string.dark)
            prefHelper.setThemeMode("dark")
        } else {
            menuVBinding.tvThemeMode.text = getString(R.string.light)
            prefHelper.setThemeMode("light")
        }
        applyThemeColors()
        // The value 0 carries no meaning. LiveData dispatches every setValue, so sending 0 again
        // still wakes observers.
        viewModel.getThemeChanged().value = 0
        dialog.dismiss()
    }

    /**
     * Only closes the dialog; no pref or label is touched.
     */
    private fun onDialogCancel(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    fun showThemeDialog() {
        val dialog = Dialog(hostActivity)
        val binding = RadioCardBinding.inflate(LayoutInflater.from(context))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        // The transparent window lets only the card's own background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var textcolor = ContextCompat.getColor(hostActivity, R.color.black)
        var color = 0
        // Colours follow the stored mode. For any string other than dark or light, the text stays
        // black and the radio tint stays 0.
        when (prefHelper.getThemeMode()) {
            "dark" -> {
                binding.buttonTwo.setTextColor(dividerColor)
                color = dividerColor
                binding.cardView.setCardBackgroundColor(darkBackgroundColor)
                textcolor = dividerColor
            }

            "light" -> {
                binding.buttonTwo.setTextColor(appColor)
                color = appColor
                binding.cardView.setCardBackgroundColor(dividerColor)
            }

        }
        // Looked up through the dialog after setContentView; the safe call covers a layout without
        // this id.
        val txtview = dialog.findViewById<TextView>(R.id.txtoptions)
        txtview?.setTextColor(textcolor)
        binding.rbDefault.setTextColor(textcolor)
        binding.rbDark.setTextColor(textcolor)
        binding.rbLight.setTextColor(textcolor)
        AppHelper.tintRadioButton(binding.rbDefault, color)
        AppHelper.tintRadioButton(binding.rbDark, color)
        AppHelper.tintRadioButton(binding.rbLight, color)
        // Preselects the radio with the same rule the label uses: device mode first, then "dark"
        // versus anything else.
        if (prefHelper.isThemeDeviceMode()) binding.rbDefault.isChecked = true
        else {
            if (prefHelper.getThemeMode() == "dark") binding.rbDark.isChecked = true
            else binding.rbLight.isChecked = true
        }

        binding.buttonTwo.setOnClickListener { onThemeOptionSelected(binding, dialog, it) }

        binding.buttonOne.setOnClickListener {onDialogCancel(dialog, it) }
        dialog.show()
    }

    fun showRateDialog() {
        val builder = AlertDialog.Builder(context)
        val binding = RateDialogBinding.inflate(LayoutInflater.from(context))
        // The view is attached to the built dialog before show(), and its button handles every
        // outcome.
        val dialog: AlertDialog = builder.create()
        dialog.setView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.button.setOnClickListener {  onRateSubmit(binding, dialog, it) }

        dialog.show()
    }

    private fun onRateSubmit(binding: RateDialogBinding, dialog: AlertDialog, view: View) {
        // The star rating is truncated to an int, so 3.5 becomes 3 and takes the thank-you branch,
        // while 4.0 or more opens the store.
        val rating = binding.rating.rating.toInt()

        // A zero rating only asks for a rating; the dialog stays open.
        if (rating == 0) {
            ToastUtils.showToast(this, getString(R.string.rating_s))

        } else if (rating <= 3) {
            ToastUtils.showToast(this,getString(R.string.thankyou))

            // Dismissed after 200 ms inside lifecycleScope, so the dismiss is dropped if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                delay(200)
                dialog.dismiss()
            }
        } else {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${hostActivity.packageName}")
            )

            try {
                // The rated flag is saved only when some activity can handle the store link. The
                // dialog below closes either way, and any exception is ignored.
                if (intent.resolveActivity(hostActivity.packageManager) != null) {
                    prefHelper.setAppRating(true)
                    hostActivity.startActivity(intent)
                }
            } catch (_: Exception) {
            }
            dialog.dismiss()
        }
    }

    // Register the ActivityResultLauncher
    private fun registerPurchaseLauncher() {
        activityUpgradePremiumResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handlePurchaseResult(result)
            }
    }

    /**
     * Billing starts only for RESULT_OK with isForPurchase set to true, and only when the
     * repository is ready and a product has loaded. Every other result does nothing.
     */
    private fun handlePurchaseResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null && intent.getBooleanExtra("isForPurchase", false))
            {
                val repository = productsPurchaseHelper
                if (repository.isReady() && billingProduct != null) {
                    repository.launchPurchase(hostActivity, billingProduct)
                }
            }
        }
    }

    // Color themes can only be picked while the light mode is active
    private fun requestThemeSelection(cList: ArrayList<ColorItem>, position: Int, returnsCallback: (Int) -> Unit) {
        // In light mode the pick is accepted at once with 1, so the swatch can update right away
        // while the prefs and colours change 200 ms later.
        if (!AppHelper.isDarkMode()) {
            returnsCallback(1)
            lifecycleScope.launch {
                delay(200)
                // position indexes the same list that was handed to the adapter.
                prefHelper.setAppColor(cList[position].getColor())
                // Parsed back from the pref, so appColor matches exactly what was stored.
                appColor = Color.parseColor(prefHelper.getAppColor())
                hostActivity.window.statusBarColor = appColor
                // Mirrors the light branch of applyThemeColors; the signal below then repaints the
                // whole screen.
                accentColor = appColor
                backgroundColor = dividerColor
                tintSwitches(accentColor)
                textColor = ContextCompat.getColor(hostActivity, R.color.black)
                AppHelper.themeIndex = appColor
                AppHelper.darkMode = false
                viewModel.getThemeChanged().value = 0
            }
        } else {
            // In dark mode the pick is refused with 0 and nothing is saved.
            returnsCallback(0)
            ToastUtils.showToast(this, getString(R.string.theme_err))

        }
    }

    /**
     * Acts only while device mode is on. A system "no" stores light and a system "yes" stores
     * dark, each followed by the signal, while auto and custom leave the stored mode unchanged.
     * Any failure is caught and reported with a toast.
     */
    private fun applySystemNightMode() {
        try {
            if (prefHelper.isThemeDeviceMode()) {
                val uiModeManager = hostActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                when (uiModeManager.getNightMode()) {
                    UiModeManager.MODE_NIGHT_AUTO -> ToastUtils.showContextToast(
                        hostActivity,
                        "do something in auto mode night"
                    )
                    UiModeManager.MODE_NIGHT_NO -> {
                        prefHelper.setThemeMode("light")
                        viewModel.getThemeChanged().value = 0
                    }
                    UiModeManager.MODE_NIGHT_YES -> {
                        prefHelper.setThemeMode("dark")
                        viewModel.getThemeChanged().value = 0
                    }
                    UiModeManager.MODE_NIGHT_CUSTOM ->ToastUtils.showContextToast(
                        hostActivity,
                        "do something in custom mode night "
                    )
                }
            }
        } catch (e: Exception) {
            ToastUtils.showContextToast(hostActivity, "something is crashing on color mode")

        }
    }

    private fun openFeedback(view: View) {
        startActivity(Intent(hostActivity, FeedbackActivity::class.java))
    }

    private fun openLanguageSettings(view: View) {
        startActivity(Intent(hostActivity, LanguageActivity::class.java))
    }

    private fun openThemeDialog(view: View) {
        showThemeDialog()
    }

   private fun openRateDialog(view: View) {
        showRateDialog()
    }

    /**
     * Each handler in this group ignores the clicked view and starts one screen or helper.
     */
    private fun shareApp(view: View) {
        AppUtils.shareApp(hostActivity)
    }

    private fun openMoreApps(view: View) {
        AppUtils.openDeveloperStore(hostActivity)
    }

    private fun openTutorials(view: View) {
        startActivity(Intent(hostActivity, TutorialsActivity::class.java))
    }

    /**
     * Each store row passes its fixed store address to openStoreLink, which checks the connection
     * and waits for a handler.
     */
    private fun openTranslatorStore(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.pelvalor.translator.speech.translate.languages.text.voice.translation")
    }

    private fun openNotepadStore(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.pelvalor.voice.notepad.sticky.notes.audio.translator")
    }

    private fun openEbookStore(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.ebook.reader.all.books.readera.ebook.reader")
    }

    private fun openDuplicateCleanerStore(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.duplicate.photos.cleaner.files.remover")
    }

    private fun openFileShareStore(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.share.transferfile.newgeneration")
    }

    private fun openAllTranslatorsStore(view: View) {
        openStoreLink("https://play.google.com/store/apps/details?id=com.ng.translate.languages")
    }

    private fun onPremiumClick(view: View) {
        // Needs a connection and a loaded product. The price extra is the offer's formatted price,
        // or null if offer details are missing.
        if (internetController.isConnected()) {

            AppUtils.sendAnalytics(hostActivity, "Premium_clicks")
            if (billingProduct == null) {
                ToastUtils.showToast(this,getString(R.string.err))

                return
            }
            val intent = Intent(hostActivity, PremiumActivity::class.java)
            val price = billingProduct?.getOfferDetails()?.getFormattedPrice()
            // The premium screen's reply is routed to handlePurchaseResult.
            activityUpgradePremiumResultLauncher.launch(intent.putExtra("price", price))
        } else ToastUtils.showToast(this, getString(R.string.intError))

    }

    private fun onVibrateToggleChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // lifecycleScope uses the main dispatcher, which runs this at once when the change comes
        // from the main thread.
        lifecycleScope.launch { prefHelper.setVibrate(isChecked) }
    }

    private fun onSoundToggleChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        lifecycleScope.launch { prefHelper.setSound(isChecked) }
    }

    private fun openPrivacyPolicy(view: View) {
        AppUtils.startActivityFor(hostActivity, PrivacyPolicyActivity::class.java)
    }

    /**
     * The signal's value is ignored; any emission repaints with the stored mode.
     */
    private fun onThemeChanged(signal: Int?) {
        applyThemeColors()
    }

    fun applyThemeColors() {
        // Only the exact strings dark and light change the palette. Any other value repaints the
        // views with the previous colours.
        val theme = prefHelper.getThemeMode()

        when (theme) {
            "dark" -> {
                // In dark mode, icons, ripples and text use dividerColor, while the switch tracks
                // and themeIndex use the dark accent.
                backgroundColor = darkBackgroundColor
                textColor = dividerColor
                tintSwitches(darkAccentColor)
                accentColor = dividerColor
                AppHelper.themeIndex = darkAccentColor
                AppHelper.darkMode = true
            }

            "light" -> {
                // In light mode, the saved app colour is the accent and dividerColor becomes the
                // background.
                accentColor = appColor
                backgroundColor = dividerColor
                tintSwitches(accentColor)
                textColor = ContextCompat.getColor(hostActivity, R.color.black)
                AppHelper.themeIndex = appColor
                AppHelper.darkMode = false
            }
        }
        // Every colour below comes from the three fields, so all views follow whichever branch
        // ran.
        menuVBinding.rlMain.setBackgroundColor(backgroundColor)
        menuVBinding.ivTranslateLang.setColorFilter(accentColor)
        menuVBinding.ivAppearance.setColorFilter(accentColor)
        menuVBinding.ivSound.setColorFilter(accentColor)
        menuVBinding.ivVibrate.setColorFilter(accentColor)
        menuVBinding.ivStore.setColorFilter(accentColor)
        menuVBinding.ivTutorials.setColorFilter(accentColor)
        menuVBinding.ivShare.setColorFilter(accentColor)
        menuVBinding.ivRate.setColorFilter(accentColor)
        menuVBinding.ivFeedBack.setColorFilter(accentColor)
        menuVBinding.ivPrivacy.setColorFilter(accentColor)
        menuVBinding.ivPremium.setColorFilter(accentColor)
        menuVBinding.ivMoreApps.setColorFilter(accentColor)
        menuVBinding.ivTutorials.setColorFilter(accentColor)
        menuVBinding.ivAbout.setColorFilter(accentColor)
        menuVBinding.ivVersion.setColorFilter(accentColor)

        menuVBinding.tvTranslateLang.setTextColor(textColor)
        menuVBinding.tvTranslateLangValue.setTextColor(textColor)
        menuVBinding.tvAppearance.setTextColor(textColor)
        menuVBinding.tvSound.setTextColor(textColor)
        menuVBinding.tvVibrate.setTextColor(textColor)
        menuVBinding.tvStore.setTextColor(textColor)
        menuVBinding.tvTutorials.setTextColor(textColor)
        menuVBinding.tvShare.setTextColor(textColor)
        menuVBinding.tvRate.setTextColor(textColor)
        menuVBinding.tvThemeMode.setTextColor(textColor)
        menuVBinding.tvFeedBack.setTextColor(textColor)
        menuVBinding.tvPrivacy.setTextColor(textColor)
        menuVBinding.tvUpgrade.setTextColor(textColor)
        menuVBinding.tvMoreApps.setTextColor(textColor)
        menuVBinding.tvTranslator.setTextColor(textColor)
        menuVBinding.tvTranslatorDesc.setTextColor(textColor)
        menuVBinding.tvNotepad.setTextColor(textColor)
        menuVBinding.tvNotepadDesc.setTextColor(textColor)
        menuVBinding.tvEbook.setTextColor(textColor)
        menuVBinding.tvEbookDesc.setTextColor(textColor)
        menuVBinding.tvFileDuplicate.setTextColor(textColor)
        menuVBinding.tvFileDuplicateDesc.setTextColor(textColor)
        menuVBinding.tvFileShare.setTextColor(textColor)
        menuVBinding.tvFileShareDesc.setTextColor(textColor)
        menuVBinding.tvAllLangTrans.setTextColor(textColor)
        menuVBinding.tvAllLangTransDesc.setTextColor(textColor)
        menuVBinding.tvGeneral.setTextColor(textColor)
        menuVBinding.tvGeneral.setTextColor(textColor)
        menuVBinding.tvPremiumTitle.setTextColor(textColor)
        menuVBinding.tvPremiumDesc.setTextColor(textColor)
        menuVBinding.tvAbout.setTextColor(textColor)
        menuVBinding.tvSettings.setTextColor(textColor)
        menuVBinding.tvVersionLabel.setTextColor(textColor)
        menuVBinding.tvVersion.setTextColor(textColor)

        // Each row must have a RippleDrawable background, because tintRipple casts it.
        tintRipple(menuVBinding.rlTranslateLang)
        tintRipple(menuVBinding.rlAppearance)
        tintRipple(menuVBinding.rlSound)
        tintRipple(menuVBinding.rlVibrate)
        tintRipple(menuVBinding.rlTranslator)
        tintRipple(menuVBinding.rlNotepad)
        tintRipple(menuVBinding.rlEbook)
        tintRipple(menuVBinding.rlFileDuplicate)
        tintRipple(menuVBinding.rlFileShare)
        tintRipple(menuVBinding.rlAllLangTrans)
        tintRipple(menuVBinding.rlStore)
        tintRipple(menuVBinding.rlTutorials)
        tintRipple(menuVBinding.rlShare)
        tintRipple(menuVBinding.rlRate)
        tintRipple(menuVBinding.rlFeedBack)
        tintRipple(menuVBinding.rlPrivacy)
    }

    // The row's ripple background takes the accent color
    fun tintRipple(layout: RelativeLayout) {
        (layout.background as RippleDrawable).setColor(ColorStateList.valueOf(accentColor))
    }

    /**
     * Unchecked tracks turn grey and checked tracks take the given colour; for example,
     * tintSwitches(Color.RED) makes a checked sound switch red and an unchecked one grey. Both
     * switches get equal lists.
     */
    fun tintSwitches(color: Int) {
        val states = arrayOf<IntArray>(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(Color.GRAY, color)
        val soundTrackTint = DrawableCompat.wrap(menuVBinding.soundSwitch.trackDrawable)
        DrawableCompat.setTintList(soundTrackTint, ColorStateList(states, colors))

        val autoSyncTrackTint = DrawableCompat.wrap(menuVBinding.autoSyncSwitch.trackDrawable)
        DrawableCompat.setTintList(autoSyncTrackTint, ColorStateList(states, colors))
    }

    fun openStoreLink(link: String) {
        // Offline taps only show a toast. Online, the jump waits 300 ms in lifecycleScope, so
        // leaving the screen in that time cancels it. A link with no handler, or one that throws,
        // ends silently.
        if (internetController.isConnected()) {
            lifecycleScope.launch {
                delay(300)
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(link) }

                    if (intent.resolveActivity(hostActivity.packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (_: Exception) {
                }
            }
        } else ToastUtils.showToast(this,hostActivity.getString(R.string.intError))
    }

    /**
     * A row shows only when its package is not installed yet. Only these three rows are checked
     * here, and the other store rows keep their layout visibility.
     */
    fun updateStoreVisibility() {
        // In this class it runs only from onViewCreated, so an install made while the screen stays
        // open shows up only once the view is rebuilt.
        if (!AppUtils.isPackageInstalled(
                hostActivity, "com.pelvalor.translator.speech.translate.languages.text.voice.translation"
            )
        ) {
            ViewVisibilityHelper.show(menuVBinding.rlTranslator)
        } else {
            ViewVisibilityHelper.hide(menuVBinding.rlTranslator)
        }

        if (!AppUtils.isPackageInstalled(hostActivity, "com.pelvalor.voice.notepad.sticky.notes.audio.translator")) {
            ViewVisibilityHelper.show(menuVBinding.rlNotepad)
        } else {
            ViewVisibilityHelper.hide(menuVBinding.rlNotepad)
        }
        if (!AppUtils.isPackageInstalled(hostActivity, "com.duplicate.photos.cleaner.files.remover")) {
            ViewVisibilityHelper.show(menuVBinding.rlFileDuplicate)
        } else {
            ViewVisibilityHelper.hide(menuVBinding.rlFileDuplicate)
        }
    }
}
