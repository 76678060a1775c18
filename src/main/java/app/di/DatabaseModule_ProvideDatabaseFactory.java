package app.di;

import android.content.Context;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase;

/**
 * Provides the Room database to DaggerAppComponent; hands on to AppModule.
 */
public final class DatabaseModule_ProvideDatabaseFactory {
    public static QRAppDatabase provideDatabase(Context context) {
        return AppModule.INSTANCE.provideDatabase(context);
    }
}
