package app.scanner

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity

/**
 * Watches the ambient light sensor while the scanner runs. The listener gets whether it is dark
 * enough for the torch to help (under 45 lux) and the light level in lux.
 */
class LightSensor(activity: FragmentActivity?) : SensorEventListener {
    private val sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    var listener: ((isDark: Boolean, lightLevel: Float) -> Unit)? = null

    fun start() {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val lux = event.values[0]
        listener?.invoke(lux < 45f, lux)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
