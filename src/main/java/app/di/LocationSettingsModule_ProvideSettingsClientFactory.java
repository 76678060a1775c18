/*
 * Supplies the graph with a location settings client obtained from LocationServices for the given
 * activity, with no AppModule step in between.
 */
package app.di;

import android.app.Activity;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

/**
 * Provides the activity's location settings client to DaggerAppComponent.
 */
public final class LocationSettingsModule_ProvideSettingsClientFactory {
    public static SettingsClient provideSettingsClient(Activity activity) {
        return LocationServices.getSettingsClient(activity);
    }
}
