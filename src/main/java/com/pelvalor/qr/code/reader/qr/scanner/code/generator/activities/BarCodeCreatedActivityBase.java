/*
 * Injects dependencies into BarCodeCreatedActivity at most once per instance. The constructor
 * registers a listener that fires when the activity first gets its context and calls inject.
 * inject fetches the Hilt generated component from this activity, treats it as a
 * BarCodeCreatedInjector, and passes in this object cast to the concrete subclass.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;
import app.tabs.BarCodeCreatedInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BarCodeCreatedActivityBase extends LocationActivity {
    public boolean injected = false;

    public BarCodeCreatedActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                BarCodeCreatedActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // A second context callback or a direct call returns here, so members are never injected
        // twice.
        if (this.injected) {
            return;
        }
        // The flag is set before the injector runs, so a re-entrant call during injection also
        // returns early.
        this.injected = true;
        ((BarCodeCreatedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BarCodeCreatedActivity) UnsafeCasts.unsafeCast(this));
    }
}
