package app.di;

import app.network.AddressDao;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase;

/**
 * Provides the created-codes DAO to DaggerAppComponent; hands on to AppModule.
 */
public final class AddressDaoModule_ProvideAddressDaoFactory {
    public static AddressDao provideAddressDao(QRAppDatabase database) {
        return AppModule.INSTANCE.provideAddressDao(database);
    }
}
