package app.controllers;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a connected network, for the screens and ads that need one. */
public final class InternetController {
    private final ConnectivityManager connectivityManager;

    public InternetController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
