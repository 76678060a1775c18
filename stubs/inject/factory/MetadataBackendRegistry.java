package inject.factory;

import android.content.Context;

/**
 * Stand-in for datatransport's MetadataBackendRegistry (com.google.android.datatransport.runtime
 * .backends), which is package-private there: it holds the application context and the
 * CreationContextFactory that PairArgProvider hands it.
 */
public final class MetadataBackendRegistry {
    public final Context applicationContext;
    public final CreationContextFactory creationContextFactory;

    public MetadataBackendRegistry(Context applicationContext, CreationContextFactory creationContextFactory) {
        this.applicationContext = applicationContext;
        this.creationContextFactory = creationContextFactory;
    }
}
