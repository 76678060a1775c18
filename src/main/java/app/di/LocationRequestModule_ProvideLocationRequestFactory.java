package app.di;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * Provides the location request of the location screens (high accuracy, every 10 s) to DaggerAppComponent.
 */
public final class LocationRequestModule_ProvideLocationRequestFactory {
    public static LocationRequest provideLocationRequest() {
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build();
    }
}
