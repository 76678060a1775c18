package app.scanner

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

/** Builds the CameraX use cases and the selector of the front lens for the controller. */
class ConfigFactory {
    fun buildPreview(builder: Preview.Builder): Preview = builder.build()

    fun buildSelector(builder: CameraSelector.Builder): CameraSelector =
        builder.requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

    fun buildAnalysis(builder: ImageAnalysis.Builder): ImageAnalysis = builder.build()
}
