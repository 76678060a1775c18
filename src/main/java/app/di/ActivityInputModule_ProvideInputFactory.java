package app.di;

import android.app.Activity;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

/**
 * Provides the activity's location settings client to DaggerAppComponent.
 */
public final class ActivityInputModule_ProvideInputFactory {
    public static SettingsClient provideInput(Activity activity) {
        return LocationServices.getSettingsClient(activity);
    }
}
