package app.di;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Provides the ConnectivityManager system service to DaggerAppComponent; hands on to AppModule.
 */
public final class ConnectivityManagerModule_ProvideConnectivityManagerFactory {
    public static ConnectivityManager provideConnectivityManager(Context context) {
        return AppModule.INSTANCE.getConnectivityManager(context);
    }
}
