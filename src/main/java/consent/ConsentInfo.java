/*
 * Holds two final values: whether ads may be requested and an integer status copied from the
 * builder's statusFlags. The builder decides the flag in build(), so later changes to a builder do
 * not alter a ConsentInfo already built.
 */
package consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import consentcore.DebugChecks;
import consentcore.DeviceIds;

/**
  ConsentInfo holds the ad request allowed flag and the status code built by its Builder.
 */
public class ConsentInfo {
    public final int statusCode;
    public final boolean adRequestAllowed;

    public boolean isAdRequestAllowed() {
        return adRequestAllowed;
    }

    public ConsentInfo(boolean adRequestAllowed, Builder builder) {
        this.adRequestAllowed = adRequestAllowed;
        this.statusCode = builder.statusFlags;
    }

    public int getStatusCode() {
        return statusCode;
    }
    public static class Builder {

        public final List testDeviceIds = new ArrayList();
        public final Context appContext;
        public boolean forceAllowed;
        public int statusFlags = 0;

        public Builder(Context context) {
            appContext = context.getApplicationContext();
        }

        public ConsentInfo build() {
            // The flag is true if the debug-device check passes, if this device's id is in
            // testDeviceIds, or if forceAllowed is set. The checks short-circuit, so the device id
            // is not looked up once the debug check passes. With an empty list and forceAllowed
            // false, only the debug check can grant it.
            final boolean adRequestAllowed = DebugChecks
                    .isDebugDevice(true) ||
                    testDeviceIds.contains(DeviceIds
                            .get(appContext)) ||
                    forceAllowed;

            return new ConsentInfo(adRequestAllowed, this);
        }
    }
}
