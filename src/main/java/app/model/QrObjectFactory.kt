package app.model

/**
 * Lets Kotlin build a QrObject with named arguments, which a Java constructor does not take. The
 * names are QrObject's property names; positional calls with nine arguments still reach the
 * constructor, since this function adds isDeleteShow with a default.
 */
fun QrObject(
    dbId: Int?,
    latitude: String,
    longitude: String,
    title: String,
    date: String,
    content: String,
    time: String,
    favoriteFlag: Int,
    qrType: Int,
    isDeleteShow: Boolean = false,
): QrObject = QrObject(dbId, latitude, longitude, title, date, content, time, favoriteFlag, qrType, isDeleteShow, false)
