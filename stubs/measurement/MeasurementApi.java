package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the measurement SDK's internal API interface, which play-services-measurement
 * serves only under obfuscated names: the calls that analytics.bridge.AppMeasurementBridge
 * forwards to AppMeasurementSdk.
 */
public interface MeasurementApi {
    List getEntries(String name, String filter);

    void endExposure(String name);

    void applyBundle(Bundle level);

    void logEvent(String str, String event, Bundle bundle);

    Map getProperties(String name, String filter, boolean includeNull);

    void clearEntries(String str, String filter, Bundle bundle);

    int getMaxEntries(String name);

    void beginExposure(String name);

    long generateEventId();

    String getScreenName();

    String getScreenClass();

    String getInstanceId();

    String getAppId();
}
