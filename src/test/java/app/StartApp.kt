package app

import android.app.Activity
import android.content.Intent
import app.di.settle
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`; not part of the test suite): runs the
 * app in Robolectric as Android would. It starts the manifest's launcher activity with AppClass as
 * the application and follows every screen the app opens by its own code. Where a screen waits for
 * the user (the language choice of the first run), it taps that screen's done button.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("screen: ${type.simpleName}${if (screen.isFinishing) " (finished)" else ""}")
            if (screen is LanguageActivity && !screen.isFinishing) {
                println("  user taps done")
                screen.requireViewById<android.view.View>(R.id.buttonFilter).performClick()
                settle()
            }
            intent = shadowOf(screen).nextStartedActivity
        }
        assertTrue(screen is MainHomeLauncherActivity)
        println("home screen shown: ${screen!!.title}")
    }
}
