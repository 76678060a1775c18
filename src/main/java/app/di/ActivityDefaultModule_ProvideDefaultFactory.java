package app.di;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * Provides the location request of the location screens (high accuracy, every 10 s) to DaggerAppComponent.
 */
public final class ActivityDefaultModule_ProvideDefaultFactory {
    public static LocationRequest provideDefault() {
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build();
    }
}
