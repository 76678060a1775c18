package app.scanner

import android.content.res.Configuration
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Reads QR codes and barcodes from the luminance (Y) plane of a camera frame with zxing. The
 * sensor delivers landscape frames, so in a portrait screen the frame is turned a quarter clockwise
 * first, which puts a barcode held level with the screen across the rows the 1-D readers scan.
 */
class ZxingBarcodeReader : ImageBarcodeReader {
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.TRY_HARDER to true))
    }

    override fun read(image: ImageProxy, orientation: Int): Result? {
        val plane = image.planes[0]
        val buffer = plane.buffer
        var width = image.width
        var height = image.height
        var data = ByteArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                data[row * width + col] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
            }
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val turned = ByteArray(data.size)
            for (row in 0 until height) {
                for (col in 0 until width) {
                    turned[col * height + (height - 1 - row)] = data[row * width + col]
                }
            }
            data = turned
            width = height.also { height = width }
        }
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
