/*
 * Stores favourite flags for entries in two Room tables, qrcreated and qrscanned, and reads them
 * back. The constructor builds four UPDATE statements once as shared statements. The update
 * methods reuse them: each binds the new flag first and the match key second, runs inside a write
 * transaction through CoroutinesRoom, and resolves to the changed-row count. The reads build a
 * pooled query per call, map each cursor row into an AddressRequest or a count, and release the
 * cursor and query in finally blocks. Every overriding method except getFavouriteScanned takes a
 * Continuation and returns Object, the Java form of a Kotlin suspend function.
 */
package app.network;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.AddressRequest;
import kotlin.coroutines.Continuation;

/**
 * Implements FavoritesRepository against a RoomDatabase passed in by the caller; beyond the
 * reusable statements it keeps no state between calls.
 */
public final class FavouriteDaoImpl implements FavoritesRepository {
    /**
     * Every query and transaction runs on this database, and the shared statements compile against
     * it.
     */
    public final RoomDatabase database;

    /**
     * Sets the flag on the qrcreated row with a given id.
     */
    public final SharedSQLiteStatement updateCreatedByIdStatement;

    /**
     * Sets the flag on every qrscanned row with a given qr_string.
     */
    public final SharedSQLiteStatement updateScannedByQrStringStatement;

    /**
     * Moves qrcreated rows from one flag value to another.
     */
    public final SharedSQLiteStatement updateCreatedFavouriteStatement;

    /**
     * Moves qrscanned rows from one flag value to another.
     */
    public final SharedSQLiteStatement updateScannedFavouriteStatement;

