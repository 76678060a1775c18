/*
 * Static setters that store the fused location client, the location request and the settings
 * client into a LocationActivity. The request must be set before LocationActivity.onCreate builds
 * its settings request from it.
 */
package app.callbacks;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

public abstract class LocationFieldInjector {
  public static void setFusedLocationClient(LocationActivity locationActivity, FusedLocationProviderClient fusedLocationClient) {
    locationActivity.fusedLocationClient = fusedLocationClient;
  }

  public static void setLocationRequest(LocationActivity locationActivity, LocationRequest locationRequest) {
    locationActivity.locationRequest = locationRequest;
  }

  public static void setSettingsClient(LocationActivity locationActivity, SettingsClient settingsClient) {
    locationActivity.settingsClient = settingsClient;
  }
}
