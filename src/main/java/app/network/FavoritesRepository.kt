package app.network

import entity.AddressRequest

/**
 * Data access for the favourite flag of both tables, implemented by FavouriteDaoImpl. The list
 * reads return the favourite rows (isFavourite 1), highest id first.
 */
interface FavoritesRepository {
    fun getFavouriteScanned(): List<AddressRequest>

    suspend fun updateScannedFavourite(currentFavourite: String, favourite: Int): Int

    suspend fun countFavouriteCreatedById(id: Int): Int

    suspend fun countFavouriteScannedById(id: Int): Int

    suspend fun updateScannedFavouriteByQrString(qrString: String, favourite: Int): Int

    suspend fun updateCreatedFavourite(currentFavourite: String, favourite: Int): Int

    suspend fun updateCreatedFavouriteById(id: Int, favourite: Int): Int

    suspend fun getFavouriteCreated(): List<AddressRequest>
}
