/*
 * Asks for fine and then coarse location permission and reports the outcome to subclasses.
 * checkLocationPermission starts the flow, a grant on permissionLauncher chains into
 * coarseLocationLauncher, and only a coarse grant there calls onLocationGranted(true). Each denial
 * calls resetPermissionState and shows a dialog whose button either repeats the request or opens
 * the app's system settings page, after which settingsLauncher rechecks both permissions. The
 * launchers are registered as fields, so they exist before the activity starts, as the activity
 * result API requires.
 */
package app.scanner2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.callbacks.BaseActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.databinding.PermissionDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class LocationPermissionActivity : BaseActivity() {

    /**
     * Result of the fine-location request. A grant goes straight on to ask for coarse. A denial
     * picks the dialog by whether the system still offers a rationale: true means the user can be
     * asked again, so the dialog re-requests fine, while false after a denial usually means
     * further requests are suppressed, so the dialog points to settings.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Results that arrive while the activity is finishing or destroyed are ignored, so no
        // dialog is shown and no callback runs then.
        if (!isFinishing && !isDestroyed) {
            if (it) {
                coarseLocationLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            } else {
                resetPermissionState()
                if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                    showPermissionDialog(false, true)
                else
                    showPermissionDialog(true, true)
            }
        }
    }

    /**
     * Follows the same pattern for coarse, but the dialog's coarse flag is false here, so a retry
     * from it re-requests only coarse.
     */
    val coarseLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (!isFinishing && !isDestroyed) {
            if (it) {
                onLocationGranted(true)
            } else {
                resetPermissionState()
                if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION))
                    showPermissionDialog(false, false)
                else
                    showPermissionDialog(true, false)
            }
        }
    }

    /**
     * Runs when the user returns from the settings page. After a 500 ms pause it needs both
     * permissions to report success; otherwise it shows the settings dialog again.
     */
    private var settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch {
            delay(500)
            if (hasCoarseLocation() && hasFineLocation()) {
                onLocationGranted(true)
            } else {
                showPermissionDialog(true, false)
                resetPermissionState()
            }
        }
    }

    abstract fun onLocationGranted(runTask: Boolean)
    abstract fun resetPermissionState()

    fun hasCoarseLocation() = ContextCompat.checkSelfPermission(
        hostActivity(),
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    fun hasFineLocation() = ContextCompat.checkSelfPermission(
        hostActivity(),
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Below API 23 permissions are granted at install, so it reports success without asking. Every
     * path here passes false to onLocationGranted, whereas the launchers pass true after a fresh
     * grant.
     */
    fun checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(hasFineLocation() && hasCoarseLocation())
                onLocationGranted(false)
            else if (!hasFineLocation()){
                resetPermissionState()
                showPermissionDialog(false, true)
            }else if(hasFineLocation()) {
                if (!hasCoarseLocation())
                    showPermissionDialog(false, false)
                onLocationGranted(false)
            }
        } else onLocationGranted(false)
    }

    /**
     * goToSetting picks between a retry dialog and a settings dialog, and coarse matters only for
     * a retry, where it chooses which permission is re-requested. Any exception while building or
     * showing the dialog is swallowed, so a failure shows nothing.
     */
    fun showPermissionDialog(goToSetting: Boolean, coarse: Boolean) {
        try {
            val dialogBinding: PermissionDialogBinding = PermissionDialogBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(hostActivity())
                dialog.setView(dialogBinding.root)
                dialog.setCancelable(true)
                // Only the stored values "light" and "dark" restyle the dialog; a null or any
                // other value keeps the layout's own colours.
                val theme: String? = mPrefHelper.getThemeMode()
                theme?.let {
                    when (theme) {
                        "light" -> {
                            dialogBinding.dialogLayout.setBackgroundColor(lightBackgroundColor())
                            dialogBinding.titleText.setTextColor(ContextCompat.getColor(hostActivity(), R.color.black))
                            dialogBinding.messageText.setTextColor(ContextCompat.getColor(hostActivity(), R.color.black))
                            dialogBinding.actionButton.setBackgroundTintList(
                                ColorStateList.valueOf(lightAccentColor())
                            )
                        }
                        "dark" -> {
                            dialogBinding.dialogLayout.setBackgroundColor(darkBackgroundColor())
                            dialogBinding.titleText.setTextColor(lightBackgroundColor())
                            dialogBinding.messageText.setTextColor(
                                ContextCompat.getColor(
                                    hostActivity(),
                                    R.color.baseColor_dark
                                )
                            )
                            dialogBinding.actionButton.setBackgroundTintList(
                                ColorStateList.valueOf(darkAccentColor())
                            )
                        }
                    }
                }

                dialogBinding.actionButton.text =
                    if (goToSetting) getString(R.string.dialog_button_settings) else getString(R.string.coarse)
                if (goToSetting)
                    dialogBinding.iconView.setImageResource(R.drawable.rule_settings)
                else dialogBinding.iconView.setImageResource(R.drawable.warning)
                dialogBinding.titleText.text =
                    if (goToSetting) getString(R.string.location_unavailable) else getString(R.string.location_unavailable_message)
                dialogBinding.messageText.text =
                    if (goToSetting) getString(R.string.settings) else getString(R.string.settings)
                val showDialog = dialog.create()
                showDialog.setCancelable(true)
                showDialog.setCanceledOnTouchOutside(true)
                showDialog.show()

            dialogBinding.actionButton.setOnClickListener {
                try {
                    if (showDialog.isShowing) showDialog.dismiss()
                } catch (e: Exception) {
                }
                if (!goToSetting) {
                    // The fine request goes through permissionLauncher, so a grant still chains
                    // into the coarse request; the coarse one has its own launcher.
                    if (coarse)
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    else coarseLocationLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                    return@setOnClickListener
                } else {
                    // Opens this app's details page in system settings through settingsLauncher,
                    // so coming back triggers the recheck. If no activity resolves the intent,
                    // nothing opens, and the dialog has already been dismissed.
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts(
                        "package",
                        packageName, null
                    )
                    intent.setData(uri)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    if (intent.resolveActivity(hostActivity().packageManager) != null) {
                        settingsLauncher.launch(intent)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    // This class's own names for the base's context and theme colours.
    private fun hostActivity() = mContext
    private fun lightBackgroundColor() = ContextCompat.getColor(mContext, R.color.white_text)
    private fun lightAccentColor() = statusBarColor
    private fun darkBackgroundColor() = colorDark
    private fun darkAccentColor() = colorLight

}
