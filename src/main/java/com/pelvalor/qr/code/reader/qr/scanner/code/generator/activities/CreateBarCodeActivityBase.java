/*
 * Injects CreateBarCodeActivity once its context becomes available. The constructor registers a
 * listener, and that listener's only action is inject. inject obtains the generated component
 * through GeneratedComponentManager and calls CreateBarCodeInjector.inject with this instance cast
 * to the subclass. Only a CreateBarCodeActivity subclass can pass the cast.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.CreateBarCodeInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreateBarCodeActivityBase extends BaseActivity {
    public boolean injected = false;

    public CreateBarCodeActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                CreateBarCodeActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Later callbacks or calls skip injection once it has started.
        if (this.injected) {
            return;
        }
        // The flag is set first, so a nested call made during injection returns at once.
        this.injected = true;
        ((CreateBarCodeInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateBarCodeActivity) UnsafeCasts.unsafeCast(this));
    }
}
