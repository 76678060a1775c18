package app.di;

import android.net.ConnectivityManager;

import app.controllers.InternetController;

/**
 * Provides the app-wide InternetController to DaggerAppComponent; hands on to AppModule.
 */
public final class NetworkModule_ProvideConnectivityFactory {
    public static InternetController provideConnectivity(ConnectivityManager connectivityManager) {
        return AppModule.INSTANCE.provideConnectivityController(connectivityManager);
    }
}
