package inject.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

public final class PairArgProvider implements Factory {
    public final Provider contextProvider;
    public final Provider creationContextFactoryProvider;

    public PairArgProvider(Provider contextProvider, Provider creationContextFactoryProvider) {
        this.contextProvider = contextProvider;
        this.creationContextFactoryProvider = creationContextFactoryProvider;
    }

    public static PairArgProvider create(Provider contextProvider, Provider creationContextFactoryProvider) { 
        return new PairArgProvider(contextProvider, creationContextFactoryProvider); 
    }

    /**
     * creationContextFactory is cast to CreationContextFactory here; any other type throws ClassCastException.
     */
    public static MetadataBackendRegistry newInstance(Context context, Object creationContextFactory) {
        return new MetadataBackendRegistry(context, (CreationContextFactory) creationContextFactory);
    }

    /**
     * Both sources are queried each time, and a new MetadataBackendRegistry is built on every call.
     */
    @Override
    public MetadataBackendRegistry get() { 
        return newInstance((Context) contextProvider.get(), creationContextFactoryProvider.get()); 
    }
}
