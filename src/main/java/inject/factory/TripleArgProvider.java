package inject.factory;

import android.content.Context;

import providers.InstanceSource;
import provision.InstanceFactory;
import supply.ValueSource;

/**
 * Factory for ColorOption. Each get() builds a fresh instance, so separate calls never share one.
 */
public final class TripleArgProvider implements InstanceFactory {
    public final InstanceSource contextProvider;
    public final InstanceSource twoArgProvider;
    public final InstanceSource versionOptionProvider;

    public TripleArgProvider(InstanceSource contextProvider, InstanceSource twoArgProvider, InstanceSource versionOptionProvider) {
        this.contextProvider = contextProvider;
        this.twoArgProvider = twoArgProvider;
        this.versionOptionProvider = versionOptionProvider;
    }

    public static TripleArgProvider create(InstanceSource contextProvider, InstanceSource twoArgProvider, InstanceSource versionOptionProvider) { 
        return new TripleArgProvider(contextProvider, twoArgProvider, versionOptionProvider); 
    }

    /**
     * Lets callers build a ColorOption from values they already hold, without going through the
     * sources.
     */
    public static ColorOption newInstance(Context context, ValueSource twoArgProvider, ValueSource versionOptionProvider) {
        return new ColorOption(context, twoArgProvider, versionOptionProvider);
    }

    /**
     * All three sources are queried on every call, then cast. A source that yields another type
     * throws ClassCastException.
     */
    @Override
    public ColorOption get() { 
        return newInstance((Context) contextProvider.get(), (ValueSource) twoArgProvider.get(), (ValueSource) versionOptionProvider.get()); 
    }
}
