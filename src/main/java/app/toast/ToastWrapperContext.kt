/*
 * Wraps a toast's context so that adding the toast window does not crash on a bad window token.
 * getApplicationContext hands out an AppContextWrapper whose window service is a
 * SafeWindowManager. That manager forwards every call to the real WindowManager, and in addView it
 * also catches BadTokenException and any other Throwable.
 */
package app.toast

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import me.drakeet.support.toast.BadTokenListener

class ToastWrapperContext(base: Context, val toast: Toast) : ContextWrapper(base) {

    /**
     * Builds a new wrapper on each call, around the base's real application context.
     */
    override fun getApplicationContext(): Context {
        val appContext = baseContext.applicationContext
        val wrappedContext = AppContextWrapper(appContext)
        return wrappedContext
    }

    inner class AppContextWrapper(base: Context) : ContextWrapper(base) {
        override fun getSystemService(name: String): Any {
            if (WINDOW_SERVICE == name) {
                val wm = baseContext.getSystemService(name) as WindowManager
                val wrapper = SafeWindowManager(wm)
                return wrapper
            }
            // Other services come from the wrapped context unchanged; the non-null assertion
            // throws NullPointerException if a name resolves to no service.
            val wm = super.getSystemService(name)!!
            return wm
        }
    }

    inner class SafeWindowManager(val base: WindowManager) : WindowManager {

        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                base.addView(view, params)
            } catch (bte: WindowManager.BadTokenException) {
                // handleBadToken returns null and does nothing else, so the failed add is simply
                // dropped and the toast is not shown.
                handleBadToken(this@ToastWrapperContext)
            } catch (unused: Throwable) {
                // ignore others
            }
        }

        override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
            base.updateViewLayout(view, params)
        }

        override fun removeView(view: View) {
            base.removeView(view)
        }

        override fun removeViewImmediate(view: View) {
            base.removeViewImmediate(view)
        }

        override fun getDefaultDisplay(): Display {
            val display = base.defaultDisplay
            return display
        }

        // Abstract in the android-all framework jar this build compiles against (hidden in the SDK).
        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) {
            base.requestAppKeyboardShortcuts(receiver, deviceId)
        }

        override fun getCurrentImeTouchRegion(): Region = base.currentImeTouchRegion
    }

    companion object {
        @JvmStatic
        fun handleBadToken(context: ToastWrapperContext): BadTokenListener? {
            return null
        }
    }
}
