/*
 * Builds a QR code from one of several input forms and hands the image to ShowQrActivity. onCreate
 * reads the KEY and EXTRA_SESSION_ID extras, makes one included form layout visible, colours it
 * and binds its create button to a submit method. Each submit method checks its fields in a fixed
 * order and stops at the first failure with a toast. Otherwise it assembles a payload string
 * (vCard, VEVENT, WIFI:, SMSTO:, mailto:, tel:, a maps link or plain text) and passes it to
 * generateQrBitmap. The resulting bitmap goes out as the "bitmap" extra. applyThemeColors must run
 * before the form branches, because they read the colour fields it fills.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import app.databinding.FormOptionsBinding
import app.databinding.ButtonEditTextBinding
import app.databinding.ContactFormBinding
import app.databinding.CodeEntryBinding
import app.databinding.FullContactFormBinding
import app.databinding.LocationFormBinding
import app.databinding.SettingsPanelBinding
import app.databinding.VCardFormBinding
import app.toast.showDebugToast
import app.toast.showToast
import app.scanner2.AppHelper
import app.scanner2.ViewVisibilityHelper
import imaging.BitmapEncoder
import app.callbacks.AppUtils
import app.callbacks.BaseActivity
import vcard.VCardBuilder

/**
 * Generates a QR code from the user's input.
 * The "KEY" extra selects which form is shown:
 *          -->Text, Clipboard, Url
 *          -->Address, Location
 *          -->Wifi, Email, SMS, Phone, WhatsApp
 *          -->Contact, full contact, vCard, Event
 *          -->any other key: a social profile url
 */

class CreatedCodesResultActivity : CreatedCodesResultActivityBase() {

    /**
     * Root binding, inflated first in onCreate. Each form is an included layout inside it
     * (ilActivityUrl, ilAddress, ilLocation, ilActivityContact, ilFullContact, ilEvent,
     * ilVisitingCard), and a given key makes at most one of them visible. applyThemeColors and
     * applyCountryPickerColors reach into it, so it must be assigned before either runs.
     */
    private lateinit var mainBinding: SettingsPanelBinding
    /**
     * Filled from the EXTRA_SESSION_ID extra and read only by the social-profile branch (title and
     * hint) and by urlSubmit, which dereferences it with !!. That branch therefore expects the
     * extra to be present.
     */
    private var sessionId : String? = null
    /**
     * Assigned in onCreate from INPUT_METHOD_SERVICE and handed out by inputManager. Being
     * lateinit, any read before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var imm: InputMethodManager
    /**
     * Created in onCreate with ShowQrActivity as its target. Only locationSubmit uses it; every
     * other path builds a fresh Intent.
     */
    private var qrIntent : Intent? = null
    /**
     * The colour fields below are set by applyThemeColors. If the theme preference is neither
     * "dark" nor "light", they keep 0, which as an ARGB int is fully transparent.
     */
    private var backgroundColor : Int = 0
    private var textColor : Int = 0
    private var windowColor : Int = 0
    private var tintColor : Int = 0
    /**
     * Assigned only in the dark branch of applyThemeColors. Every read in onCreate sits inside a
     * dark-mode check, so the light theme never uses its 0 default.
     */
    private var hintColor : Int = 0
    /**
     * The KEY extra. onCreate compares it with string resources to choose a form, and
     * generateQrBitmap copies it into AppUtils.shareTitle, using an empty title when it is null.
     */
    private var key : String? = null
    /**
     * Set by either branch of applyThemeColors, each with its own drawable. It is read only inside
     * dark-mode checks, for the viewPhone backgrounds, so it is always assigned before any read
     * under the same preference.
     */
    private lateinit var editTextBackground : Drawable

    /**
     * finish this activity when back clicked
     **/
    private fun backClick(activity : BaseActivity, view: View) {
        // This goes through onSetup and finishScreen, so the back arrow closes this screen
        // without a result.
        activity.onSetup()
    }

    /**
     *  Generates a map QR code from the latitude and longitude extras and passes it to
     *  ShowQrActivity.
     **/
    private fun locationSubmit(binding: LocationFormBinding, lat: String?, lon: String?, view: View) {//generate qr code based on map location.
        // The three checks read the disabled label views that onCreate filled with a resource
        // prefix plus the extra. The link below is built from the raw lat and lon values captured
        // at setup, not from this label text.
        if (binding.tvLatitude.text.toString().trim().isEmpty()) {
            showToast(this, "Kindly enter latitude")
        } else if (binding.tvLongitude.text.toString().trim().isEmpty()) {
            showToast(this, "Kindly enter longitude")
        } else if (binding.tvAddress.text.toString().trim().isEmpty()) {
            showToast(this, "Kindly enter any text first")
        } else {
            // For example, lat "51.5" and lon "-0.12" give a link ending in q=51.5,-0.12. Unlike
            // addressSubmit, the values are not range-checked here and are inserted as received.
            val bitmap = generateQrBitmap("https://www.google.com/maps?q=$lat,$lon")
            if (bitmap == null) {
                showToast(this, getString(R.string.result_error))
            } else {
                // The !! relies on onCreate having created qrIntent. This path alone calls
                // finish() after starting ShowQrActivity, so the location screen closes, while the
                // other forms stay open behind the result.
                qrIntent!!.putExtra("bitmap", bitmap)
                startActivity(qrIntent)
                finish()
            }
        }
    }

