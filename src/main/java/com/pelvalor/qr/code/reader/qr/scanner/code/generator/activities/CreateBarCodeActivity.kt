/*
 * Collects a value for the barcode type named by the "bar_type" extra, generates it with
 * BarcodeGenerator and, when a bitmap comes back, opens BarCodeCreatedActivity with the value and
 * type. onCreate sets the field's keyboard, hint and length cap per type, then wires the submit
 * and back controls. generateBarCode checks the trimmed input against the same per-type length and
 * the UPC-E leading-digit rule before generating. The back arrow and the system back both clear
 * the field and go through the interstitial counter, finishing only once the ad listener reports
 * closing.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import app.ads2.AdClosedListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.scanner2.BarcodeGenerator
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.databinding.ProfileFormBinding
import app.toast.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callbacks.AppUtils

class CreateBarCodeActivity : CreateBarCodeActivityBase() {

    private lateinit var mBinding: ProfileFormBinding
    /**
     * Set only in the UPC_E branch of onCreate and read in generateBarCode to demand a leading 1.
     */
    private var mustStartWithOne = false

    lateinit var imm: InputMethodManager

    // Cache colors here
     var textColor: Int = 0
    /**
     * These stay 0 unless the stored theme is "dark" or "light", and 0 is a fully transparent ARGB
     * colour when applied.
     */
    private var panelColor: Int = 0
    private var surfaceColor: Int = 0
    private var accentColor: Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The binding must exist before applyThemeColors, which tints views through mBinding.
        mBinding = ProfileFormBinding.inflate(layoutInflater)
         applyThemeColors()
        setContentView(mBinding.root)

        loadBannerAd(AppUtils.bannerEnabled, mBinding.flAdplaceholder)


        // max serves twice: as the field's length cap and as the minimum length in
        // generateBarCode; 0 means no fixed length.
        var max = 0

        // Determine barcode type
        val barType = intent.getStringExtra("bar_type")
        // Example: for UPC_E, max becomes 7, the keyboard is the phone pad and mustStartWithOne is
        // set, so only input of 7 characters beginning with 1 passes.
        val type = when (barType) {
            getString(R.string.ProductBar) -> {
                max = 7
                mBinding.input.setHint(R.string.BarGS)
                InputType.TYPE_CLASS_NUMBER
            }
            getString(R.string.ItfBar) -> {
                max = 12
                mBinding.input.setHint(R.string.BarGSDigits)
                InputType.TYPE_CLASS_NUMBER
            }
            getString(R.string.UPC_E) -> {
                mBinding.input.setHint(R.string.BarUPCEDigits)
                max = 7
                mustStartWithOne = true
                InputType.TYPE_CLASS_PHONE
            }
            getString(R.string.UPC_A) -> {
                max = 12
                mBinding.input.setHint(R.string.BarGSDigits)
                InputType.TYPE_CLASS_NUMBER
            }
            getString(R.string.CODE_39) -> {
                max = 0
                InputType.TYPE_CLASS_TEXT
            }
            getString(R.string.COdeCODE_128) -> {
                max = 0
                InputType.TYPE_CLASS_TEXT
            }
            getString(R.string.PDF_417) -> {
                max = 0
                InputType.TYPE_CLASS_TEXT
            }
            getString(R.string.EAN_13) -> {
                max = 13
                InputType.TYPE_CLASS_NUMBER
            }
            else -> {
                max = 0
                InputType.TYPE_CLASS_TEXT
            }
        }

        mBinding.input.inputType = type
        // Example: for EAN_13 the cap is 13 and the minimum is 13, so exactly 13 digits are
        // required; for free-text types max is 0 and the cap falls back to 45.
        mBinding.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(if (max == 0) 45 else max))


        // Submit Button Click
        mBinding.submitButton.setOnClickListener { generateBarCode(mBinding, max, barType, view = it) }

        // Back Button Click
        mBinding.image.setOnClickListener {
            onBackAction()
        }


    }

    fun onAdStateChanged(hasAd: Boolean) {
    }

    fun onAdDismissed() {
    }


    private fun applyThemeColors() {
        val preferences = mPrefHelper
        // Any mode other than "dark" or "light" leaves all four cached colours at their defaults.
        val theme = preferences.getThemeMode()


        when (theme) {
            "dark" -> {
                surfaceColor = darkBackgroundColor()
                panelColor = darkHeaderColor()
                textColor = whiteColor()
                accentColor = darkButtonColor()
                mBinding.apply {
                    input.backgroundTintList = ColorStateList.valueOf(darkBackgroundColor())
                    input.setHintTextColor(ContextCompat.getColor(currentActivity(), R.color.hintTextColor))
                    input.setTextColor(whiteColor())
                }
            }

            "light" -> {
                surfaceColor = primaryColor()
                panelColor = whiteColor()
                textColor = ContextCompat.getColor(currentActivity(), R.color.btnTextColor)
                accentColor = primaryColor()
            }
        }

        // Applied for every theme, using whatever the branch above stored.
        mBinding.apply {
            footerContainer.setBackgroundColor(surfaceColor)

            submitButton.backgroundTintList = ColorStateList.valueOf(accentColor)
            header.setBackgroundColor(panelColor)
        }

    }

    private fun generateBarCode(
        binding: ProfileFormBinding,
        max: Int,
        barType: String?,
        view: View
    ) {

        imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
        // Trimming means input of only spaces counts as empty.
        val input = binding.input.text.toString().trim()

        if (input.isEmpty()) {
            AppUtils.showToast(this, "Enter Value First")
        } else if (input.length < max) {
            showToast("Please input $max characters")
        } else if (mustStartWithOne && input.subSequence(0, 1) != "1") {
            showToast("Please input numeric value starts with 1")
        } else {
            // An exception here, such as a missing bar_type extra, is logged and shown as the
            // failed-generation message.
            try {
                // The format comes from the same bar_type string that chose the input rules, and
                // the callback's bitmap is passed on as is, so a null result is handled in
                // openCreatedBarCode.
                BarcodeGenerator.generateBitmap(
                 input, currentActivity(),
                    BarcodeGenerator.parseBarcodeFormat(barType!!, currentActivity())
                ) { bitmap ->

                        openCreatedBarCode(input, barType, bitmap)

                }
            } catch (e: Exception) {
               Log.d("qrexcep",e.toString())
               showToast(getString(R.string.failed_to_generate_barcode))
            }
        }
    }

    private fun openCreatedBarCode(
        input: String,
        barType: String?,
        bitmap: Bitmap?
    ) {
        if (bitmap != null) {

            // Loading is gated by createInterstitialEnabled and does not block the screen change
            // below.
            interstitialNewController.loadAdIfAllowed(currentActivity(), AppUtils.createInterstitialEnabled)
            val intent = Intent(
                this@CreateBarCodeActivity,
                BarCodeCreatedActivity::class.java
            )
            intent.putExtra("Value", input)
            intent.putExtra("bar_type", barType)
            // The field is cleared 1020 ms later, after startActivity has run, so the text stays
            // visible while the next screen opens.
            lifecycleScope.launch {
                delay(1020)
                mBinding.input.setText("") // Clear text after delay
            }
            startActivity(intent)

        } else {
            showToast(getString(R.string.failed_to_generate_barcode))
        }
    }


    /**
     * The field is cleared at once, but finish runs only from onAdClosed, so the screen stays
     * until the controller calls the listener.
     */
    private fun showAdAndFinish() {

        mBinding.input.setText("")

        // The counter key and interval are passed with the enabled flag, so whether an ad actually
        // shows is left to the controller's own counting.
        interstitialNewController.showInterstitialWithCounter(
            currentActivity(),
            AppUtils.createInterstitialEnabled, object : AdClosedListener {
                override fun onAdClosed() {
                    finish()
                }
            }, AppUtils.counterKey, AppUtils.adInterval, false
        )
    }

    /**
     * Shared by the header's back image and onSetup, so both exits behave the same.
     */
    fun onBackAction() {
        showAdAndFinish()
    }

    // The system back (BaseActivity's back callback) takes the same way as the back arrow.
    override fun onSetup() = onBackAction()

    // This screen's colours, from the base's theme colours.
    private fun currentActivity(): Activity = mContext
    private fun darkBackgroundColor() = colorDark
    private fun darkHeaderColor() = ContextCompat.getColor(mContext, R.color.dark_surface)
    private fun whiteColor() = ContextCompat.getColor(mContext, R.color.white)
    /**
     * In the dark theme, the submit button is tinted with the base's colorLight.
     */
    private fun darkButtonColor() = colorLight
    private fun primaryColor() = statusBarColor

}
