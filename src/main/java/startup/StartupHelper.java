package startup;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callbacks.PrefHelper;

/**
 * The storage gate of the home screen's history tab. Storage needs asking only below Android 10
 * (the manifest declares WRITE_EXTERNAL_STORAGE up to API 28); the answer comes back to the
 * activity with request code 12.
 */
public final class StartupHelper {
    private static final String ASKED_KEY = "storage_asked";

    private StartupHelper() {
    }

    public static boolean isStorageGranted(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity) {
        new PrefHelper(activity).putInt(ASKED_KEY, 1);
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
    }

    /**
     * Runs onDenied when storage was asked for before and refused for good, so that the next tap
     * goes to the app settings instead of asking again.
     */
    public static void checkStorageRefused(Activity activity, Runnable onDenied) {
        if (!isStorageGranted(activity) && new PrefHelper(activity).getInt(ASKED_KEY, 0) == 1
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onDenied.run();
        }
    }
}
