package app.scanner

import androidx.camera.core.ImageProxy
import com.google.zxing.Result

/** Decodes one camera frame; null when the frame holds no code. */
interface ImageBarcodeReader {
    fun read(image: ImageProxy, orientation: Int): Result?
}
