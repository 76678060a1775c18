package app.di;

import app.network.QrScannedDao;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase;

/**
 * Provides the scanned-codes DAO to DaggerAppComponent; hands on to AppModule.
 */
public final class ScannedDaoModule_ProvideScannedDaoFactory {
    public static QrScannedDao provideScannedDao(QRAppDatabase database) {
        return AppModule.INSTANCE.provideScannedDao(database);
    }
}
