package app.callbacks;

import appbase.BaseApplication;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass;

import hiltinternal.Casts;
import hiltinternal.GeneratedComponentHolder;
import hiltmanagers.AppInjectionManager;
import hiltmanagers.ComponentSupplier;
import hiltmodules.ContextModule;

/**
 * Application base that builds the app-wide Dagger component and injects AppClass once during
 * creation.
 */
public abstract class InjectingApplication extends BaseApplication
        implements GeneratedComponentHolder {

    /**
     * The supplier defers building the component until it is first requested. The context module
     * receives this application as its context.
     */
    public final AppInjectionManager componentManager = new AppInjectionManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .contextModule(new ContextModule(InjectingApplication.this))
                            .build();
                }
            });

    public final AppInjectionManager getComponentManager() {
        return componentManager;
    }

    public boolean injected = false;

    public void inject() {
        // The flag limits injection to one run, even if inject() is called again.
        if (!injected) {
            injected = true;
            ((AppInjectionListener) getGeneratedComponent())
                    .onAppInjected((AppClass) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().getGeneratedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate() so the fields are set before any base-class
        // startup code reads them.
        inject();
        super.onCreate();
    }
}
