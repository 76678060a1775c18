/*
 * Returns whether the activity currently holds the given runtime permission by comparing
 * ContextCompat's check with PERMISSION_GRANTED.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun hasPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
