package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for play-services-ads' LoadAdError (the SDK is not served here). Every load of the
 * stand-in ends with {@link #NO_NETWORK}, posted on the main thread as on a device with no network.
 */
public class LoadAdError extends AdError {
    public static final LoadAdError NO_NETWORK =
            new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }

    /** Fails a load of the stand-in, later on the main thread. */
    public static <T> void failLater(AdLoadCallback<T> callback) {
        post(() -> callback.onAdFailedToLoad(NO_NETWORK));
    }
}
