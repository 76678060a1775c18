package consentcore;

import android.os.Looper;

/** Stand-in for the UMP consent SDK's thread check (the SDK is not served here): forms load on the main thread. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
