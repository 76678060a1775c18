/*
 * Adapts the MeasurementApi interface to the AppMeasurementSdk delegate. Each interface method
 * maps to one delegate method, often under a different name: entries map to conditional user
 * properties, exposure to ad unit exposure, and properties to user properties. The delegate is the
 * only state.
 */
package analytics.bridge;

import measurement.MeasurementApi;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.List;
import java.util.Map;

/**
 * Maps MeasurementApi onto the AppMeasurementSdk delegate. Every method passes its arguments through unchanged
 * and returns the delegate's result, so handling of null or empty input is entirely the
 * delegate's.
 */
public final class AppMeasurementBridge implements MeasurementApi {

    /**
     * The field is public and final, so callers can reach the delegate directly, but it cannot be
     * swapped after construction.
     */
    public final AppMeasurementSdk delegate;

    /**
     * The constructor does not check for null, so a null delegate is only noticed as a
     * NullPointerException on the first forwarded call.
     */
    public AppMeasurementBridge(AppMeasurementSdk delegate) {
        this.delegate = delegate;
    }

    /**
     * This returns the delegate's raw List, unwrapped and untyped.
     */
    @Override
    public final List getEntries(String name, String filter) {
        return delegate.getConditionalUserProperties(name, filter);
    }

    @Override
    public final void endExposure(String name) {
        delegate.endAdUnitExposure(name);
    }

    @Override
    public final void applyBundle(Bundle level) {
        delegate.setConditionalUserProperty(level);
    }

    /**
     * The three arguments keep their order when forwarded to logEvent.
     */
    @Override
    public final void logEvent(String str, String event, Bundle bundle) {
        delegate.logEvent(str, event, bundle);
    }

    @Override
    public final Map getProperties(String name, String filter, boolean includeNull) {
        return delegate.getUserProperties(name, filter, includeNull);
    }

    @Override
    public final void clearEntries(String str, String filter, Bundle bundle) {
        delegate.clearConditionalUserProperty(str, filter, bundle);
    }

    /**
     * The int comes straight from getMaxUserProperties for the given name.
     */
    @Override
    public final int getMaxEntries(String name) {
        return delegate.getMaxUserProperties(name);
    }

    @Override
    public final void beginExposure(String name) {
        delegate.beginAdUnitExposure(name);
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }

    @Override
    public final String getScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getAppId() {
        return delegate.getGmpAppId();
    }
}
