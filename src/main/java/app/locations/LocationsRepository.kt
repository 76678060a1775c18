package app.locations

import androidx.lifecycle.LiveData
import app.network.AddressDao
import app.network.QrScannedDao
import entity.AddressRequest
import entity.QrScanned

/**
 * The two history lists, created codes (qrcreated) and scanned codes (qrscanned), each highest id
 * first and re-emitted whenever its table changes.
 */
class LocationsRepository(addressDao: AddressDao, qrScannedDao: QrScannedDao) {
    val locations: LiveData<List<AddressRequest>> = addressDao.getAll()
    val locationsData: LiveData<List<QrScanned>> = qrScannedDao.getAll()
}
