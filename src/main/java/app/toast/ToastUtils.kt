/*
 * Every entry point ends in the three-argument show: the object's methods, the top-level helpers
 * and the extensions. That show drops the message when the context is null, which is how a
 * detached fragment, whose context is null, shows nothing. Errors and the long variants use
 * Toast.LENGTH_LONG, and all the others use LENGTH_SHORT.
 */
package app.toast

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Short messages for the user. Debug messages show only in a debuggable build; a fragment that is
 * no longer attached shows nothing.
 */
object ToastUtils {

    /**
     * JvmStatic lets Java callers write ToastUtils.show(...) without going through the INSTANCE
     * field.
     */
    @JvmStatic
    fun show(context: Context?, message: String) = show(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(context: Context?, message: String) = show(context, message)

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) = show(fragment.context, message)

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) = show(fragment.context, message)

    @JvmStatic
    fun showError(fragment: Fragment, message: String) = show(fragment.context, message, Toast.LENGTH_LONG)

    @JvmStatic
    fun showDebugMessage(fragment: Fragment, message: String) = showDebugToast(fragment.context, message)

    @JvmStatic
    fun showContextToast(context: Context?, message: String) = show(context, message)

    @JvmStatic
    fun showLongToast(context: Context?, message: String) = show(context, message, Toast.LENGTH_LONG)

    fun show(context: Context?, message: String, duration: Int) {
        if (context != null) Toast.makeText(context, message, duration).show()
    }
}

fun showToast(context: Context?, message: String) = ToastUtils.show(context, message)

/**
 * The JvmName keeps this extension apart from the top-level showToast(Context?, String), which has
 * the same JVM signature.
 */
@JvmName("showToastIn")
fun Context.showToast(message: String) = ToastUtils.show(this, message)

fun Fragment.showToast(message: String) = ToastUtils.show(context, message)

fun Fragment.showWarning(message: String) = ToastUtils.show(context, message)

fun showError(context: Context?, message: String) = ToastUtils.show(context, message, Toast.LENGTH_LONG)

fun showErrorToast(context: Context?, message: String) = showError(context, message)

fun showDebugToast(context: Context?, message: String) {
    // A null context or a null applicationInfo counts as flags 0, so nothing shows. When the app
    // is not debuggable, FLAG_DEBUGGABLE is clear, the masked value is 0 and the message is
    // dropped.
    val flags = context?.applicationInfo?.flags ?: 0
    if (flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) ToastUtils.show(context, message)
}
