package app.network

import androidx.lifecycle.LiveData

import entity.AddressRequest

/**
 * Data access for the created codes in table qrcreated, implemented by dao.AddressDaoImpl. The
 * same operations as QrScannedDao on qrscanned.
 */
interface AddressDao {
    /**
     * Resolves to the row id of the newly inserted row.
     */
    suspend fun insert(address: AddressRequest): Long

    // number of created codes whose qr_string matches
    suspend fun count(qr_string: String): Int

    suspend fun deleteByContentDateTime(qr_string: String, qr_date: String, qr_time: String): Int

    // the home screen's "delete all" of the created codes
    suspend fun deleteAll(): Int

    /**
     * Re-emits the full list, highest id first, whenever qrcreated changes.
     */
    fun getAll(): LiveData<List<AddressRequest>>
}