    public FavouriteDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Each SharedSQLiteStatement compiles its createQuery SQL on first acquire. It hands back
        // that same statement once the previous user has released it; a caller that arrives while
        // it is in use gets a fresh one.
        this.updateCreatedByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE qrcreated SET isFavourite=? WHERE id =?";
                return _query;
            }
        };
        this.updateScannedByQrStringStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE qrscanned SET isFavourite=? WHERE qr_string =?";
                return _query;
            }
        };
        this.updateCreatedFavouriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE qrcreated SET isFavourite=? WHERE isFavourite =?";
                return _query;
            }
        };
        this.updateScannedFavouriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE qrscanned SET isFavourite=? WHERE isFavourite =?";
                return _query;
            }
        };
    }

    /**
     * Room asks each DAO which type converters it needs; none are listed, as every column here is
     * read as an int, Integer or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Blocking read of the favourite scanned rows, run on the calling thread with no cancellation
     * signal. Rows come newest id first, so ids 3, 9 and 5 come back as 9, 5, 3.
     */
    @Override
    public List<AddressRequest> getFavouriteScanned() {
        // LIKE '1' has no wildcards, so only rows whose isFavourite reads as the text 1 are kept;
        // 0 or any other value is left out.
        final String _sql = "SELECT * FROM qrscanned WHERE isFavourite like '1' ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast when called inside a suspending Room transaction, which a blocking DAO call
        // cannot join.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query( database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException rather than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStringTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_title");
            final int _cursorIndexOfStringBarcodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_string");
            final int _cursorIndexOfStringTime = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_time");
            final int _cursorIndexOfStringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_date");
            final int _cursorIndexOfStringLong = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_longitude");
            final int _cursorIndexOfStringLat = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_latitude");
            final int _cursorIndexOfIntFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            // Presizing to the row count avoids regrowth; no matching rows gives an empty list,
            // never null.
            final List<AddressRequest> _result = new ArrayList<AddressRequest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AddressRequest _item;
                final Integer _tmpId;
                // The id is nullable in AddressRequest, so a NULL column is kept as null instead
                // of going through getInt.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpQr_title;
                _tmpQr_title = _cursor.getString(_cursorIndexOfStringTitle);
                final String _tmpQr_string;
                _tmpQr_string = _cursor.getString(_cursorIndexOfStringBarcodeString);
                final String _tmpQr_time;
                _tmpQr_time = _cursor.getString(_cursorIndexOfStringTime);
                final String _tmpQr_date;
                _tmpQr_date = _cursor.getString(_cursorIndexOfStringDate);
                final String _tmpQr_longitude;
                _tmpQr_longitude = _cursor.getString(_cursorIndexOfStringLong);
                final String _tmpQr_latitude;
                _tmpQr_latitude = _cursor.getString(_cursorIndexOfStringLat);
                final int _tmpFavourite;
                _tmpFavourite = _cursor.getInt(_cursorIndexOfIntFavourite);
                // Arguments go in constructor order: id, title, string, time, date, longitude,
                // latitude, flag.
                _item = new AddressRequest(_tmpId,_tmpQr_title,_tmpQr_string,_tmpQr_time,_tmpQr_date,_tmpQr_longitude,_tmpQr_latitude,_tmpFavourite);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets isFavourite to favourite on every qrscanned row whose isFavourite equals the value of
     * currentFavourite. Resolves to the number of rows changed, or 0 when none match.
     */
    @Override
    public Object updateScannedFavourite(final String currentFavourite, final int favourite,
            final Continuation<? super Integer> p2) {
        // Passing true runs the callable on Room's transaction executor, and the Continuation is
        // resumed with the row count.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateScannedFavouriteStatement.acquire();
                // Index 1 is the SET value and index 2 the WHERE value, in the order of the ?
                // marks in the SQL. For example, favourite 0 with currentFavourite "1" clears
                // every scanned favourite.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, favourite);
                _argIndex = 2;
                _stmt.bindString(_argIndex, currentFavourite);
                try {
                    // The transaction begins after binding. If executeUpdateDelete throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls the change
                    // back.
                    database.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally returns the shared statement even if
                    // beginTransaction fails, so later callers can reuse it.
                    updateScannedFavouriteStatement.release(_stmt);
                }
            }
        }, p2);
    }

    /**
     * Resolves to the number of qrcreated rows that have this id and a flag reading as 1, and to 0
     * when that entry is not a favourite.
     */
    @Override
    public Object countFavouriteCreatedById(final int id,
            final Continuation<? super Integer> p1) {
        final String _sql = "SELECT COUNT(*) FROM qrcreated WHERE id =? AND isFavourite like '1'";
        // The pooled query has one argument slot, filled with the id before the coroutine starts;
        // the callable releases it after its single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // This signal lets cancelling the calling coroutine abort the running SQLite query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false makes this a plain read with no transaction around it.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query( database, _statement, false, _cancellationSignal);
                try {
                    final int _result;
                    // COUNT(*) yields exactly one row, so the 0 branch only guards against an
                    // empty cursor.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Same count as countFavouriteCreatedById, run against qrscanned.
     */
    @Override
    public Object countFavouriteScannedById(final int id,
            final Continuation<? super Integer> p1) {
        final String _sql = "SELECT COUNT(*) FROM qrscanned WHERE id =? AND isFavourite like '1'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query( database, _statement, false, _cancellationSignal);
                try {
                    final int _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Sets the flag on every qrscanned row with this qr_string, so repeated scans of one string
     * change together; two matching rows resolve to 2.
     */
    @Override
    public Object updateScannedFavouriteByQrString(final String qrString, final int favourite,
            final Continuation<? super Integer> p2) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateScannedByQrStringStatement.acquire();
                int _argIndex = 1;
                // The flag fills the SET slot and qrString fills the WHERE slot, matching the ?
                // order.
                _stmt.bindLong(_argIndex, favourite);
                _argIndex = 2;
                _stmt.bindString(_argIndex, qrString);
                try {
                    database.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateScannedByQrStringStatement.release(_stmt);
                }
            }
        }, p2);
    }

    /**
     * Sets isFavourite on the qrcreated rows whose isFavourite equals currentFavourite.
     * Resolves to the number of rows changed.
     */
    @Override
    public Object updateCreatedFavourite(final String currentFavourite, final int favourite,
            final Continuation<? super Integer> p2) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateCreatedFavouriteStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, favourite);
                _argIndex = 2;
                _stmt.bindString(_argIndex, currentFavourite);
                try {
                    database.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateCreatedFavouriteStatement.release(_stmt);
                }
            }
        }, p2);
    }

    /**
     * Sets the flag on the qrcreated row with this id, binding both values as longs, and resolves
     * to 0 when no row has the id.
     */
    @Override
    public Object updateCreatedFavouriteById(final int id, final int favourite,
            final Continuation<? super Integer> p2) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateCreatedByIdStatement.acquire();
                int _argIndex = 1;
                // Slot 1 is the new flag and slot 2 the id; swapping them would update by flag
                // value instead.
                _stmt.bindLong(_argIndex, favourite);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateCreatedByIdStatement.release(_stmt);
                }
            }
        }, p2);
    }

    /**
     * Suspending counterpart of getFavouriteScanned for qrcreated. It uses the same filter,
     * newest-first order and row mapping, but runs on Room's query executor and can be cancelled.
     */
    @Override
    public Object getFavouriteCreated(final Continuation<? super List<AddressRequest>> p1) {
        final String _sql = "SELECT * FROM qrcreated WHERE isFavourite like '1' ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AddressRequest>>() {
            @Override
            public List<AddressRequest> call() throws Exception {
                final Cursor _cursor = DBUtil.query( database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStringTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_title");
                    final int _cursorIndexOfStringBarcodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_string");
                    final int _cursorIndexOfStringTime = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_time");
                    final int _cursorIndexOfStringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_date");
                    final int _cursorIndexOfStringLong = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_longitude");
                    final int _cursorIndexOfStringLat = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_latitude");
                    final int _cursorIndexOfIntFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    // Presized to the row count; no matching rows yields an empty list, not null.
                    final List<AddressRequest> _result = new ArrayList<AddressRequest>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AddressRequest _item;
                        final Integer _tmpId;
                        // A NULL id stays null rather than being read through getInt.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpQr_title;
                        _tmpQr_title = _cursor.getString(_cursorIndexOfStringTitle);
                        final String _tmpQr_string;
                        _tmpQr_string = _cursor.getString(_cursorIndexOfStringBarcodeString);
                        final String _tmpQr_time;
                        _tmpQr_time = _cursor.getString(_cursorIndexOfStringTime);
                        final String _tmpQr_date;
                        _tmpQr_date = _cursor.getString(_cursorIndexOfStringDate);
                        final String _tmpQr_longitude;
                        _tmpQr_longitude = _cursor.getString(_cursorIndexOfStringLong);
                        final String _tmpQr_latitude;
                        _tmpQr_latitude = _cursor.getString(_cursorIndexOfStringLat);
                        final int _tmpFavourite;
                        _tmpFavourite = _cursor.getInt(_cursorIndexOfIntFavourite);
                        _item = new AddressRequest(_tmpId,_tmpQr_title,_tmpQr_string,_tmpQr_time,_tmpQr_date,_tmpQr_longitude,_tmpQr_latitude,_tmpFavourite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released inside the callable, not in the outer method, because the query is
                    // read only when the coroutine runs the callable.
                    _statement.release();
                }
            }
        }, p1);
    }
}
