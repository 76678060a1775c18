/*
 * Injects TutorialsActivity the first time the activity gets its context. The constructor
 * registers a listener that calls inject. inject obtains the Hilt generated component, treats it
 * as a TutorialsInjector and injects this instance cast to TutorialsActivity. This happens inside
 * super.onCreate, before TutorialsActivity.onCreate runs its own setup.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;
import app.tabs.TutorialsInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TutorialsActivityBase extends BaseActivity {
    public boolean injected10 = false;

    public TutorialsActivityBase() {
        registerContextCallback();
    }

    private void registerContextCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                TutorialsActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The injected10 flag keeps injection to one pass per instance.
        if (this.injected10) {
            return;
        }
        // The flag is set before the injector call, so nested calls return early.
        this.injected10 = true;
        ((TutorialsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TutorialsActivity) UnsafeCasts.unsafeCast(this));
    }
}
