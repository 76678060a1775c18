/*
 * Implements the Room database for two tables of identical shape, qrcreated and qrscanned. Room
 * calls createOpenHelper, whose delegate creates, drops, validates and opens the schema and passes
 * each event on to the shared mCallbacks list. onOpen also stores the database and starts the
 * invalidation tracker, which watches the same two tables. The three DAO getters build their
 * implementations on first use and return that same instance afterwards. clearAllTables, the
 * type-converter map and the empty auto-migration hooks complete what RoomDatabase requires.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.network.AddressDao;
import dao.AddressDaoImpl;
import app.network.FavoritesRepository;
import app.network.FavouriteDaoImpl;
import app.network.QrScannedDao;
import app.network.QrScannedDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class QRAppDatabase_Impl extends QRAppDatabase {
    /**
     * Each DAO field is volatile, so the unlocked null check in its getter sees an instance only
     * after another thread has fully published it under the lock.
     */
    public volatile AddressDao _createdQrDao;
    public volatile QrScannedDao _scannedQrDao;
    public volatile FavoritesRepository _qrDao;

    /**
     * All three callback accessors return the same mCallbacks. The drop, create and open hooks differ
     * only in which method they call on each entry.
     */
    public static List callbacksForDrop(QRAppDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForCreate(QRAppDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Stores db in mDatabase and returns the same reference.
     */
    public static SupportSQLiteDatabase setDatabase(QRAppDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
        return db;
    }

    public static void initInvalidationTracker(QRAppDatabase_Impl database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }

    public static List callbacksForOpen(QRAppDatabase_Impl database) {
        return database.mCallbacks;
    }

    @Override // com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase
    public AddressDao getCreatedQrDao() {
        AddressDao addressDao;
        // Double-checked locking: once the DAO exists, the fast path skips the lock. The second
        // check inside the lock stops two racing threads from each building an AddressDaoImpl.
        if (this._createdQrDao != null) {
            return this._createdQrDao;
        }
        synchronized (this) {
            if (this._createdQrDao == null) {
                this._createdQrDao = new AddressDaoImpl(this);
            }
            // Read inside the lock, so the value returned is the stored one even when another
            // thread won the race.
            addressDao = this._createdQrDao;
        }
        return addressDao;
    }

    @Override // com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase
    public FavoritesRepository getQrDao() {
        FavoritesRepository favoritesRepository;
        // Same double-checked pattern as getCreatedQrDao, here building a FavouriteDaoImpl.
        if (this._qrDao != null) {
            return this._qrDao;
        }
        synchronized (this) {
            if (this._qrDao == null) {
                this._qrDao = new FavouriteDaoImpl(this);
            }
            favoritesRepository = this._qrDao;
        }
        return favoritesRepository;
    }

    @Override // com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase
    public QrScannedDao getScannedQrDao() {
        QrScannedDao qrScannedDao;
        // Same double-checked pattern, here building a QrScannedDaoImpl.
        if (this._scannedQrDao != null) {
            return this._scannedQrDao;
        }
        synchronized (this) {
            if (this._scannedQrDao == null) {
                this._scannedQrDao = new QrScannedDaoImpl(this);
            }
            qrScannedDao = this._scannedQrDao;
        }
        return qrScannedDao;
    }

    @Override // RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are mapped and only the two named
        // tables are tracked; writes to either notify their observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "qrcreated", "qrscanned");
    }

    @Override // RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The helper comes from the configured factory, and the file name comes from
        // configuration.name. RoomOpenHelper drives the delegate below at schema version 1.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Creates both tables and the room master table
            @Override // RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column lists must stay in step with the columns onValidateSchema expects.
                // Otherwise the check there reports a mismatch for tables created here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `qrcreated` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `qr_title` TEXT NOT NULL, `qr_string` TEXT NOT NULL, `qr_time` TEXT NOT NULL, `qr_date` TEXT NOT NULL, `qr_longitude` TEXT NOT NULL, `qr_latitude` TEXT NOT NULL, `isFavourite` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `qrscanned` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `qr_title` TEXT NOT NULL, `qr_string` TEXT NOT NULL, `qr_time` TEXT NOT NULL, `qr_date` TEXT NOT NULL, `qr_longitude` TEXT NOT NULL, `qr_latitude` TEXT NOT NULL, `isFavourite` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal must equal the identity hash passed to RoomOpenHelper at the end of
                // createOpenHelper, which compares it with the stored row when it opens an
                // existing file. INSERT OR REPLACE keeps a single row on repeated runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f516a4bcb4705cc1bde7a33eb8d2740')");
            }

            // Drops both tables and notifies the callbacks
            @Override // RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets this run on a file where either table is already gone. The
                // callbacks hear about it only after both drops.
                db.execSQL("DROP TABLE IF EXISTS `qrcreated`");
                db.execSQL("DROP TABLE IF EXISTS `qrscanned`");
                List callbacks = QRAppDatabase_Impl.callbacksForDrop(QRAppDatabase_Impl.this);
                // mCallbacks is null when no callbacks were registered, hence the null check in
                // each hook.
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List callbacks = QRAppDatabase_Impl.callbacksForCreate(QRAppDatabase_Impl.this);
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Order matters here. mDatabase is set and the tracker is bound to db before any
                // user onOpen callback runs, so a callback that queries or observes finds a ready
                // database.
                QRAppDatabase_Impl.setDatabase(QRAppDatabase_Impl.this, db);
                QRAppDatabase_Impl.initInvalidationTracker(QRAppDatabase_Impl.this, db);
                List callbacks = QRAppDatabase_Impl.callbacksForOpen(QRAppDatabase_Impl.this);
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override // RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After a migration, removes FTS sync triggers; neither table here is declared as
                // an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that the existing tables match the expected schema
            @Override // RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is given as (notNull, primary-key position). id is nullable at
                // position 1, matching how SQLite reports an INTEGER PRIMARY KEY column, and every
                // other column is NOT NULL at position 0. The empty sets mean no foreign keys or
                // indices are expected.
                HashMap hashMap = new HashMap(8);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap.put("qr_title", new TableInfo.Column("qr_title", "TEXT", true, 0, null, 1));
                hashMap.put("qr_string", new TableInfo.Column("qr_string", "TEXT", true, 0, null, 1));
                hashMap.put("qr_time", new TableInfo.Column("qr_time", "TEXT", true, 0, null, 1));
                hashMap.put("qr_date", new TableInfo.Column("qr_date", "TEXT", true, 0, null, 1));
                hashMap.put("qr_longitude", new TableInfo.Column("qr_longitude", "TEXT", true, 0, null, 1));
                hashMap.put("qr_latitude", new TableInfo.Column("qr_latitude", "TEXT", true, 0, null, 1));
                hashMap.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedCreated = new TableInfo("qrcreated", hashMap, hashSet, hashSet2);
                // TableInfo.read gets the actual columns from the open file, and equals compares
                // them with the expected map. For example, a qr_latitude column created without
                // NOT NULL reads back with notNull false and fails the check.
                TableInfo qrcreated = TableInfo.read(db, "qrcreated");
                // qrcreated is checked first, so when both tables differ only the qrcreated
                // mismatch is reported.
                if (!expectedCreated.equals(qrcreated)) {
                    return new RoomOpenHelper.ValidationResult(false, "qrcreated(com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.entities.QRCreated).\n Expected:\n" + expectedCreated + "\n Found:\n" + qrcreated);
                }
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap2.put("qr_title", new TableInfo.Column("qr_title", "TEXT", true, 0, null, 1));
                hashMap2.put("qr_string", new TableInfo.Column("qr_string", "TEXT", true, 0, null, 1));
                hashMap2.put("qr_time", new TableInfo.Column("qr_time", "TEXT", true, 0, null, 1));
                hashMap2.put("qr_date", new TableInfo.Column("qr_date", "TEXT", true, 0, null, 1));
                hashMap2.put("qr_longitude", new TableInfo.Column("qr_longitude", "TEXT", true, 0, null, 1));
                hashMap2.put("qr_latitude", new TableInfo.Column("qr_latitude", "TEXT", true, 0, null, 1));
                hashMap2.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo expectedScanned = new TableInfo("qrscanned", hashMap2, hashSet3, hashSet4);
                TableInfo qrscanned = TableInfo.read(db, "qrscanned");
                if (!expectedScanned.equals(qrscanned)) {
                    return new RoomOpenHelper.ValidationResult(false, "qrscanned(com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.entities.QRScanned).\n Expected:\n" + expectedScanned + "\n Found:\n" + qrscanned);
                }
                // A true result with no message lets RoomOpenHelper go on opening the database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7f516a4bcb4705cc1bde7a33eb8d2740", "0a07f3b4402ccc17ada9c160468b86ca")).build());
    }

    // Required by RoomDatabase: empties both tables in one transaction.
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, so callers must run this on a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If either DELETE throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back, leaving both tables as they were.
            super.beginTransaction();
            // DELETE keeps the AUTOINCREMENT counters in sqlite_sequence. After clearing a table
            // that held ids 1 to 5, the next insert still gets id 6.
            db.execSQL("DELETE FROM `qrcreated`");
            db.execSQL("DELETE FROM `qrscanned`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // RoomDatabase
    public List getAutoMigrations(Map map) {
        // No auto-migrations are declared, so the map of specs is ignored and a fresh empty list
        // is returned.
        return new ArrayList();
    }

    @Override // RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // RoomDatabase
    public Map getRequiredTypeConverters() {
        // Room checks this map to make sure each converter a DAO lists has been supplied to the
        // builder.
        HashMap hashMap = new HashMap();
        // Each DAO interface maps to whatever its implementation's getRequiredConverters() returns.
        hashMap.put(AddressDao.class, AddressDaoImpl.getRequiredConverters());
        hashMap.put(QrScannedDao.class, QrScannedDaoImpl.getRequiredConverters());
        hashMap.put(FavoritesRepository.class, FavouriteDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
