/*
 * Injects ShowQrActivity once the activity has a context. The constructor registers a listener
 * that calls inject. inject retrieves the generated component, treats it as a ShowQrInjector and
 * injects this instance cast to ShowQrActivity. A flag keeps injection to one pass.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;

import app.tabs.ShowQrInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ShowQrActivityBase extends LocationActivity {
    public boolean injected = false;

    public ShowQrActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ShowQrActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Later callbacks return here, so members are never re-injected.
        if (this.injected) {
            return;
        }
        // The flag is set before the component call, so re-entry is harmless.
        this.injected = true;
        ((ShowQrInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ShowQrActivity) UnsafeCasts.unsafeCast(this));
    }
}
