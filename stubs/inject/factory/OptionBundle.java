package inject.factory;

import android.content.Context;

/**
 * Stand-in for datatransport's MetadataBackendRegistry (com.google.android.datatransport.runtime
 * .backends), which is package-private there: it holds the application context and the
 * ColorOption (creation context factory) that PairArgProvider hands it.
 */
public final class OptionBundle {
    public final Context applicationContext;
    public final ColorOption creationContextFactory;

    public OptionBundle(Context applicationContext, ColorOption creationContextFactory) {
        this.applicationContext = applicationContext;
        this.creationContextFactory = creationContextFactory;
    }
}
