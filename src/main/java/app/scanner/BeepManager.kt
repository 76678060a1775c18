/*
 * Confirms a scan by a 200 ms vibration and a 150 ms beep, and each does nothing when no activity
 * was given. The tone generator is made on the first beep and then reused until close releases it;
 * a beep after close builds a new one.
 */
package app.scanner

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity

/** The beep and the vibration that confirm a scan. */
class BeepManager(private val activity: FragmentActivity?) {
    private var toneGenerator: ToneGenerator? = null

    fun vibrate() {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // Before API 26 only the deprecated overload that takes milliseconds exists.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }

    fun playSound() {
        if (activity == null) return
        try {
            val tone = toneGenerator ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { toneGenerator = it }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        } catch (e: RuntimeException) {
            ErrorLogger.log(e)
        }
    }

    fun close() {
        toneGenerator?.release()
        toneGenerator = null
    }
}
