package app.scanner

import com.google.zxing.Result

/**
 * What the scan tab asks of its camera: start and stop, torch, zoom and the listener that gets the
 * decoded codes. CameraScannerController is the CameraX implementation.
 */
abstract class CameraController {

    /** Receives what the frames decode to; true from onResultDetected means it used the result. */
    interface CameraListener {
        fun onResultDetected(result: Result): Boolean

        fun onNoResult() {}
    }

    abstract val isTorchOn: Boolean

    abstract fun start(useFrontCamera: Boolean = false)

    abstract fun release()

    abstract fun shutdownCameraProvider()

    abstract fun enableTorch(enable: Boolean)

    abstract fun hasFlash(): Boolean

    /** [zoom] is a percentage (0..100) of the camera's zoom range. */
    abstract fun setZoomRatio(zoom: Float)

    abstract fun zoomIn()

    abstract fun setCallback(callback: CameraListener): CameraController

    /** Small QR codes make the camera zoom in one step. */
    open fun isAutoZoomEnabled(): Boolean = true
}
