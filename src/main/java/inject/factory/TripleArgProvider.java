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
    public final Provider twoArgProvider;
    public final Provider versionOptionProvider;

    public TripleArgProvider(Provider contextProvider, Provider twoArgProvider, Provider versionOptionProvider) {
        this.contextProvider = contextProvider;
        this.twoArgProvider = twoArgProvider;
        this.versionOptionProvider = versionOptionProvider;
    }

    public static TripleArgProvider create(Provider contextProvider, Provider twoArgProvider, Provider versionOptionProvider) { 
        return new TripleArgProvider(contextProvider, twoArgProvider, versionOptionProvider); 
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
        return newInstance((Context) contextProvider.get(), (Clock) twoArgProvider.get(), (Clock) versionOptionProvider.get()); 
    }
}
