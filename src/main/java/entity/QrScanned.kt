package entity

/**
 * One row of table qrscanned: a scanned code. app.network.QrScannedDaoImpl maps it (hand-written
 * Room code, no annotation processor); the columns are id, qr_title, qr_string, qr_time, qr_date,
 * qr_longitude, qr_latitude and isFavourite, in that order.
 */
data class QrScanned(
    val id: Int?,
    val qrTitle: String,
    val qrString: String,
    val qrTime: String,
    val qrDate: String,
    val qrLongitude: String,
    val qrLatitude: String,
    @get:JvmName("getIsFavourite") val isFavourite: Int,
)
