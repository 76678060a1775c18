/*
 * Injects the activity through a lazily built ActivityComponentManager as soon as a context is
 * available. The constructor registers a listener whose inject() casts the generated component to
 * PrivacyPolicyInjector and passes this activity to it, so the subclass must be a
 * PrivacyPolicyActivity or the cast throws ClassCastException. onCreate takes the component
 * manager's SavedStateHandleHolder when the application is a GeneratedComponentManager, and
 * onDestroy clears it. ViewModels come from Hilt's activity factory, which wraps the default
 * factory.
 */
package app.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PrivacyPolicyActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectedActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();

    public volatile ActivityComponentManager componentManager;
    /**
     * Makes inject() run at most once per instance if the listener fires again; nothing in this
     * class sets it back to false.
     */
    public boolean injected = false;



    public BaseInjectedActivity() {
        addInjectListener();
    }
    private void addInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private void initObserver() {
        if (getApplication() instanceof GeneratedComponentManager) {

            lifecycleObserver = getComponentManager().getSavedStateHandleHolder();
            if (lifecycleObserver.isInvalid()) {
                lifecycleObserver.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    public SavedStateHandleHolder lifecycleObserver;
    /**
     * Returns the generated ComponentManager
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking on lock builds the manager only once, even under concurrent
            // calls; the volatile field makes the built instance visible to other threads.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the generated ComponentManager
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PrivacyPolicyInjector) generatedComponent())
                    .inject((PrivacyPolicyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObserver();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // initObserver assigns lifecycleObserver only when the application is a
        // GeneratedComponentManager, so it can still be null here.
        if (lifecycleObserver != null) {
            lifecycleObserver.clear();
        }
    }
}
