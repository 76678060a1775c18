package app.scanner

import android.util.Log

/** Logs camera failures that the scanner carries on after. */
object ErrorLogger {
    fun log(e: Exception) {
        Log.e("CameraScanner", e.message, e)
    }
}
