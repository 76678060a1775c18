package app.log;

import android.util.Log;

/**
 * Stand-in for firebase-perf's LogWrapper (com.google.firebase.perf.logging), which is
 * package-private there: the logcat writer behind AppLogger, with the calls AppLogger makes.
 */
public class LogWriter {
    private static final String TAG = "AppLogger";
    private static LogWriter defaultWriter;

    public static synchronized LogWriter getDefault() {
        if (defaultWriter == null) defaultWriter = new LogWriter();
        return defaultWriter;
    }

    public void verbose(String message) {
        Log.v(TAG, message);
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
