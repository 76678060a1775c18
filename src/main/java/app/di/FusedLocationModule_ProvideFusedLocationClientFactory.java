/*
 * Supplies the graph with a fused location client obtained from LocationServices for the given
 * activity, without going through AppModule like the other factories.
 */
package app.di;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * Provides the activity's fused location client to DaggerAppComponent.
 */
public final class FusedLocationModule_ProvideFusedLocationClientFactory {
    public static FusedLocationProviderClient provideFusedLocationClient(Activity activity) {
        return LocationServices.getFusedLocationProviderClient(activity);
    }
}
