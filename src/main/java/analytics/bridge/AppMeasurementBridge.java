package analytics.bridge;

import measurement.MeasurementApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.List;
import java.util.Map;

/**
 * Maps MeasurementApi onto the d1_2 delegate. Every method passes its arguments through unchanged
 * and returns the delegate's result, so handling of null or empty input is entirely the
 * delegate's.
 */
public final class AppMeasurementBridge implements MeasurementApi {

    public final d1_2 delegate;

    public AppMeasurementBridge(d1_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getEntries(String name, String filter) {
        return delegate.h(name, filter);
    }

    @Override
    public final void endExposure(String name) {
        delegate.E(name);
    }

    @Override
    public final void applyBundle(Bundle level) {
        delegate.m(level);
    }

    @Override
    public final void logEvent(String str, String event, Bundle bundle) {
        delegate.u(str, event, bundle);
    }

    /**
     * includeNull is passed straight through; this class does no filtering of its own.
     */
    @Override
    public final Map getProperties(String name, String filter, boolean includeNull) {
        return delegate.i(name, filter, includeNull);
    }

    @Override
    public final void clearEntries(String str, String filter, Bundle bundle) {
        delegate.C(str, filter, bundle);
    }

    @Override
    public final int getMaxEntries(String name) {
        return delegate.a(name);
    }

    @Override
    public final void beginExposure(String name) {
        delegate.B(name);
    }

    /**
     * Each id comes from the delegate; this class keeps no counter.
     */
    @Override
    public final long generateEventId() {
        return delegate.b();
    }

    @Override
    public final String getScreenName() {
        return delegate.I();
    }

    @Override
    public final String getScreenClass() {
        return delegate.J();
    }

    @Override
    public final String getInstanceId() {
        return delegate.K();
    }

    @Override
    public final String getAppId() {
        return delegate.L();
    }
}
