package entity

/**
 * One row of table qrcreated: a created code, in the column order of qrscanned (id, qr_title,
 * qr_string, qr_time, qr_date, qr_longitude, qr_latitude, isFavourite). The favourite reads of
 * app.network.FavouriteDaoImpl map both tables into it. dbId is null until Room assigns one.
 */
data class AddressRequest(
    val dbId: Int? = null,
    val title: String,
    val content: String,
    val time: String,
    val date: String,
    val longitude: String,
    val latitude: String,
    val favoriteFlag: Int,
)
