/*
 * Injects ShowQrFromListActivity when the activity first receives its context. The constructor
 * registers a listener that runs inject. inject reads the generated component from this instance,
 * uses it as a ShowQrFromListInjector and injects this object cast to the subclass. A mismatched
 * subclass or component fails with a ClassCastException.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;

import app.tabs.ShowQrFromListInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ShowQrFromListActivityBase extends LocationActivity {
    public boolean injected8 = false;

    public ShowQrFromListActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ShowQrFromListActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // injected8 keeps injection to once per activity instance.
        if (this.injected8) {
            return;
        }
        // The flag is marked first, so a call nested in injection returns early.
        this.injected8 = true;
        ((ShowQrFromListInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ShowQrFromListActivity) UnsafeCasts.unsafeCast(this));
    }
}
