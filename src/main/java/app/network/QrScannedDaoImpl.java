/*
 * Reads and writes the qrscanned table through Room on behalf of QrScannedDao. The constructor
 * builds three adapters: an insert that binds all eight columns of a QrScanned, and a delete and
 * an update keyed on the entity's id. It also builds two shared delete statements. The write
 * methods run these inside transactions through CoroutinesRoom and resolve to a new row id or a
 * changed-row count. getAll returns LiveData that re-reads the whole table, newest id first,
 * whenever Room sees qrscanned change, and countByQrString reads a single count.
 */
package app.network;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.QrScanned;
import kotlin.coroutines.Continuation;

public final class QrScannedDaoImpl implements QrScannedDao {
    public final RoomDatabase database;

    /**
     * Binds a QrScanned to an eight-column INSERT; insert uses it to get back the new row id.
     */
    public final EntityInsertionAdapter<QrScanned> insertionAdapter;

    /**
     * Deletes the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<QrScanned> deletionAdapter;

    /**
     * Rewrites every column of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<QrScanned> updateAdapter;

    /**
     * Empties the whole table.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes the rows matching a string, date and time together.
     */
    public final SharedSQLiteStatement deleteByQrStringDateTimeStatement;

    public QrScannedDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<QrScanned>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the statement throw rather than
                // replace or skip the row.
                final String _query = "INSERT OR ABORT INTO `qrscanned` (`id`,`qr_title`,`qr_string`,`qr_time`,`qr_date`,`qr_longitude`,`qr_latitude`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QrScanned value) {
                // A null id is bound as SQL NULL; unboxing it for bindLong would throw
                // NullPointerException.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // Positions 2 to 8 follow the column list of the INSERT, so the SQL and these
                // binds must be reordered together.
                stmt.bindString(2, value.getQrTitle());
                stmt.bindString(3, value.getQrString());
                stmt.bindString(4, value.getQrTime());
                stmt.bindString(5, value.getQrDate());
                stmt.bindString(6, value.getQrLongitude());
                stmt.bindString(7, value.getQrLatitude());
                stmt.bindLong(8, value.getIsFavourite());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<QrScanned>(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `qrscanned` WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QrScanned value) {
                // With a null id the comparison id = NULL is never true, so nothing is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<QrScanned>(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE OR ABORT `qrscanned` SET `id` = ?,`qr_title` = ?,`qr_string` = ?,`qr_time` = ?,`qr_date` = ?,`qr_longitude` = ?,`qr_latitude` = ?,`isFavourite` = ? WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QrScanned value) {
                // Position 1 is the SET id and position 9 the WHERE id. Both take the same value,
                // so the row keeps its id, and a null id matches no row and updates nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindString(2, value.getQrTitle());
                stmt.bindString(3, value.getQrString());
                stmt.bindString(4, value.getQrTime());
                stmt.bindString(5, value.getQrDate());
                stmt.bindString(6, value.getQrLongitude());
                stmt.bindString(7, value.getQrLatitude());
                stmt.bindLong(8, value.getIsFavourite());
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM qrscanned";
                return _query;
            }
        };
        this.deleteByQrStringDateTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All three of qr_string, qr_date and qr_time must match, so a row differing in
                // any one of them survives.
                final String _query = "DELETE FROM qrscanned WHERE qr_string=? AND qr_date=? AND qr_time=?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Resolves to the row id SQLite gives the new row. If the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back.
     */
    @Override
    public Object insert(final QrScanned address, final Continuation<? super Long> p1) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(address);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object deleteAll(final Continuation<? super Integer> p1) {
        // Resolves to the number of rows removed, which is 0 for an empty table.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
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
                    deleteAllStatement.release(_stmt);
                }
            }
        }, p1);
    }

    /**
     * Resolves to the count of removed rows; identical scans stored with the same string, date and
     * time are all removed at once.
     */
    @Override
    public Object deleteByQrStringDateTime(final String qr_string, final String qr_date,
            final String qr_time, final Continuation<? super Integer> p3) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByQrStringDateTimeStatement.acquire();
                // Binding order follows the ? marks in the SQL: string, then date, then time.
                int _argIndex = 1;
                _stmt.bindString(_argIndex, qr_string);
                _argIndex = 2;
                _stmt.bindString(_argIndex, qr_date);
                _argIndex = 3;
                _stmt.bindString(_argIndex, qr_time);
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
                    deleteByQrStringDateTimeStatement.release(_stmt);
                }
            }
        }, p3);
    }

    /**
     * Returns LiveData instead of querying now. Room runs the callable when the LiveData becomes
     * active, and again each time the invalidation tracker reports a write to qrscanned.
     */
    @Override
    public LiveData<List<QrScanned>> getAll() {
        // No filter, so favourite and ordinary rows both appear, newest id first.
        final String _sql = "SELECT * FROM qrscanned  ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only the listed table is watched, so writes to other tables do not refresh this list;
        // false means the re-query runs without a transaction.
        return database.getInvalidationTracker().createLiveData( new String[] {"qrscanned"}, false
                , new Callable<List<QrScanned>>() {
            @Override
            public List<QrScanned> call() throws Exception {
                final Cursor _cursor = DBUtil.query( database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStringTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_title");
                    final int _cursorIndexOfStringBarcodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_string");
                    final int _cursorIndexOfStringTime = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_time");
                    final int _cursorIndexOfStringDate = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_date");
                    final int _cursorIndexOfStringLong = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_longitude");
                    final int _cursorIndexOfStringLat = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_latitude");
                    final int _cursorIndexOfIntFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final List<QrScanned> _result = new ArrayList<QrScanned>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QrScanned _item;
                        final Integer _tmpId;
                        // A NULL id is kept as null for QrScanned instead of being read through
                        // getInt.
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
                        // Arguments go in constructor order: id, title, string, time, date,
                        // longitude, latitude, flag.
                        _item = new QrScanned(_tmpId,_tmpQr_title,_tmpQr_string,_tmpQr_time,_tmpQr_date,_tmpQr_longitude,_tmpQr_latitude,_tmpFavourite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the callable runs again on each
                    // invalidation and reuses the same query.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is finalized, after no refresh
            // can need it again.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Resolves to how many stored scans have exactly this qr_string, for example 0 for a string
     * never scanned.
     */
    @Override
    public Object countByQrString(final String qr_string, final Continuation<? super Integer> p1) {
        final String _sql = "SELECT COUNT(*) FROM qrscanned where qr_string=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, qr_string);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs a plain read, and the signal lets cancelling the coroutine abort the
        // query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query( database, _statement, false, _cancellationSignal);
                try {
                    final int _result;
                    // COUNT(*) always yields one row; the 0 branch only covers an empty cursor.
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
}
