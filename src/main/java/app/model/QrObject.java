/*
 * Holds one stored scan record as a value object with value-based equality. It keeps an optional
 * database id, latitude and longitude text, a title, date and time text, the content string, an
 * int favorite flag, an int type, and two delete-mode flags. Every field is public and mutable.
 * Equality, hashing and copying all cover all eleven fields, so changing a delete flag changes the
 * record's equality and hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class QrObject {

    /**
     * This is the only reference field allowed to be null, for example a record that is not yet
     * saved.
     */
    public Integer dbId;
    public String str_lat;
    public String str_long;
    public String str_title;
    public String date;
    public String mString;
    public String time;
    /**
     * The favorite flag is an int, not a boolean, and it is written by both setFavorite and
     * setFavoriteFlag.
     */
    public int isFavorite;
    public int qrType;
    /**
     * Both delete flags start false when the nine-argument constructor is used.
     */
    public boolean isDeleteShow;
    public boolean isDeleteCheck;

    public QrObject(Integer dbId, String str_lat, String str_long, String str_title, String date, String mString, String time, int isFavorite, int qrType) {
        this(dbId, str_lat, str_long, str_title, date, mString, time, isFavorite, qrType, false, false);
    }

    /**
     * Each of the six strings is checked for null and throws if it is missing. Only dbId may be
     * null. hashCode relies on this check, since it calls hashCode on those six fields directly.
     */
    public QrObject(Integer dbId, String str_lat, String str_long, String str_title, String date, String mString, String time, int isFavorite, int qrType, boolean isDeleteShow, boolean isDeleteCheck) {
        Intrinsics.checkNotNullParameter(str_lat, "str_lat");
        Intrinsics.checkNotNullParameter(str_long, "str_long");
        Intrinsics.checkNotNullParameter(str_title, "str_title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(mString, "mString");
        Intrinsics.checkNotNullParameter(time, "time");
        this.dbId = dbId;
        this.str_lat = str_lat;
        this.str_long = str_long;
        this.str_title = str_title;
        this.date = date;
        this.mString = mString;
        this.time = time;
        this.isFavorite = isFavorite;
        this.qrType = qrType;
        this.isDeleteShow = isDeleteShow;
        this.isDeleteCheck = isDeleteCheck;
    }

    /**
     * This repeats the null checks and then delegates to the full constructor, so a copy can never
     * skip them.
     */
    public final QrObject copy(Integer dbId, String str_lat, String str_long, String str_title, String date, String mString, String time, int isFavorite, int qrType, boolean isDeleteShow, boolean isDeleteCheck) {
        Intrinsics.checkNotNullParameter(str_lat, "str_lat");
        Intrinsics.checkNotNullParameter(str_long, "str_long");
        Intrinsics.checkNotNullParameter(str_title, "str_title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(mString, "mString");
        Intrinsics.checkNotNullParameter(time, "time");
        return new QrObject(dbId, str_lat, str_long, str_title, date, mString, time, isFavorite, qrType, isDeleteShow, isDeleteCheck);
    }

    /**
     * Builds a new instance from the current field values. The result equals this record until one
     * of the two is changed.
     */
    public final QrObject copy() {
        return copy(dbId, str_lat, str_long, str_title, date, mString, time, isFavorite, qrType, isDeleteShow, isDeleteCheck);
    }

    public final String getDate() {
        return date;
    }

    public final Integer getDbId() {
        return dbId;
    }

    public final String getMString() {
        return mString;
    }

    public final String getStr_lat() {
        return str_lat;
    }

    public final String getStr_long() {
        return str_long;
    }

    public final String getStr_title() {
        return str_title;
    }

    public final String getTime() {
        return time;
    }

    public final boolean isDeleteCheck() {
        return isDeleteCheck;
    }

    public final int getQrType() {
        return qrType;
    }

    public final int isFavorite() {
        return isFavorite;
    }

    public final void setFavorite(int value) {
        isFavorite = value;
    }

    // The accessors under the names their callers use.
    public final String getContent() { return mString; }
    public final String getLatitude() { return str_lat; }
    public final String getLongitude() { return str_long; }
    public final String getTitle() { return str_title; }
    /**
     * This reads the same field as isDeleteCheck. The two names exist only for different callers.
     */
    public final boolean isDeleteChecked() { return isDeleteCheck; }
    public final int getFavoriteFlag() { return isFavorite; }
    /**
     * This writes the same field as setFavorite.
     */
    public final void setFavoriteFlag(int value) { isFavorite = value; }

    @Override
    public int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, counting a null dbId
        // as 0. Because Integer 0 also hashes to 0, records that differ only by dbId null versus 0
        // hash alike. equals still tells them apart.
        Integer num = dbId;
        return ((((((((((((((((((((num == null ? 0 : num.hashCode()) * 31) + str_lat.hashCode()) * 31) + str_long.hashCode()) * 31) + str_title.hashCode()) * 31) + date.hashCode()) * 31) + mString.hashCode()) * 31) + time.hashCode()) * 31) + isFavorite) * 31) + qrType) * 31) + Boolean.hashCode(isDeleteShow)) * 31) + Boolean.hashCode(isDeleteCheck);
    }

    @Override
    public String toString() {
        // The output text starts with "QRobject(dbID=", not with the class name.
        return "QRobject(dbID=" + dbId + ", str_lat=" + str_lat + ", str_long=" + str_long + ", str_title=" + str_title + ", date=" + date + ", mString=" + mString + ", time=" + time + ", isFavorite=" + isFavorite + ", qrType=" + qrType + ", isDeleteShow=" + isDeleteShow + ", isDeleteCheck=" + isDeleteCheck + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QrObject)) return false;
        QrObject typed = (QrObject) other;
        // Intrinsics.areEqual is null-safe, so two records that both have a null dbId can be equal
        // when all their other fields match.
        if (!Intrinsics.areEqual(dbId, typed.dbId)) return false;
        if (!Intrinsics.areEqual(str_lat, typed.str_lat)) return false;
        if (!Intrinsics.areEqual(str_long, typed.str_long)) return false;
        if (!Intrinsics.areEqual(str_title, typed.str_title)) return false;
        if (!Intrinsics.areEqual(date, typed.date)) return false;
        if (!Intrinsics.areEqual(mString, typed.mString)) return false;
        if (!Intrinsics.areEqual(time, typed.time)) return false;
        if (isFavorite != typed.isFavorite) return false;
        if (qrType != typed.qrType) return false;
        if (isDeleteShow != typed.isDeleteShow) return false;
        return isDeleteCheck == typed.isDeleteCheck;
    }
}
