package app.network

import androidx.lifecycle.LiveData

import entity.QrScanned

/**
 * an interface which contains methods to deal data access for 'QrScanned' model
 * <p>
 * method : insert
 * method : countByQrString
 * method : getAll
 * method : deleteAll
 * method : deleteByQrStringDateTime
 */

interface QrScannedDao {
    suspend fun deleteAll(): Int

    /**
     * Resolves to the row id of the newly inserted row.
     */
    suspend fun insert(address: QrScanned): Long

    suspend fun deleteByQrStringDateTime(qr_string: String, qr_date: String, qr_time: String): Int

    //get number of scanned QR that matched Qr string
    suspend fun countByQrString(qr_string: String): Int

    /**
     * Re-emits the full list, highest id first, whenever qrscanned changes.
     */
    fun getAll(): LiveData<List<QrScanned>>
}
