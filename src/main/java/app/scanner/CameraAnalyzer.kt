package app.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/** Hands each frame of the analysis use case to its controller. */
class CameraAnalyzer(private val controller: CameraScannerController) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        controller.analyzeImage(image)
    }
}
