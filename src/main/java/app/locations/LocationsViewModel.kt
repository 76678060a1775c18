package app.locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import entity.AddressRequest
import entity.QrScanned

/**
 * Backs the created-codes list (LocationsFragment: locations) and the scanned-codes list
 * (LocationSearchFragment: locationsData).
 */
class LocationsViewModel(repository: LocationsRepository) : ViewModel() {
    val locations: LiveData<List<AddressRequest>> = repository.locations
    val locationsData: LiveData<List<QrScanned>> = repository.locationsData
}
