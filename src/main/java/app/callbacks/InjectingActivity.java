/*
 * Gives activities field injection from the Hilt activity component. The constructor registers a
 * context-available listener that calls inject, so the fields are filled early in
 * ComponentActivity.onCreate. inject casts the component to ActivityInjector and the activity to
 * BaseActivity, so a subclass that is not a BaseActivity throws ClassCastException. onCreate then
 * prepares the SavedStateHandleHolder, and onDestroy clears it. The default ViewModel factory is
 * wrapped with Hilt's.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingActivity
        extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private void registerContextCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Double-checked locking: the volatile read skips the lock once the manager is set, and the
     * second check inside the lock keeps two threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag turns repeat calls into no-ops, so the listener and any later call inject only
        // once.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent())
                    .injectActivity((BaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void injectIfNeeded() {
        Application application = getApplication();
        // Skipped when the Application does not implement GeneratedComponentManager, which leaves
        // helper null; onDestroy checks for that.
        if (application instanceof GeneratedComponentManager) {
            helper = getComponentManager().getSavedStateHandleHolder();
            if (helper.isInvalid()) {
                helper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public boolean injected = false;

    public SavedStateHandleHolder helper;

    public InjectingActivity() {
        registerContextCallback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
