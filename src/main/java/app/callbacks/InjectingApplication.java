/*
 * Builds the app-wide component on demand and injects the application at startup. The supplier
 * builds the component with an ApplicationContextModule around this application, and the manager
 * calls it when generatedComponent is first needed. onCreate injects before calling
 * super.onCreate. A subclass's onCreate therefore sees the fields AppInjectors writes as soon as
 * its own super.onCreate call returns.
 */
package app.callbacks;

import android.app.Application;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingApplication extends Application
        implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .contextModule(new ApplicationContextModule(InjectingApplication.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    public boolean injected = false;

    public void inject() {
        // Runs once; the cast below requires this application to be an AppClass.
        if (!injected) {
            injected = true;
            ((AppInjectionListener) generatedComponent())
                    .onAppInjected((AppClass) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
