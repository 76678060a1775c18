package app.callbacks;

import com.google.android.gms.location.LocationRequest;

import locationapi.LocationClient;
import locationapi.LocationSettingsClient;

/**
 * Setters used during injection. LocationActivity.onCreate reads locationRequest, so it must be
 * set before then.
 */
public abstract class LocationFieldInjector {
  public static void setFusedLocationClient(LocationActivity locationActivity, LocationClient fusedLocationClient) {
    locationActivity.fusedLocationClient = fusedLocationClient;
  }

  public static void setLocationRequest(LocationActivity locationActivity, LocationRequest locationRequest) {
    locationActivity.locationRequest = locationRequest;
  }

  public static void setSettingsClient(LocationActivity locationActivity, LocationSettingsClient settingsClient) {
    locationActivity.settingsClient = settingsClient;
  }
}
