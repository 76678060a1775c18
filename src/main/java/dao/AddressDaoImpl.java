/*
 * Implements AddressDao over Room for the qrcreated table: an insert, two kinds of delete, a count
 * by content and a live list of all rows. The insertion adapter and the two shared delete
 * statements are built once in the constructor and reused. Each call acquires a shared statement
 * and releases it in a finally block. The writes and the count go through CoroutinesRoom.execute,
 * so Kotlin sees them as suspend functions whose result comes back through the Continuation.
 * getAll instead returns a LiveData that reruns its query whenever qrcreated changes.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.network.AddressDao;
import entity.AddressRequest;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the qrcreated table, the same statements as QrScannedDaoImpl on qrscanned.
 * Each write runs in its own transaction and resolves to a row count or a row id.
 */
public final class AddressDaoImpl implements AddressDao {
    public final RoomDatabase database;

    /**
     * INSERT OR ABORT makes a constraint clash, such as an id that already exists, fail with an
     * exception instead of replacing the row.
     */
    public final EntityInsertionAdapter<AddressRequest> insertionAdapter;

    /**
     * Deletes only the rows whose content, date and time all equal the three values bound on each
     * call.
     */
    public final SharedSQLiteStatement deleteByContentDateTimeStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public AddressDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<AddressRequest>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `qrcreated` (`id`,`qr_title`,`qr_string`,`qr_time`,`qr_date`,`qr_longitude`,`qr_latitude`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AddressRequest value) {
                // A null id is bound as SQL NULL rather than unboxed, which would throw a
                // NullPointerException.
                if (value.getDbId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getDbId());
                }
                // The string getters must not return null, because bindString rejects a null value
                // with an IllegalArgumentException.
                stmt.bindString(2, value.getTitle());
                stmt.bindString(3, value.getContent());
                stmt.bindString(4, value.getTime());
                stmt.bindString(5, value.getDate());
                stmt.bindString(6, value.getLongitude());
                stmt.bindString(7, value.getLatitude());
                stmt.bindLong(8, value.getFavoriteFlag());
            }
        };
        this.deleteByContentDateTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM qrcreated WHERE qr_string=? AND qr_date=? AND qr_time=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM qrcreated";
            }
        };
    }

    /**
     * Removes every created code and resolves to how many were removed.
     */
    @Override
    public Object deleteAll(final Continuation<? super Integer> p1) {
        // true asks for a transaction context, so the Callable runs off the calling thread and the
        // caller suspends until it returns.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The outer finally hands the statement back even when the transaction throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        // Without this mark, endTransaction rolls the delete back. The mark is
                        // reached only when executeUpdateDelete did not throw.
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
     * No column needs a type converter, because each one binds directly as a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final AddressRequest address, final Continuation<? super Long> p1) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Resolves to the row id of the new row. An aborted insert throws before this
                    // line, so no row id is returned.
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
    public Object deleteByContentDateTime(final String qr_string, final String qr_date,
            final String qr_time, final Continuation<? super Integer> p3) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The three values are bound before the try, so every call rebinds all
                // placeholders of the shared statement. For example, with the same content saved
                // at two different times, only the row whose date and time match is removed, and
                // the call resolves to 1.
                final SupportSQLiteStatement _stmt = deleteByContentDateTimeStatement.acquire();
                _stmt.bindString(1, qr_string);
                _stmt.bindString(2, qr_date);
                _stmt.bindString(3, qr_time);
                try {
                    database.beginTransaction();
                    try {
                        // The number of rows removed, which is 0 when nothing matched.
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByContentDateTimeStatement.release(_stmt);
                }
            }
        }, p3);
    }

    @Override
    public LiveData<List<AddressRequest>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM qrcreated ORDER BY id DESC", 0);
        // While the LiveData has active observers, every write to qrcreated reruns call() and
        // delivers a fresh list. false means the read runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"qrcreated"}, false,
                new Callable<List<AddressRequest>>() {
            @Override
            public List<AddressRequest> call() throws Exception {
                // No cancellation signal is passed, and the same statement serves every rerun.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_title");
                    final int _cursorIndexOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_string");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_time");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_date");
                    final int _cursorIndexOfLong = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_longitude");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_latitude");
                    final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    // The list is sized by the row count, and the ORDER BY puts the highest id
                    // first.
                    final List<AddressRequest> _result = new ArrayList<AddressRequest>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The id is read as nullable to fit AddressRequest's Integer id. For the
                        // string columns, getString returns null when the column holds NULL.
                        final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                        _result.add(new AddressRequest(_tmpId, _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfString), _cursor.getString(_cursorIndexOfTime),
                                _cursor.getString(_cursorIndexOfDate), _cursor.getString(_cursorIndexOfLong),
                                _cursor.getString(_cursorIndexOfLat), _cursor.getInt(_cursorIndexOfFavourite)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every re-run, so it goes back to the pool only here.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object count(final String qr_string, final Continuation<? super Integer> p1) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM qrcreated WHERE qr_string=?", 1);
        _statement.bindString(1, qr_string);
        // Lets Room cancel the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a transaction is not needed for this single read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // COUNT(*) yields one row, so the 0 fallback applies only to a cursor with no
                    // row. For example, two saved rows with the same content give 2.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    // The statement is released after its single run, unlike getAll's query, which
                    // must outlive every rerun.
                    _statement.release();
                }
            }
        }, p1);
    }
}
