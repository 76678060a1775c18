/*
 * Injects CreatedCodesResultActivity the first time the activity is given a context. The
 * constructor registers a context-available listener that invokes inject. inject reads the Hilt
 * generated component from this instance, uses it as a CreatedCodesResultInjector and injects this
 * object cast to the concrete subclass. A separate flag keeps injection to once per instance.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.CreatedCodesResultInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreatedCodesResultActivityBase extends BaseActivity {
    public boolean injected = false;

    public CreatedCodesResultActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                CreatedCodesResultActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // A repeat context callback finds the flag set and returns without touching the component.
        if (this.injected) {
            return;
        }
        // The flag is marked before the component call, so re-entry is harmless.
        this.injected = true;
        ((CreatedCodesResultInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreatedCodesResultActivity) UnsafeCasts.unsafeCast(this));
    }
}
