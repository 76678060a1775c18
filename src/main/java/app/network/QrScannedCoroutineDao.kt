package app.network

import entity.QrScanned

/**
 * The suspend view of QrScannedDao's methods for Kotlin callers: QrScannedDao (Java) redeclares
 * each one in its compiled form, with the Continuation last.
 */
interface QrScannedCoroutineDao {
    suspend fun deleteAll(): Int

    suspend fun insert(address: QrScanned): Long

    suspend fun deleteByQrStringDateTime(qr_string: String, qr_date: String, qr_time: String): Int

    suspend fun countByQrString(qr_string: String): Int
}
