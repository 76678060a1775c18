package app.di;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Provides the ConnectivityManager system service to DaggerAppComponent; hands on to AppModule.
 */
public final class FileModule_ProvideFileStoreFactory {
    public static ConnectivityManager provideFileStore(Context context) {
        return AppModule.INSTANCE.getConnectivityManager(context);
    }
}
