package app.scanner2

import android.content.Context
import android.content.res.Configuration
import app.callbacks.PrefHelper
import java.util.Locale

/** Gives a context the locale of the language saved under the "Language" pref. */
object LanguageHelper {

    fun wrapContext(context: Context): Context {
        val locale = Locale.forLanguageTag(PrefHelper(context).getLanguage())
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
