package app.scanner2

import android.content.ComponentCallbacks
import android.content.res.Configuration

/** Runs [onChange] on every configuration change (night mode, locale, ...). */
class ConfigCallbacks(private val onChange: () -> Unit) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) = onChange()

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
    }
}
