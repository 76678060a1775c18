package app.scanner2

import android.app.Activity
import android.content.Intent
import android.view.View

/** Shows and hides views, and starts screens with their extras. */
object ViewVisibilityHelper {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

    /** Starts [target] with the extras [setup] puts on the intent; [finish] also closes [activity]. */
    fun startsActivity(activity: Activity, target: Class<*>, finish: Boolean = false, setup: Intent.() -> Unit = {}) {
        activity.startActivity(Intent(activity, target).apply(setup))
        if (finish) activity.finish()
    }
}
