/*
 * Turns a text value into a barcode image off the main thread, and maps a format label chosen in
 * the UI to a zxing format. generateBitmap encodes on an IO coroutine and paints set modules
 * near-black over a transparent background. It then hands the Bitmap, or null when encoding fails,
 * to a callback on the main thread; parseBarcodeFormat supplies the BarcodeFormat it expects.
 */
package app.scanner2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BarcodeGenerator {
    /**
     * The callback runs once per call on the main thread, whether or not encoding succeeded, so
     * callers must handle a null Bitmap. They get null when the value is invalid for the chosen
     * format.
     */
    fun generateBitmap(
        value: String,
        mContext: Activity,
        barCodeType: BarcodeFormat,
        bitmapCallback: (Bitmap?) -> Unit // callback to pass the generated Bitmap
    ) {
        // Declared outside the try so that a failed encode leaves it null and the callback below
        // still runs.
        var bitmap: Bitmap? = null

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val writer = MultiFormatWriter()
                // 500x250 is the requested size; the loops below use the matrix's own width and
                // height. A margin of 30 (PDF417's default) leaves the linear codes 15 modules or
                // more of quiet zone on each side: zxing's default of 9 left UPC-E too little on
                // its right.
                val bitMatrix: BitMatrix = writer.encode(value, barCodeType, 500, 250, mapOf(EncodeHintType.MARGIN to 30))

                val width = bitMatrix.width
                val height = bitMatrix.height
                val pixels = IntArray(width * height)

                for (y in 0 until height) {
                    // Pixels are row-major: with width 500, module (3, 2) lands at index 2 * 500 +
                    // 3 = 1003, which matches the stride of width passed to setPixels.
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix[x, y]) {
                            Color.parseColor("#1b1b1b")
                        } else {
                            ContextCompat.getColor(mContext, android.R.color.transparent)
                        }
                    }
                }

                // ARGB_4444 keeps an alpha channel, so the transparent background pixels stay
                // see-through.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                bitmap?.setPixels(pixels, 0, width, 0, 0, width, height)

            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("barexcep", "$value : $e")
            }

            withContext(Dispatchers.Main) {
                bitmapCallback(bitmap)
            }
        }
    }

    /**
     * Compares against the localized resource strings, so the label must equal the text shown in
     * the current locale, and the first matching branch wins. Any label that matches none falls
     * back to CODE_128.
     */
    fun parseBarcodeFormat(barCodeType: String, mContext: Context): BarcodeFormat {
        return when (barCodeType) {
            mContext.getString(R.string.ean_8) -> BarcodeFormat.EAN_8
            mContext.getString(R.string.ean_13) -> BarcodeFormat.EAN_13
            mContext.getString(R.string.upc_e) -> BarcodeFormat.UPC_E
            mContext.getString(R.string.upc_a) -> BarcodeFormat.UPC_A
            mContext.getString(R.string.code_128) -> BarcodeFormat.CODE_128
            mContext.getString(R.string.code_93) -> BarcodeFormat.CODE_93
            mContext.getString(R.string.code_39) -> BarcodeFormat.CODE_39
            mContext.getString(R.string.itf) -> BarcodeFormat.ITF
            mContext.getString(R.string.pdf_417) -> BarcodeFormat.PDF_417
            else -> BarcodeFormat.CODE_128
        }
    }
}