    /**
     *  Validates the Wi-Fi fields, then generates a Wi-Fi QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun wifiSubmit(binding: ContactFormBinding, view: View) {
        // The shared contact layout is reused here: etName holds the network name, etOrganization
        // the password and etPhone the locked type text. Only name and password are validated; the
        // type is fixed by onCreate.
        AppUtils.hideKeyboard(currentActivity())
        if (!AppUtils.isValidText(binding.etName.text.toString().trim())) {
            AppUtils.showMessage(this, getString(R.string.menu_w_error_networkName))
        } else if (!AppUtils.isValidText(binding.etOrganization.text.toString().trim())) {
            AppUtils.showMessage(this, getString(R.string.menu_w_hint_password))
        } else {
            // The list order name, password, type must match the indexes generateWifiQr reads: [0]
            // goes into S:, [1] into P: and [2] into T:.
            generateWifiQr(arrayListOf<EditText>(binding.etName, binding.etOrganization, binding.etPhone))
            binding.etName.setText("")
            binding.etOrganization.setText("")
            // When generateWifiQr succeeds it clears all three fields, so this puts the fixed type
            // text back. Otherwise the next Wi-Fi code would be built without its T: part.
            binding.etPhone.setText(getString(R.string.wifi_nopassword))
        }
    }

    /**
     *  Validates the e-mail fields, then generates a mailto QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun emailSubmit(binding: ContactFormBinding, editText: ArrayList<EditText>, view: View) {// View email intent qr code.
        // Here etName holds the address, etOrganization the subject and etPhone the body. All
        // three are required. The address must pass isValidEmail; subject and body only
        // isValidText.
        AppUtils.hideKeyboard(this)
        if (!AppUtils.isValidEmail(binding.etName.text.toString().trim())) {
            showToast(this, getString(R.string.menu_e_error_1))
        } else if (!AppUtils.isValidText(binding.etOrganization.text.toString().trim())) {
            showToast(this, getString(R.string.menu_e_error_2))
        } else if (!AppUtils.isValidText(binding.etPhone.text.toString().trim())) {
            showToast(this, getString(R.string.menu_e_error_3))
        } else {
            // editText is the list onCreate built from the same three views in address, subject,
            // body order, which is the order generateEmailQr indexes.
            generateEmailQr(editText)
        }
    }

    /**
     *  Validates the full contact fields, then generates a contact card QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun fullContactSubmit(binding: FullContactFormBinding, view: View) {// View full contact intent qr code.
        // The first failing check shows its toast and ends the call. The number is tested twice:
        // first for presence, then with isValidPhoneNumber against the country picked in ccp.
        AppUtils.hideKeyboard(currentActivity())
        if (!AppUtils.isValidText(binding.etFullName.text.toString().trim())) {
            showToast(this, "Please Enter Full Name")
        } else if (!AppUtils.isValidText(binding.etNumber.text.toString().trim())) {
            showToast(this, "Please Enter Number")
        } else if (!AppUtils.isValidPhoneNumber(this, binding.etNumber.text.toString(), binding.ccp.selectedCountryNameCode)) {
            showToast(this, getString(R.string.phone_contact_invalid))
        } else if (!AppUtils.isValidEmail(binding.etEmail.text.toString().trim())) {
            showToast(this, getString(R.string.menu_e_error_1))
        } else if (!AppUtils.isValidText(binding.etCompany.text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_company))
        } else if (!AppUtils.isValidText(binding.etTitle.text.toString().trim())) {
            showToast(this, getString(R.string.full_contact_error_title))
        } else if (!AppUtils.isValidText(binding.etAddress.text.toString().trim())) {
            showToast(this, getString(R.string.full_contact_error_address))
        } else {
            // The calling code from the picker is joined to the number without a "+". For example,
            // code "1" and number "5550100" give "15550100".
            val s = binding.ccp.selectedCountryCode + binding.etNumber.text.toString().trim()
            val vCardBuilder = VCardBuilder()
            vCardBuilder.setName(binding.etFullName.text.toString().trim())
            vCardBuilder.setPhoneNumbers(listOf(s))
            vCardBuilder.setEmail(binding.etEmail.text.toString().trim())
            vCardBuilder.setCompany(binding.etCompany.text.toString().trim())
            vCardBuilder.setTitle(binding.etTitle.text.toString().trim())
            vCardBuilder.setAddress(binding.etAddress.text.toString().trim())
            // The built card is trimmed and passed to generateAndShow, which shows result_error if
            // no bitmap comes back. The six fields are cleared once that call returns.
            val s1 = vCardBuilder.buildString()
            generateAndShow(s1.trim())
            binding.etFullName.setText("")
            binding.etNumber.setText("")
            binding.etEmail.setText("")
            binding.etCompany.setText("")
            binding.etTitle.setText("")
            binding.etAddress.setText("")
        }
    }

    /**
     *  Validates the message and phone fields, then generates an SMS QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun smsSubmit(binding: ContactFormBinding, editText: ArrayList<EditText>, view: View) {// View message Intent qrcode.
        // editText[0] is the message field (etOrganization) and editText[1] the number field
        // (etPhone), as onCreate arranges for this key. Checks run in order: message text, number
        // present, then number valid for the chosen country.
        AppUtils.hideKeyboard(currentActivity())
        if (!AppUtils.isValidText(editText[0].text.toString().trim())) {
            showToast(this, getString(R.string.menu_e_error_3))
        } else if (!AppUtils.isValidField(editText[1].text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_phone))
        } else if (!AppUtils.isValidPhoneNumber(this, editText[1].text.toString(), binding.ccp.selectedCountryNameCode)) {
            showToast(this, getString(R.string.phone_contact_invalid))
        } else {
            // The list is message first, then number, the order generateSmsQr expects.
            val arrayList = ArrayList<String>()
            arrayList.add(editText[0].text.toString().trim())
            // The number is prefixed with the picker's selected calling code, without a "+".
            arrayList.add(binding.ccp.selectedCountryCode + editText[1].text.toString().trim())
            // The keyboard is also hidden from each field's own window token, after the
            // activity-level hideKeyboard call above.
            inputManager().hideSoftInputFromWindow(editText[1].windowToken, 0)
            inputManager().hideSoftInputFromWindow(editText[0].windowToken, 0)
            generateSmsQr(arrayList)
            // etName is cleared as well, though onCreate hides it for this form. The two list
            // entries are the same views as etOrganization and etPhone, so they get cleared too.
            binding.etName.text?.clear()
            binding.etPhone.text?.clear()
            editText[0].setText("")
            editText[1].setText("")
        }
    }

    /**
     * Handles the start-date dialog. i is the year, i1 the month and i2 the day, with the month
     * zero-based like Calendar.MONTH, so it is stored as is. eventSubmit later reads year, month
     * and day from calBegin, not from the label.
     */
    private fun setStartDate(
        calBegin : Calendar,  binding : CodeEntryBinding, picker: DatePicker?,
        i: Int,
        i1: Int,
        i2: Int
    ) {

        calBegin.set(Calendar.YEAR, i)
        calBegin.set(Calendar.MONTH, i1)
        calBegin.set(Calendar.DAY_OF_MONTH, i2)
        // Locale.US keeps the label digits and separators the same whatever the device locale.
        // Month index 0 is shown as 01, since the formatter turns the zero-based Calendar month
        // into the usual two-digit month.
        val inputFormat = SimpleDateFormat("dd/MM/yy", Locale.US)
        binding.tvStartDate.text = inputFormat.format(calBegin.time)
    }
    /**
     * Mirror of setStartDate for the end date. It writes into calClose, which eventSubmit reads
     * for the DTEND line, and labels tvEndDate.
     */
    private fun setEndDate(
        calClose : Calendar,  binding : CodeEntryBinding, picker: DatePicker?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        calClose.set(Calendar.YEAR, i)
        calClose.set(Calendar.MONTH, i1)
        calClose.set(Calendar.DAY_OF_MONTH, i2)
        val inputFormat = SimpleDateFormat("dd/MM/yy", Locale.US)
        binding.tvEndDate.text = inputFormat.format(calClose.time)
    }
    /**
     * The dialog opens on the date calBegin currently holds: the current date at first, since
     * onCreate fills it with Calendar.getInstance, and the last chosen date afterwards. Confirming
     * calls the listener, which is setStartDate.
     */
    private fun showStartDatePicker(dateStartDialog : DatePickerDialog.OnDateSetListener, calBegin: Calendar, view: View) {// view date picker and set date from calendar.
        DatePickerDialog(
            this, dateStartDialog, calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH),
            calBegin.get(Calendar.DAY_OF_MONTH)
        )
            .show()
    }
    /**
     * Same as the start picker, but it opens on calClose and confirms through the end-date
     * listener into setEndDate.
     */
    private fun showEndDatePicker(dateEndDialog: DatePickerDialog.OnDateSetListener, calClose: Calendar, view: View) {// show end date picker.
        DatePickerDialog(
            this, dateEndDialog, calClose.get(Calendar.YEAR), calClose.get(Calendar.MONTH),
            calClose.get(Calendar.DAY_OF_MONTH)
        )
            .show()
    }


    /**
     * The final true selects 24-hour mode, so hours arrive as 0 to 23. The dialog opens on
     * calTime's current hour and minute and routes the chosen values to setStartTime.
     */
    private fun showStartTimePicker(calTime : Calendar,  binding : CodeEntryBinding, view: View) {
        val timePickerDialog = TimePickerDialog(
            this, { picker, i, i1 ->
                setStartTime(calTime,binding,picker,i,i1)
            },
            calTime.get(Calendar.HOUR_OF_DAY), calTime.get(Calendar.MINUTE), true
        )
        timePickerDialog.setTitle("Set Start Time")
        timePickerDialog.show()
    }
    /**
     * Writes the chosen time into calTime and labels tvStartTime. calTime is the calendar onCreate
     * keeps only for start times; eventSubmit takes the time from this label's text, not from any
     * Calendar.
     */
    private fun setStartTime(
        calTime : Calendar,
        binding : CodeEntryBinding,
        picker: TimePicker,
        i: Int,
        i1: Int
    ) {

        calTime.set(Calendar.HOUR_OF_DAY, i)
        calTime.set(Calendar.MINUTE, i1)
        // Both parts are padded to two digits. Hour 9 and minute 5 give "09:05"; hour 14 and
        // minute 30 give "14:30". eventSubmit strips the colon, so this layout feeds the DTSTART
        // time directly.
        binding.tvStartTime.text = "${if (i <= 9) "0$i" else "" + i}:${if (i1 <= 9) "0$i1" else "" + i1}"

    }
    /**
     * Same as showStartTimePicker, but for the end time: confirming goes to setEndTime and fills
     * tvEndTime.
     */
    private fun showEndTimePicker(calTime: Calendar, binding: CodeEntryBinding, view: View) {
        val timePickerDialog = TimePickerDialog(
            this, { picker, i, i1 ->
                setEndTime(calTime,binding,picker,i,i1)
            },
            calTime.get(Calendar.HOUR_OF_DAY), calTime.get(Calendar.MINUTE), true
        )

        timePickerDialog.setTitle("Set End Time")
        timePickerDialog.show()
    }

    private fun setEndTime(
        calTime: Calendar,
        binding: CodeEntryBinding,
        picker: TimePicker,
        i: Int,
        i1: Int
    ) {
        // Updates only the end-time calendar; eventSubmit takes the end time from the tvEndTime
        // label instead.
        calTime.set(Calendar.HOUR_OF_DAY, i)
        calTime.set(Calendar.MINUTE, i1)
        // Padded the same way as the start time, so hour 7 and minute 45 read "07:45" and become
        // "074500" in the DTEND line.
        binding.tvEndTime.text = "${if (i <= 9) "0$i" else "" + i}:${if (i1 <= 9) "0$i1" else "" + i1}"
    }

    /**
     *  Validates the event fields, then generates a VEVENT QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun eventSubmit(binding : CodeEntryBinding, calBegin : Calendar, calClose : Calendar, view: View) {// Build calendar event qr code.
        // Checks run in field order. Each of the three text fields also takes focus when it fails,
        // while the four picker labels only toast, since they are filled through dialogs rather
        // than typed.
        AppUtils.hideKeyboard(currentActivity())
        if (binding.etTitle.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_title))
            binding.etTitle.requestFocus()
        } else if (binding.etLocation.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_location))
            binding.etLocation.requestFocus()
        } else if (binding.etDescription.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_description))
            binding.etDescription.requestFocus()
        } else if (binding.tvStartDate.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_datebegin))
        } else if (binding.tvStartTime.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_timebegin))
        } else if (binding.tvEndDate.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_dateend))
        } else if (binding.tvEndTime.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.menu_ev_error_timeend))
        } else {
            try {
                // Days 1 to 9 get a leading zero, so 7 becomes "07" and 23 stays "23", keeping the
                // date part at two digits.
                val day =
                    if (calBegin[Calendar.DAY_OF_MONTH] <= 9) {
                        "0" + calBegin[Calendar.DAY_OF_MONTH]
                    } else {
                        "" + calBegin[Calendar.DAY_OF_MONTH]
                    }
                // Calendar.MONTH is zero-based, the event format counts months from 01.
                val month = if (calBegin[Calendar.MONTH] + 1 <= 9) "0" + (calBegin[Calendar.MONTH] + 1) else "" + (calBegin[Calendar.MONTH] + 1)
                // The end day and month below are padded exactly like the start ones, but taken
                // from calClose.
                val day2 =
                    if (calClose[Calendar.DAY_OF_MONTH] <= 9)
                        "0" + calClose[Calendar.DAY_OF_MONTH]
                    else ""+calClose[Calendar.DAY_OF_MONTH]
                val month2 = if (calClose[Calendar.MONTH] + 1 <= 9) "0" + (calClose[Calendar.MONTH] + 1) else "" + (calClose[Calendar.MONTH] + 1)
                // The event text is assembled line by line, the fields' text as typed. The start
                // time text "09:05" becomes "090500", which gives a line such as
                // DTSTART:<year>0107T090500.
                generateTextQr(
                    ("BEGIN:VEVENT\n" +
                            "SUMMARY:" + binding.etTitle.text.toString().trim() + "\n" +
                            "LOCATION:" + binding.etLocation.text.toString().trim() + "\n" +
                            "DESCRIPTION:" + binding.etDescription.text.toString().trim() + "\n" +
                            "DTSTART:" + calBegin[Calendar.YEAR] + month + day + "T" + binding.tvStartTime.text.toString().replace(":", "") + "00\n" +
                            "DTEND:" + calClose[Calendar.YEAR] + month2 + day2 + "T" + binding.tvEndTime.text.toString().replace(":", "") + "00\n" +
                            "END:VEVENT")
                )
            } catch (e: Exception) {
                // An exception here is only logged. The clearing below sits outside the try, so
                // the form is emptied either way.
                e.printStackTrace()
            }
            // Clearing the labels means the next event needs all four pickers again. The Calendars
            // keep their values, though, so a picker reopens on the last choice.
            binding.etTitle.setText("")
            binding.etLocation.setText("")
            binding.etDescription.setText("")
            binding.tvStartDate.text = ""
            binding.tvStartTime.text = ""
            binding.tvEndDate.text = ""
            binding.tvEndTime.text = ""
        }
    }

    /**
     *  Validates the text field, then generates a text QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun textSubmit(binding: ButtonEditTextBinding, view: View) {
        // isValidText decides what counts as text; generateTextQr checks for emptiness again
        // before encoding. The field is cleared as soon as generateTextQr returns.
        AppUtils.hideKeyboard(currentActivity())
        val obj = binding.etUrl.text.toString().trim()
        if (AppUtils.isValidText(obj)) {
            generateTextQr(obj)
            binding.etUrl.setText("")
        } else {
            AppUtils.showMessage(this, "Enter Text")
        }
    }

    /**
     *  Validates the phone field, then generates a tel: QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun phoneDialSubmit(binding: ContactFormBinding, view: View) {
        // The payload is "tel:+" followed by the picker's calling code and the trimmed number. For
        // example, code "1" and "5550100" give "tel:+15550100". The fixed prefix means
        // generateAndShow never gets empty content.
        AppUtils.hideKeyboard(this)
        if (!AppUtils.isValidField(binding.etPhone.text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_phone))
        } else if (!AppUtils.isValidPhoneNumber(this, binding.etPhone.text.toString(), binding.ccp.selectedCountryNameCode)) {
            showToast(this, getString(R.string.phone_contact_invalid))
        } else {
            generateAndShow("tel:+" + binding.ccp.selectedCountryCode + binding.etPhone.text.toString().trim())
            binding.etName.setText("")
            binding.etOrganization.setText("")
            binding.etPhone.setText("")
        }
    }

    /**
     *  Validates the phone field, then generates a WhatsApp link QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun whatsappSubmit(binding: ContactFormBinding, view: View) {
        // Validated the same way as phoneDialSubmit. The link puts "+", the calling code and the
        // number after phone=, so code "1" and "5550100" end in phone=+15550100.
        AppUtils.hideKeyboard(currentActivity())
        if (!AppUtils.isValidField(binding.etPhone.text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_phone))
        } else if (!AppUtils.isValidPhoneNumber(this, binding.etPhone.text.toString(), binding.ccp.selectedCountryNameCode)) {
            showToast(this, getString(R.string.phone_contact_invalid))
        } else {
            generateAndShow("https://api.whatsapp.com/send?phone=+" + binding.ccp.selectedCountryCode + binding.etPhone.text.toString().trim())
            binding.etName.setText("")
            binding.etOrganization.setText("")
            binding.etPhone.setText("")
        }
    }

    /**
     *  Validates the contact fields, then generates a contact QR code.
     **/
    private fun contactSubmit(binding: ContactFormBinding, view: View) {
        // Same check order as the other phone forms, with name and organization first.
        // createContactQr receives mainBinding.ilActivityContact, the same included layout
        // onCreate passes in as binding for this key, and repeats an emptiness check of its own.
        AppUtils.hideKeyboard(currentActivity())
        if (!AppUtils.isValidField(binding.etName.text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_name))
        } else if (!AppUtils.isValidField(binding.etOrganization.text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_organization))
        } else if (!AppUtils.isValidField(binding.etPhone.text.toString().trim())) {
            showToast(this, getString(R.string.menu_c_error_phone))
        } else if (!AppUtils.isValidPhoneNumber(this, binding.etPhone.text.toString(), binding.ccp.selectedCountryNameCode)) {
            showToast(this, getString(R.string.phone_contact_invalid))
        } else {
            createContactQr(mainBinding.ilActivityContact)
        }
    }

    /**
     *  Validates the vCard fields, then generates a QR code from the labelled values and passes it to
     *  ShowQrActivity.
     **/
    private fun vcardSubmit(binding: VCardFormBinding, view: View) {
        // All five values are trimmed once and reused for both validation and the payload. Email
        // and URL pass through isValidField only; no isValidEmail or isValidUrl check is applied
        // here.
        AppUtils.hideKeyboard(currentActivity())
        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val url = binding.etUrl.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        if (!AppUtils.isValidField(name)) {
            showToast(this, getString(R.string.vcard_error_name))
        } else if (!AppUtils.isValidField(phone)) {
            showToast(this, getString(R.string.menu_c_error_phone))
        } else if (!AppUtils.isValidPhoneNumber(this, phone,binding.ccp.selectedCountryNameCode)) {
            showToast(this, getString(R.string.phone_contact_invalid))
        } else if (!AppUtils.isValidField(email)) {
            showToast(this, getString(R.string.vcard_error_email))
        } else if (!AppUtils.isValidField(url)) {
            showToast(this, getString(R.string.vcard_error_url))
        } else if (!AppUtils.isValidField(address)) {
            showToast(this, getString(R.string.full_contact_error_address))
        } else {
            try {

                // The payload is labelled lines, "label: value", joined by newlines, with the
                // labels taken from string resources. The phone line carries the calling code
                // joined to the number without a "+", as in the other contact forms.
                val str = getString(R.string.vcard_name) + ": " + name + "\n" + getString(
                    R.string.vcard_phone
                ) + ": " + binding.ccp.selectedCountryCode +phone + "\n" + getString(R.string.vcard_email) + ": " + email + "\n" + getString(
                    R.string.vcard_URL
                ) + ": " + url + "\n" + getString(R.string.menu_ADR) + ": " + address
                AppUtils.logValue(str)
                val bitmap = generateQrBitmap(str)
                // On success the bitmap goes out through ViewVisibilityHelper.startsActivity with
                // the extra added in the lambda. The vCard fields are not cleared on this path.
                if (bitmap == null) showToast(this, getString(R.string.result_error))
                else ViewVisibilityHelper.startsActivity(this, ShowQrActivity::class.java, false) { putExtra("bitmap", bitmap) }
            } catch (e: Exception) {
                // Any exception while building or encoding ends here, so the user sees
                // vcard_error_create rather than the screen closing.
                showToast(this, getString(R.string.vcard_error_create))
            }
        }
    }

    /**
     *  Validates the social profile url, then generates a url QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun urlSubmit(binding: ButtonEditTextBinding, view: View) {
        // The field holds a profile link for the service named by sessionId. When isValidUrl
        // rejects it, the toast names the service in lowercase using the default locale, so
        // "Example" shows as "Please Enter Correct example Url".
        AppUtils.hideKeyboard(currentActivity())
        val s = binding.etUrl.text.toString().trim()
        if (!AppUtils.isValidUrl(s)) {
            val s1 = sessionId!!.lowercase(Locale.getDefault())
            showToast(this, "Please Enter Correct $s1 Url")
        } else {
            // generateUrlQr wraps the encode in a try and logs failures. The field is cleared once
            // it returns.
            generateUrlQr(s)
            binding.etUrl.setText("")
        }
    }

    /**
     *  Generates a text QR code from the clipboard field,
     *  after result the user will be navigated to showQrActivity using Intent navigation
     **/
    private fun textNavigate(binding: ButtonEditTextBinding, view: View) {
        // In the clipboard form the field is not focusable, so its text is whatever onCreate
        // copied from the clipboard. An empty clipboard therefore leads to text_error here. The
        // screen stays open after ShowQrActivity starts.
        AppUtils.hideKeyboard(currentActivity())
        val s = binding.etUrl.text.toString().trim()
        if (AppUtils.isValidText(s)) {
            val bitmap = generateQrBitmap(s)
            AppUtils.logValue(s)
            if (bitmap == null) {
                AppUtils.showMessage(this, getString(R.string.result_error))
            } else {
                val intent = Intent(this, ShowQrActivity::class.java)
                intent.putExtra("bitmap", bitmap)
                startActivity(intent)
                binding.etUrl.setText("")
            }
        } else {
            AppUtils.showMessage(this, getString(R.string.text_error))
        }
    }

    /**
     *  Validates the url field, then generates a url QR code and passes it to
     *  ShowQrActivity.
     **/
    private fun urlSubmitSimple(binding: ButtonEditTextBinding, view: View) {
        // The text must pass isValidUrl but is encoded through generateTextQr, so a URL code takes
        // the same encoding and launch path as a plain text code.
        AppUtils.hideKeyboard(currentActivity())
        val obj = binding.etUrl.text.toString().trim()
        if (!AppUtils.isValidUrl(obj)) {
            AppUtils.showMessage(this, getString(R.string.url_error))
        } else {
            generateTextQr(obj)
            binding.etUrl.setText("")
        }
    }

    /**
     *  Generates a google maps QR code from the coordinates and/or the address, depending on
     *  which options are checked, then passes it to ShowQrActivity.
     **/
    private fun addressSubmit(binding: FormOptionsBinding, activity: CreatedCodesResultActivity, view: View) {
        // The checkboxes are read at click time. With both checked, the address must be present
        // but only the coordinates go into the link. With only the address checked, the typed
        // address is appended to q= percent-encoded. With neither checked, the click does nothing.
        if (binding.cbLatLong.isChecked && binding.cbAddress.isChecked) {
            if (binding.etLatitude.text.toString().trim().isEmpty()) {
                AppUtils.showMessage(this, "Check Latitude.")
            } else if (binding.etLongitude.text.toString().trim().isEmpty()) {
                AppUtils.showMessage(this, "Check Longitude.")
            } else if (binding.etAddress.text.toString().trim().isEmpty()) {
                AppUtils.showMessage(this, "Please enter address.")
            } else {
                val latitude = binding.etLatitude.text.toString().toDoubleOrNull() ?: Double.NaN
                val longitude = binding.etLongitude.text.toString().toDoubleOrNull() ?: Double.NaN
                    // Validate latitude and longitude.
                if (!isValidCoordinates(latitude,longitude)){
                    AppUtils.showMessage(this,"Some thing wrong with latitude and longitude")
                } else {
                    // The link uses the parsed Double, not the typed text, so "10" is written as
                    // 10.0 and "-0.120" as -0.12.
                    val bitmap = generateQrBitmap("https://www.google.com/maps?q=$latitude,$longitude")
                    if (bitmap == null) {
                        showToast(this, getString(R.string.result_error))
                    } else {
                        val intent = Intent(this, ShowQrActivity::class.java)
                        // Only the address form adds "type" and "string" next to the bitmap; the
                        // other forms send the bitmap alone.
                        intent.putExtra("type", "map")
                        intent.putExtra("string", "https://www.google.com/maps?q=$latitude,$longitude")
                        intent.putExtra("bitmap", bitmap)
                        startActivity(intent)
                        binding.etLatitude.setText("")
                        binding.etLongitude.setText("")
                        binding.etAddress.setText("")
                    }
                }
            }
        } else if (binding.cbLatLong.isChecked) {
            //latitude longitude
            if (binding.etLatitude.text.toString().trim().isEmpty()) {
                showToast(this, "Check Latitude:")
            } else if (binding.etLongitude.text.toString().trim().isEmpty()) {
                showToast(this, "Check Longitude:")
            } else {
                // Parsed and range-checked the same way as when both options are checked, but
                // without requiring the address field.
                val latitude = binding.etLatitude.text.toString().toDoubleOrNull() ?: Double.NaN
                val longitude = binding.etLongitude.text.toString().toDoubleOrNull() ?: Double.NaN
                if (!isValidCoordinates(latitude,longitude)) {
                    AppUtils.showMessage(this, "Some thing wrong with latitude and longitude")
                } else {
                    val bitmap = generateQrBitmap("https://www.google.com/maps?q=$latitude,$longitude")
                    if (bitmap == null) {
                        showToast(this, getString(R.string.result_error))
                    } else {
                        val intent = Intent(this, ShowQrActivity::class.java)
                        intent.putExtra("type", "map")
                        intent.putExtra("string", "https://www.google.com/maps?q=$latitude,$longitude")
                        intent.putExtra("bitmap", bitmap)
                        startActivity(intent)
                        binding.etLatitude.setText("")
                        binding.etLongitude.setText("")
                    }
                }
            }
        } else if (binding.cbAddress.isChecked) {
            //address
            if (binding.etAddress.text.toString().trim().isEmpty()) {
                AppUtils.showMessage(this, getString(R.string.searchhint_error))
            } else {
                // Uri.encode percent-encodes the typed address, so a space becomes %20 and "a b"
                // becomes "a%20b". This keeps the text from breaking the query string.
                val bitmap = generateQrBitmap("https://www.google.com/maps?q=" + Uri.encode(binding.etAddress.text.toString().trim()))
                if (bitmap == null) {
                    showToast(this, getString(R.string.result_error))
                } else {
                    val intent = Intent(this, ShowQrActivity::class.java)
                    intent.putExtra("type", "map")
                    // The link is built a second time from the same field text, so the extra
                    // matches what was encoded.
                    intent.putExtra("string", "https://www.google.com/maps?q=" + Uri.encode(binding.etAddress.text.toString().trim()))
                    intent.putExtra("bitmap", bitmap)
                    startActivity(intent)
                    binding.etAddress.setText("")
                }
            }
        }
    }

    /**
     * this function is helping the layout to show and hide the content on user request.
     **/
    private fun toggleLayoutsOne(binding: FormOptionsBinding, view: View) {
        // view is the clicked checkbox, so the cast needs a CompoundButton. It shows or hides
        // linear0 and linear1 to match its checked state. Only visibility changes here;
        // addressSubmit reads the checkboxes themselves.
        if ((view as CompoundButton).isChecked) {
            ViewVisibilityHelper.show(binding.linear0)
            ViewVisibilityHelper.show(binding.linear1)
        } else {
            ViewVisibilityHelper.hide(binding.linear0)
            ViewVisibilityHelper.hide(binding.linear1)
        }
    }

    /**
     * this function is helping the layout to show and hide the content on user request.
     **/
    private fun toggleLayoutTwo(binding: FormOptionsBinding, view: View) {
        // Same as toggleLayoutsOne, but for linear2 alone.
        if ((view as CompoundButton).isChecked) ViewVisibilityHelper.show(binding.linear2)
        else ViewVisibilityHelper.hide(binding.linear2)

    }

    /**
     * Reached through onSetup, which the back arrow calls via backClick.
     */
    private fun finishScreen() {
        finish()
    }
    /**
     * All three trimmed fields must be non-empty, otherwise scan_contact_error is shown. The
     * number gets the picker's calling code without a "+", and the fields are cleared only after
     * ShowQrActivity has been started.
     */
    fun createContactQr(binding: ContactFormBinding) {
        if (binding.etName.text.toString().trim().isEmpty() || binding.etOrganization.text.toString().trim().isEmpty() || binding.etPhone.text.toString().trim().isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.scan_contact_error))
        } else {
            try {
                val vCardBuilder: VCardBuilder = VCardBuilder()
                vCardBuilder.setName(binding.etName.text.toString().trim())
                vCardBuilder.setOrganization(binding.etOrganization.text.toString().trim())
                vCardBuilder.addPhoneNumber(binding.ccp.selectedCountryCode+binding.etPhone.text.toString().trim())
                val card = vCardBuilder.buildString()
                val bitmap = generateQrBitmap(card.trim())
                // The card is built a second time just to log it; the bitmap above came from the
                // first build.
                AppUtils.logValue(vCardBuilder.buildString().trim())
                if (bitmap == null) {
                    showToast(this, getString(R.string.result_error))
                } else {
                    val intent = Intent(this, ShowQrActivity::class.java)
                    intent.putExtra("bitmap", bitmap)
                    startActivity(intent)
                    binding.etName.setText("")
                    binding.etOrganization.setText("")
                    binding.etPhone.setText("")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared tail for the tel, WhatsApp and full-contact payloads. There is no try here. The tel
     * and WhatsApp callers pass a fixed non-empty prefix, and the full-contact caller passes the
     * built card.
     */
    fun generateAndShow(str: String) {
        val bitmap = generateQrBitmap(str)
        AppUtils.logValue(str)
        if (bitmap == null) {
            showToast(this, getString(R.string.result_error))
        } else {
            val intent = Intent(this, ShowQrActivity::class.java)
            intent.putExtra("bitmap", bitmap)
            startActivity(intent)
        }
    }

    /**
     * Same flow as generateAndShow, but any exception from encoding or launching is caught and
     * printed instead of propagating.
     */
    fun generateUrlQr(str: String) {
        try {
            val bitmap = generateQrBitmap(str)
            AppUtils.logValue(str)
            if (bitmap == null) {
                showToast(this, getString(R.string.result_error))
            } else {
                val intent = Intent(this, ShowQrActivity::class.java)
                intent.putExtra("bitmap", bitmap)
                startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //constructing the sms content.
    //SMSTO:[phone]:[message]
    //phone is at [1] and message at [0], complete content could be "SMSTO:12345678:this is test SMS."
    fun generateSmsQr(arrayList: ArrayList<String>) {
        // Both parts must be non-blank after trimming every character up to ' ', which covers
        // spaces and control characters. smsSubmit has already validated them, so this is a second
        // guard against empty content reaching the encoder.
        if (arrayList[1].trim { it <= ' ' }.isNotEmpty() && arrayList[0].trim { it <= ' ' }.isNotEmpty()) {
            try {
                val smsText = "SMSTO:" + arrayList[1].trim { it <= ' ' } + ":" + arrayList[0].trim { it <= ' ' }
                val bitmap = generateQrBitmap(smsText)
                AppUtils.logValue(smsText)
                if (bitmap == null) {
                    AppUtils.showMessage(this, getString(R.string.result_error))
                } else {
                    // A short message is shown just before ShowQrActivity starts.
                    AppUtils.showMessage(currentActivity(), "sms to next")
                    val intent = Intent(this, ShowQrActivity::class.java)
                    intent.putExtra("bitmap", bitmap)
                    startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            AppUtils.showMessage(this, "Enter Value first")
        }
    }

    /**
     * The emptiness check comes first because the ZXing writer rejects empty content with an
     * exception that generateQrBitmap does not catch. Any other failure is caught and printed
     * below.
     */
    fun generateTextQr(str: String) {
        if (str.isEmpty()) {
            showToast(this, "Enter Text")
        } else {
            try {
                val bitmap = generateQrBitmap(str)
                AppUtils.logValue(str)
                if (bitmap == null) {
                    showToast(this, getString(R.string.result_error))
                } else {
                    ViewVisibilityHelper.startsActivity(this, ShowQrActivity::class.java, false) { putExtra("bitmap", bitmap) }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // Validate latitude and longitude.
    fun isValidCoordinates(latitude: Double, longitude: Double): Boolean {
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0
    }

    /**
     * Overrides the base hook. On this screen it only closes the activity, which gives the back
     * arrow its effect.
     */
    override fun onSetup() {
        finishScreen()
    }

    /**
     * The content is encoded in UTF-8 as a 300 by 300 QR matrix. Null comes back only for a
     * WriterException, for example when the content is too long for a QR code. ZXing rejects empty
     * content with an IllegalArgumentException, which is not caught here, so callers either check
     * for empty text first or wrap the call.
     */
    fun generateQrBitmap(str: String): Bitmap? {
        // Every payload is logged here before encoding, so the callers' own logValue calls log the
        // same text a second time.
        AppUtils.logValue(str)
        // ShowQrActivity shows and saves the code under this title: the form's key.
        AppUtils.shareTitle = key ?: ""
        val multiFormatWriter = MultiFormatWriter()
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapEncoder.toBitmap(multiFormatWriter.encode(str, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")))
        } catch (e: WriterException) {
            e.printStackTrace()
            bitmap = null
        }
        return bitmap
    }

    /**
     * Index [0] is the address, [1] the subject and [2] the body. The address goes in trimmed but
     * not encoded, while subject and body are percent-encoded. For example, a subject of "Hi
     * there" becomes subject=Hi%20there.
     */
    fun generateEmailQr(arrayList: ArrayList<EditText>) {
        inputManager().hideSoftInputFromWindow(arrayList[0].windowToken, 0)
        inputManager().hideSoftInputFromWindow(arrayList[2].windowToken, 0)
        inputManager().hideSoftInputFromWindow(arrayList[1].windowToken, 0)
        try {
            val mailto: String = "mailto:" + arrayList[0].text.toString().trim { it <= ' ' } + "?subject=" + Uri.encode(
                arrayList[1].text.toString().trim { it <= ' ' }
            ) + "&body=" + Uri.encode(arrayList[2].text.toString().trim { it <= ' ' })
            val bitmap = generateQrBitmap(mailto)
            AppUtils.logValue(mailto)
            if (bitmap == null) {
                showToast(this, getString(R.string.result_error))
            } else {
                val intent = Intent(this, ShowQrActivity::class.java)
                intent.putExtra("bitmap", bitmap)
                startActivity(intent)
                arrayList[0].setText("")
                arrayList[1].setText("")
                arrayList[2].setText("")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list order is [0] network name, [1] password, [2] type. When the type is blank the T:
     * part is left out. For example, "home" with password "secret" gives "WIFI:S:home;P:secret;".
     * Name and password keep the characters the format reserves (\ ; , : "), each behind a
     * backslash, so "se;cret" goes in as "se\;cret".
     */
    fun generateWifiQr(arrayList: ArrayList<EditText>) {
        // The keyboard is hidden from each field's window token before the payload is built.
        inputManager().hideSoftInputFromWindow(arrayList[0].windowToken, 0)
        inputManager().hideSoftInputFromWindow(arrayList[2].windowToken, 0)
        inputManager().hideSoftInputFromWindow(arrayList[1].windowToken, 0)
        try {
            val str =
                if (TextUtils.isEmpty(arrayList[2].text.toString().trim { it <= ' ' })) {
                    "WIFI:S:" + wifiEscaped(arrayList[0].text.toString().trim { it <= ' ' }) + ";P:" + wifiEscaped(arrayList[1].text.toString().trim { it <= ' ' }) + ";"
                } else {
                    "WIFI:S:" + wifiEscaped(arrayList[0].text.toString()
                        .trim { it <= ' ' }) + ";T:" + arrayList[2].text.toString()
                        .trim { it <= ' ' } + ";P:" + wifiEscaped(arrayList[1].text.toString().trim { it <= ' ' }) + ";"
                }
            // On success all three fields are cleared, including the fixed type text, which
            // wifiSubmit then restores.
            val bitmap = generateQrBitmap(str)
            AppUtils.logValue(str)
            if (bitmap == null) {
                showToast(this, getString(R.string.result_error))
            } else {
                val intent = Intent(this, ShowQrActivity::class.java)
                intent.putExtra("bitmap", bitmap)
                startActivity(intent)
                arrayList[0].setText("")
                arrayList[1].setText("")
                arrayList[2].setText("")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each reserved character captured by the group is written back with one backslash in front. A
     * backslash is itself reserved, so "a\b" becomes "a\\b". The T: value is not passed through
     * here.
     */
    private fun wifiEscaped(text: String) = text.replace(Regex("""([\\;,:"])"""), """\\$1""")

    /**
     * Returns the manager stored in onCreate; the submit and generate methods use it to hide the
     * keyboard.
     */
    fun inputManager(): InputMethodManager {
        return imm
    }

    /**
     * Always styles the ccp inside ilActivityContact, whichever form calls it. It decides dark or
     * light through AppHelper.isDarkMode rather than the theme preference the rest of the screen
     * reads.
     */
    fun applyCountryPickerColors() {
        val binding = mainBinding.ilActivityContact
        if (AppHelper.isDarkMode()) {
            binding.ccp.setDialogSearchEditTextTintColor(accentColor())
            binding.ccp.setDialogTextColor(whiteColor())
            binding.ccp.setDialogBackgroundColor(darkBackgroundColor())
            binding.ccp.setContentColor(whiteColor())
        } else {
            binding.ccp.setDialogSearchEditTextTintColor(primaryColor())
            binding.ccp.setDialogTextColor(primaryColor())
            binding.ccp.setDialogBackgroundColor(whiteColor())
            binding.ccp.setContentColor(primaryColor())
        }
    }

    /**
     * The order matters: the binding is inflated first, applyThemeColors then fills the colour
     * fields and colours the toolbar, and only after that are the content view set and the form
     * branches run, since those branches read the colours.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mainBinding= SettingsPanelBinding.inflate(layoutInflater)
        applyThemeColors()
        setContentView(mainBinding.root)

        mainBinding.ivBack.setOnClickListener {
          backClick(this,it)
        }

        // qrIntent and imm are set before any branch wires a button, so every click handler finds
        // them assigned.
        this.qrIntent = Intent(this, ShowQrActivity::class.java)
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            // getStringExtra returns null for a missing extra, so an absent KEY leaves key null,
            // no branch runs, and the screen shows only the toolbar with its back arrow.
            this.sessionId = intent.getStringExtra("EXTRA_SESSION_ID")
            this.key = intent.getStringExtra("KEY")
        } catch (unused: Exception) {
        }

        if (key != null) {
            // Keys are matched against string resources by equality, in this order. The caller
            // must send the exact resource text, and any non-null key that matches none of them
            // falls through to the social-profile branch at the end.
            if (key == getString(R.string.menu_t)) {
                try {
                    AppUtils.logEvent(this,"TEXT_QR")
                    mainBinding.tvTitle.text = getString(R.string.menu_t)

                    mainBinding.ilActivityUrl.apply {
                    // set edittext color as per dark mode
                        clParentActivityUrl.visibility = View.VISIBLE
                        clParentActivityUrl.setBackgroundColor(backgroundColor)
                        etUrl.hint = getString(R.string.menu_t_hint)
                        // Each form checks the theme preference for "dark" itself and restyles its
                        // inputs; the light theme keeps the layout's own styling apart from
                        // backgrounds and button tints.
                        if (appPreferences().getThemeMode() == "dark") {
                            etUrl.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                            etUrl.setHintTextColor(hintColor)
                            etUrl.setTextColor(
                                ContextCompat.getColor(
                                    currentActivity(),
                                    R.color.white_color
                                )
                            )
                        }
                        btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                        btnCreate.setOnClickListener {
                            textSubmit(this, it)
                        }
                    }
                } catch (e: Exception) {
                }
            } else if (key == getString(R.string.app_clipboard)) {
                try {
                    // Fill the text field with the text from the clipboard.
                    AppUtils.logEvent(this,"CLIPBOARD_QR")
                    mainBinding.tvTitle.text = getString(R.string.app_clipboard)

                    mainBinding.ilActivityUrl.apply {
                        clParentActivityUrl.visibility = View.VISIBLE
                        clParentActivityUrl.setBackgroundColor(backgroundColor)
                        etUrl.hint = ""
                        // Not focusable, so the user cannot type into it; the only way text gets
                        // here is the clipboard read below.
                        etUrl.isFocusable = false

                        if (appPreferences().getThemeMode() == "dark") {
                            etUrl.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                            etUrl.setHintTextColor(hintColor)
                            etUrl.setTextColor(textColor)
                        }
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // Only the first clip item is used, and its text is converted to a String
                        // before filling the field.
                        if (clipboard.primaryClip != null) {
                            val data: ClipData? = clipboard.primaryClip
                            val itemAt =
                                data?.getItemAt(0)
                            val pasteData = itemAt!!.text.toString()
                            etUrl.setText(pasteData)
                        }
                        btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                        btnCreate.setOnClickListener {
                            textNavigate(this, it)
                        }
                    }
                } catch (e: Exception) {
                }
            } else if (key == getString(R.string.menu_u)) {
                try {
                    AppUtils.logEvent(this,"URL_QR")
                    mainBinding.ilActivityUrl.apply {
                        clParentActivityUrl.visibility = View.VISIBLE
                        clParentActivityUrl.setBackgroundColor(backgroundColor)
                        if (appPreferences().getThemeMode() == "dark") {
                            etUrl.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                            etUrl.setHintTextColor(hintColor)
                        }
                        etUrl.hint = getString(R.string.url_error)
                        btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                        btnCreate.setOnClickListener { urlSubmitSimple(this, it) }
                    }
                } catch (e: Exception){

                }
            } else if (key == getString(R.string.menu_ADR)) {
                // Sets up the address form. bindAddressButton below wires both the create button
                // and the two option checkboxes.
                try {
                    AppUtils.logEvent(this,"ADDRESS_QR")

                    mainBinding.ilAddress.apply {
                        clAddress.visibility = View.VISIBLE
                        clAddress.setBackgroundColor(backgroundColor)
                        imgCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    if (appPreferences().getThemeMode() == "dark") {
                        etLatitude.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etLongitude.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etAddress.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())

                        etLatitude.setTextColor(textColor)
                        etLongitude.setTextColor(textColor)
                        etAddress.setTextColor(textColor)

                        etLatitude.setHintTextColor(hintColor)
                        etLongitude.setHintTextColor(hintColor)
                        etAddress.setHintTextColor(hintColor)
                    }
                        imgCreate.backgroundTintList= ColorStateList.valueOf(tintColor)
                        bindAddressButton(imgCreate)
                    }

                } catch (ignored: Exception) { }
            } else if (key == getString(R.string.menu_e_geo)) {
                try {
                    AppUtils.logEvent(this,"LOCATION_QR")
                    try {

                        mainBinding.ilLocation.apply {
                            clLocation.visibility = View.VISIBLE
                            clLocation.setBackgroundColor(backgroundColor)

                            // The coordinates are read once here and captured by the click
                            // handler, so locationSubmit encodes the values this intent carried.
                            val latitude = intent.getStringExtra("lat")
                            val longitude = intent.getStringExtra("lon")
                            tvLatitude.isEnabled = false
                            tvLongitude.isEnabled = false
                            tvAddress.isEnabled = false

                            tvLatitude.text = getString(R.string.t_lat) + latitude
                            tvLongitude.text = getString(R.string.t_long)
                                .plus(longitude)
                            // dialog_mylocation_address is a format string, and the Address extra
                            // is substituted into it.
                            tvAddress.text = getString(R.string.dialog_mylocation_address)
                                .format(intent.getStringExtra("Address"))
                            btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                            btnCreate.setOnClickListener {
                                locationSubmit(
                                    this,
                                    latitude,
                                    longitude,
                                    it
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (key == getString(R.string.menu_w)) {
                AppUtils.logEvent(this,"WIFI_QR")
                mainBinding.tvTitle.text = getText(R.string.menu_w)
                mainBinding.ilActivityContact.apply {
                    ViewVisibilityHelper.show(clActivityContact)
                    clActivityContact.setBackgroundColor(backgroundColor)
                    // Hidden because a Wi-Fi code carries no phone number.
                    ccp.visibility = View.GONE
                    clActivityContact.setBackgroundColor(backgroundColor)
                    if (appPreferences().getThemeMode() == "dark") {
                        etName.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etOrganization.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etPhone.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())

                        etName.setTextColor(textColor)
                        etOrganization.setTextColor(textColor)
                        etPhone.setTextColor(textColor)

                        etName.setHintTextColor(hintColor)
                        etOrganization.setHintTextColor(hintColor)
                        etPhone.setHintTextColor(hintColor)

                        viewPhone.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                    }
                    etName.hint = getString(R.string.menu_w_hint_name)
                    etOrganization.hint = getString(R.string.menu_w_hint_password)
                    // 129 is InputType.TYPE_CLASS_TEXT (1) with TYPE_TEXT_VARIATION_PASSWORD (128).
                    etOrganization.inputType = 129
                    etPhone.hint = getString(R.string.menu_w_hint_type)
                    etPhone.setText(getString(R.string.wifi_nopassword))
                    // The type field cannot be edited. Its text is set here and again by
                    // wifiSubmit after each submit, so every Wi-Fi code carries the same T:.
                    etPhone.isEnabled = false
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    btnCreate.setOnClickListener { wifiSubmit(this, it) }
                }
            } else if (key == getString(R.string.menu_e)) {
                AppUtils.logEvent(this,"EMAIL_QR")

                mainBinding.tvTitle.text = getString(R.string.menu_e)
                mainBinding.ilActivityContact.ccp.visibility = View.GONE

                // Address, subject, body: this list order is what emailSubmit forwards and
                // generateEmailQr indexes.
                val arrayList = arrayListOf<EditText>()

                val binding = mainBinding.ilActivityContact
                arrayList.add(binding.etName)
                arrayList.add(binding.etOrganization)
                arrayList.add(binding.etPhone)

                binding.etName.hint = getString(R.string.menu_e_hint_email)
                binding.etOrganization.hint = getString(R.string.menu_e_hint_subject)
                binding.etPhone.hint = getString(R.string.menu_t_hint)
                applyCountryPickerColors()
                // setPaddingRelative takes pixels, so these values are not scaled for screen
                // density.
                binding.etPhone.setPaddingRelative(12, 2, 0, 2)
                binding.etPhone.inputType = 32


                if (appPreferences().getThemeMode() == "dark") {
                    binding.etName.backgroundTintList =  ColorStateList.valueOf(darkSurfaceColor())
                    binding.etOrganization.backgroundTintList =  ColorStateList.valueOf(darkSurfaceColor())
                    binding.etPhone.backgroundTintList =  ColorStateList.valueOf(darkSurfaceColor())
                    // editTextBackground here is the dark drawable chosen in applyThemeColors,
                    // assigned because the same preference reads "dark".
                    binding.viewPhone.setBackground(editTextBackground)

                    binding.etName.setHintTextColor(ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                    )
                    binding.etOrganization.setHintTextColor(ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                    )
                    binding.etPhone.setHintTextColor(ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                    )

                    binding.etName.setTextColor(textColor)
                    binding.etOrganization.setTextColor(textColor)
                    binding.etPhone.setTextColor(textColor)
                }

                binding.clActivityContact.visibility = View.VISIBLE
                binding.clActivityContact.setBackgroundColor(backgroundColor)

                binding.btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                binding.btnCreate.setOnClickListener {
                    emailSubmit(binding, arrayList, it)
                }
            } else if (key == getString(R.string.menu_c_full)) {
                AppUtils.logEvent(this,"MY_QR")

                mainBinding.tvTitle.text = getString(R.string.menu_c_full)
                mainBinding.ilFullContact.apply {
                    // The full-contact form has its own layout with six fields, all of them
                    // checked by fullContactSubmit.
                    clFullContact.visibility = View.VISIBLE
                    clFullContact.setBackgroundColor(backgroundColor)
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    if (appPreferences().getThemeMode() == "dark") {
                        etFullName.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etNumber.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etEmail.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etCompany.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etTitle.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etAddress.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        viewPhone.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())

                        etFullName.setHintTextColor(hintColor)
                        etNumber.setHintTextColor(hintColor)
                        etEmail.setHintTextColor(hintColor)
                        etCompany.setHintTextColor(hintColor)
                        etTitle.setHintTextColor(hintColor)
                        etAddress.setHintTextColor(hintColor)

                        etFullName.setTextColor(textColor)
                        etNumber.setTextColor(textColor)
                        etEmail.setTextColor(textColor)
                        etCompany.setTextColor(textColor)
                        etTitle.setTextColor(textColor)
                        etAddress.setTextColor(textColor)
                    }
                    btnCreate.setOnClickListener { fullContactSubmit(this, it) }
                }

            } else if (key == getString(R.string.menu_p)) {
                mainBinding.tvTitle.text = getString(R.string.phone)
                mainBinding.ilActivityContact.apply {
                    clActivityContact.visibility = View.VISIBLE
                    clActivityContact.setBackgroundColor(backgroundColor)
                    // The contact layout is reused for SMS; the name field is hidden and only
                    // etOrganization and etPhone take input.
                    etName.visibility = View.GONE

                    applyCountryPickerColors()
                    // Here etOrganization holds the message and etPhone the number. The list must
                    // keep that order because smsSubmit and generateSmsQr read [0] as the
                    // message and [1] as the phone. etName is hidden, yet smsSubmit still clears
                    // it.
                    val arrayList = arrayListOf<EditText>()
                    arrayList.add(etOrganization)
                    arrayList.add(etPhone)
                    arrayList[0].hint = getString(R.string.phone)
                    if (appPreferences().getThemeMode() == "dark") {
                        etOrganization.backgroundTintList =  ColorStateList.valueOf(darkSurfaceColor())
                        etPhone.backgroundTintList =  ColorStateList.valueOf(darkSurfaceColor())
                        viewPhone.backgroundTintList =  ColorStateList.valueOf(darkSurfaceColor())
                        etOrganization.setHintTextColor(hintColor)
                        etPhone.setHintTextColor(hintColor)
                        etOrganization.setTextColor(textColor)
                        etPhone.setTextColor(textColor)
                    }
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    btnCreate.setOnClickListener { smsSubmit(this, arrayList, it) }
                }

            } else if (key == getString(R.string.menu_e_event)) {
                AppUtils.logEvent(this,"EVENT_QR")

                // Four Calendars start at the current date and time: two feed the date pickers and
                // eventSubmit, and two only seed the time pickers. They live as long as the
                // listeners that capture them.
                val calendarStart: Calendar = Calendar.getInstance()
                val calendarStartTime: Calendar = Calendar.getInstance()
                val calendarEnd: Calendar = Calendar.getInstance()
                val calendarEndTime: Calendar = Calendar.getInstance()

                mainBinding.tvTitle.text = getString(R.string.menu_e_event)

                mainBinding.ilEvent.apply {
                    ViewVisibilityHelper.show(clParentEvent)
                    clParentEvent.setBackgroundColor(backgroundColor)
                    if (appPreferences().getThemeMode() == "dark") {
                        etTitle.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etLocation.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etDescription.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etTitle.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etLocation.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etDescription.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etTitle.setTextColor(textColor)
                        etLocation.setTextColor(textColor)
                        etDescription.setTextColor(textColor)

                        tvStartDate.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        tvStartTime.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        tvEndDate.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        tvEndTime.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())

                        tvStartDate.setTextColor(whiteColor())
                        tvStartTime.setTextColor(whiteColor())
                        tvEndDate.setTextColor(whiteColor())
                        tvEndTime.setTextColor(whiteColor())

                        tvStartDate.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        tvStartTime.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        tvEndDate.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        tvEndTime.setHintTextColor(
                            ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                    }
                    // Each listener captures its own Calendar and the event binding, so confirming
                    // a date updates both that Calendar and its label.
                    val dateStart =
                        DatePickerDialog.OnDateSetListener { picker: DatePicker?, i: Int, i1: Int, i2: Int ->
                            setStartDate(calendarStart,mainBinding.ilEvent,picker, i, i1, i2)
                        }
                    val dateEnd =
                        DatePickerDialog.OnDateSetListener { picker: DatePicker?, i: Int, i1: Int, i2: Int ->
                            setEndDate(calendarEnd,mainBinding.ilEvent, picker, i, i1, i2)
                        }
                    tvStartDate.setOnClickListener {
                        showStartDatePicker(
                            dateStart,
                            calendarStart,
                            it
                        )
                    }
                    tvEndDate.setOnClickListener {
                        showEndDatePicker(
                            dateEnd,
                            calendarEnd,
                            it
                        )
                    }
                    tvStartTime.setOnClickListener {
                        showStartTimePicker(
                            calendarStartTime,
                            this,
                            it
                        )
                    }
                    tvEndTime.setOnClickListener {
                        showEndTimePicker(
                            calendarEndTime,
                            this,
                            it
                        )
                    }
                    // eventSubmit receives the date Calendars only; the times come from the labels
                    // filled by the time pickers.
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    btnCreate.setOnClickListener {
                        eventSubmit(
                            mainBinding
                                .ilEvent,
                            calendarStart,
                            calendarEnd,
                            it
                        )
                    }
                }
            } else if (key == getString(R.string.menu_c)) {
                AppUtils.logEvent(this, "PHONE_QR")

                mainBinding.tvTitle.text = getString(R.string.menu_c)
                mainBinding.ilActivityContact.apply {
                    ViewVisibilityHelper.show(clActivityContact)
                    clActivityContact.setBackgroundColor(backgroundColor)
                    // In this branch the picker colours are applied whatever the theme; the
                    // WhatsApp branch applies them only in dark mode.
                    applyCountryPickerColors()
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    if (appPreferences().getThemeMode() == "dark") {
                        btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                        etName.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etOrganization.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etPhone.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        viewPhone.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())

                        etName.setTextColor(textColor)
                        etOrganization.setTextColor(textColor)
                        etPhone.setTextColor(textColor)

                        etName.setHintTextColor(hintColor)
                        etOrganization.setHintTextColor(hintColor)
                        etPhone.setHintTextColor(hintColor)
                    }
                    // This key builds a tel: code through phoneDialSubmit.
                    btnCreate.setOnClickListener { phoneDialSubmit(this, it)}
                }
            } else if (key == getString(R.string.menu_c_whatsapp)) {
                showDebugToast(currentActivity(), "ya ha whatsapp")
                AppUtils.logEvent(this,"WHATSAPP_QR")

                mainBinding.tvTitle.text = getString(R.string.menu_c_whatsapp)
                mainBinding.ilActivityContact.apply {
                    if (appPreferences().getThemeMode() == "dark") {
                        etName.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etOrganization.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etPhone.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        viewPhone.setBackground(editTextBackground)
                        // Here the picker colours are applied only inside the dark check, so in
                        // light mode the ccp keeps its layout colours.
                        applyCountryPickerColors()

                        etName.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etOrganization.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etPhone.setHintTextColor(ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                        )

                        etName.setTextColor(textColor)
                        etOrganization.setTextColor(textColor)
                        etPhone.setTextColor(textColor)

                        // In dark mode this overrides the background; ViewVisibilityHelper.show
                        // then makes the layout visible whatever the theme.
                        clActivityContact.setBackgroundColor(darkBackgroundColor())
                    }
                    ViewVisibilityHelper.show(clActivityContact)
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    btnCreate.setOnClickListener { whatsappSubmit(this, it) }
                }


            } else if (key == getString(R.string.menu_c_contact)) {
                AppUtils.logEvent(this,"CONTACT_QR")

                mainBinding.tvTitle.text = getString(R.string.menu_c_contact)
                mainBinding.ilActivityContact.apply {
                    ViewVisibilityHelper.show(clActivityContact)
                    clActivityContact.setBackgroundColor(backgroundColor)
                    applyCountryPickerColors()
                    if (appPreferences().getThemeMode() == "dark") {
                        etName.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etOrganization.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etPhone.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        viewPhone.setBackground(editTextBackground)
                        etName.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etOrganization.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etPhone.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etName.setTextColor(textColor)
                        etOrganization.setTextColor(textColor)
                        etPhone.setTextColor(textColor)
                    }
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    btnCreate.setOnClickListener {
                        contactSubmit(
                            this,
                            it
                        )
                    }
                }
            } else if (key == getString(R.string.menu_v_card)) {
                AppUtils.logEvent(this,"VCARD_QR")

                mainBinding.tvTitle.text = getString(R.string.menu_v_card)
                mainBinding.ilVisitingCard.apply {
                    // The vCard layout is made visible here; the dark check below also sets its
                    // background and title colour.
                    ViewVisibilityHelper.show(clVisitingCard)

                    if (appPreferences().getThemeMode() == "dark") {
                        etName.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())
                        etEmail.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etUrl.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etAddress.backgroundTintList =
                            ColorStateList.valueOf(darkSurfaceColor())
                        etPhone.backgroundTintList = ColorStateList.valueOf(darkSurfaceColor())

                        viewPhone.setBackground(editTextBackground)

                        clVisitingCard.setBackgroundColor(darkBackgroundColor())

                        tvTitle.setTextColor(whiteColor())

                        etName.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )

                        etEmail.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                        )
                        etUrl.setHintTextColor( ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                        )
                        etAddress.setHintTextColor(ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                        )
                        etPhone.setHintTextColor(ContextCompat.getColor(
                            currentActivity(),
                            R.color.var_app_bg_color
                        )
                        )
                        etName.setTextColor(textColor)
                        etEmail.setTextColor(textColor)
                        etUrl.setTextColor(textColor)
                        etAddress.setTextColor(textColor)
                        etPhone.setTextColor(textColor)
                    }
                    btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                    btnCreate.setOnClickListener { vcardSubmit(this, it) }
                }
            } else {
                try {
                    AppUtils.logEvent(this,"SOCIAL_QR")
                    // sharhint_social is a format string taking sessionId and "QR". A null
                    // sessionId is passed to the formatter as null.
                    mainBinding.tvTitle.text = java.lang.String.format(getString(R.string.sharhint_social), sessionId, "QR")
                    mainBinding.ilActivityUrl.apply {
                        ViewVisibilityHelper.show(clParentActivityUrl)
                        clParentActivityUrl.setBackgroundColor(backgroundColor)

                        // The hint is menu_u_hint, the session name and menu_u joined with spaces.
                        etUrl.hint =
                            getString(R.string.menu_u_hint) + " " + sessionId + " " + getString(R.string.menu_u)
                        if (appPreferences().getThemeMode() == "dark") {
                            etUrl.background = ContextCompat.getDrawable(
                                currentActivity(),
                                R.drawable.bg_edit_text_simple
                            )
                            etUrl.setHintTextColor(ContextCompat.getColor(
                                currentActivity(),
                                R.color.var_app_bg_color
                            )
                            )
                            etUrl.setTextColor(textColor)
                        }
                        btnCreate.backgroundTintList = ColorStateList.valueOf(tintColor)
                        btnCreate.setOnClickListener { urlSubmit(this, it) }
                    }
                } catch (e: Exception) {

                }
            }
        }

    }

    /**
     * Empty body; calling it has no effect on the screen.
     */
    fun onToggle(z1: Boolean) {
    }

    /**
     * Empty body; calling it has no effect on the screen.
     */
    fun onRefresh() {
    }

    //wires the address form's create button and its option toggles.
    fun bindAddressButton(button: Button) {
        // All three listeners use this one ilAddress binding. The checkboxes only change
        // visibility when clicked, and addressSubmit reads their checked state at the moment
        // create is pressed.
        val binding = mainBinding.ilAddress
        button.setOnClickListener {
            addressSubmit(
                binding,
                this,
                it
            )
        }
        binding.cbLatLong.setOnClickListener {
            toggleLayoutsOne(
                binding,
                it
            )
        }
        binding.cbAddress.setOnClickListener {
            toggleLayoutTwo(
                binding,
                it
            )
        }
    }

    fun applyThemeColors() {
        // Only the exact preference values "dark" and "light" are handled; any other value leaves
        // the colour fields at 0 and editTextBackground unassigned.
        if (appPreferences().getThemeMode() == "dark") {
            windowColor = darkSurfaceColor()
            backgroundColor = darkBackgroundColor()
            textColor = whiteColor()
            tintColor = accentColor()
            // getDrawable is assumed to succeed here, and the !! throws if it returns null.
            editTextBackground = ContextCompat.getDrawable(currentActivity(), R.drawable.bg_edit_text_simple)!!
            hintColor = ContextCompat.getColor(currentActivity(), R.color.var_app_bg_color)
        } else if (appPreferences().getThemeMode() == "light") {
            windowColor = primaryColor()
            backgroundColor = whiteColor()
            textColor = ContextCompat.getColor(
                currentActivity(),
                R.color.black_color
            )
            tintColor = primaryColor()
            editTextBackground = ContextCompat.getDrawable(currentActivity(), R.drawable.bg_edit_text_simple_dark)!!
        }

        // The toolbar takes windowColor under either theme, and stays at 0 when neither branch
        // ran.
        mainBinding.viewToolbar.setBackgroundColor(windowColor)
    }

    // The screen's own names for the base's context, preferences and theme colours.
    private fun currentActivity() = mContext
    private fun appPreferences() = mPrefHelper
    private fun darkSurfaceColor() = colorLight
    private fun darkBackgroundColor() = colorDark
    /**
     * A fixed white rather than a theme colour, used for dialog text and the dark-mode picker
     * labels.
     */
    private fun whiteColor() = Color.WHITE
    private fun accentColor() = colorAccent
    private fun primaryColor() = statusBarColor

}
