package inject.factory;

import android.content.Context;

import providers.InstanceSource;
import provision.InstanceFactory;

public final class PairArgProvider implements InstanceFactory {
    public final InstanceSource contextProvider;
    public final InstanceSource argProvider;

    public PairArgProvider(InstanceSource contextProvider, InstanceSource argProvider) {
        this.contextProvider = contextProvider;
        this.argProvider = argProvider;
    }

    public static PairArgProvider create(InstanceSource contextProvider, InstanceSource argProvider) { 
        return new PairArgProvider(contextProvider, argProvider); 
    }

    /**
     * optionArg is cast to ColorOption here; any other type throws ClassCastException.
     */
    public static OptionBundle newInstance(Context context, Object optionArg) {
        return new OptionBundle(context, (ColorOption) optionArg);
    }

    /**
     * Both sources are queried each time, and a new OptionBundle is built on every call.
     */
    @Override
    public OptionBundle get() { 
        return newInstance((Context) contextProvider.get(), argProvider.get()); 
    }
}
