/*
 * Runs fused location updates for an activity and passes each result to the abstract
 * onLocationChanged. The client, the request and the settings client are injected through
 * LocationFieldInjector, and onCreate wraps the request into a settings request.
 * checkLocationSettings queries the settings client; on success, startLocationUpdates subscribes
 * on the main looper. onPause unsubscribes. isRequestingLocationUpdates guards both directions, so
 * start and stop each take effect at most once per cycle.
 */
package app.callbacks;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.InjectingActivity;

import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.Task;

public abstract class LocationActivity extends InjectingActivity {
    public boolean isRequestingLocationUpdates = false;

    public FusedLocationProviderClient fusedLocationClient;

    public SettingsClient settingsClient;

    public LocationSettingsRequest locationSettingsRequest;

    public LocationRequest locationRequest;
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only the latest location of each batch is passed on.
            onLocationChanged(locationResult.getLastLocation());
        }
    };

    public abstract void onLocationChanged(Location location);

    public void checkLocationSettings() {
        if (this.isRequestingLocationUpdates) {
            return;
        }
        settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(mContext, response -> onLocationSettingsSuccess(response));
    }

    public final void onLocationSettingsSuccess(LocationSettingsResponse response) {
        startLocationUpdates();
    }

    public final void startLocationUpdates() {
        try {
            if (isRequestingLocationUpdates) return;

            // 0 is PackageManager.PERMISSION_GRANTED. Updates start when either fine or coarse
            // location is granted; with neither, the method returns without asking the user.
            if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                    ContextCompat.checkSelfPermission(
                            mContext,
                            "android.permission.ACCESS_COARSE_LOCATION"
                    ) != 0) {
                return;
            }

            // Set before the request, so a second call, e.g. from a repeated settings success,
            // returns at the guard above.
            isRequestingLocationUpdates = true;

            fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
            );
        } catch (Exception ignored) {}
    }

    public final void stopLocationUpdates() {
        try {
            if (!isRequestingLocationUpdates) return;

            fusedLocationClient
                    .removeLocationUpdates(locationCallback)
                    .addOnCompleteListener(mContext, task -> onStopUpdatesComplete(task));
        } catch (Exception ignored) {}
    }

    public final void onStopUpdatesComplete(Task task) {
        // Cleared only once removal completes, whether it succeeds or fails, so a start call made
        // while removal is pending still returns at its guard.
        isRequestingLocationUpdates = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // locationRequest must already be injected when this line runs.
        locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }
}
