package inject.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * Factory for CreationContextFactory. Each get() builds a fresh instance, so separate calls never share one.
 */
public final class TripleArgProvider implements Factory {
    public final Provider contextProvider;
    public final Provider wallClockProvider;
    public final Provider monotonicClockProvider;

    public TripleArgProvider(Provider contextProvider, Provider wallClockProvider, Provider monotonicClockProvider) {
        this.contextProvider = contextProvider;
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
    }

    public static TripleArgProvider create(Provider contextProvider, Provider wallClockProvider, Provider monotonicClockProvider) { 
        return new TripleArgProvider(contextProvider, wallClockProvider, monotonicClockProvider); 
    }

    /**
     * Lets callers build a CreationContextFactory from values they already hold, without going through the
     * sources.
     */
    public static CreationContextFactory newInstance(Context context, Clock wallClock, Clock monotonicClock) {
        return new CreationContextFactory(context, wallClock, monotonicClock);
    }

    /**
     * All three sources are queried on every call, then cast. A source that yields another type
     * throws ClassCastException.
     */
    @Override
    public CreationContextFactory get() { 
        return newInstance((Context) contextProvider.get(), (Clock) wallClockProvider.get(), (Clock) monotonicClockProvider.get()); 
    }
}
