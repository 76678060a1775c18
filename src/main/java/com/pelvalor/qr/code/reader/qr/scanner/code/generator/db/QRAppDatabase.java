/*
 * Declares the Room database contract: three abstract accessors, one per DAO type, which
 * QRAppDatabase_Impl implements and caches.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.db;

import app.network.AddressDao;
import app.network.FavoritesRepository;
import app.network.QrScannedDao;

import androidx.room.RoomDatabase;

public abstract class QRAppDatabase extends RoomDatabase {
    public abstract FavoritesRepository getQrDao();
    public abstract AddressDao getCreatedQrDao();
    public abstract QrScannedDao getScannedQrDao();
}
