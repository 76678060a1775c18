package app.di;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * Provides the activity's fused location client to DaggerAppComponent.
 */
public final class ActivityContextModule_ProvideActivityContextFactory {
    public static FusedLocationProviderClient provideActivityContext(Activity activity) {
        return LocationServices.getFusedLocationProviderClient(activity);
    }
}
