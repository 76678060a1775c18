/*
 * Injects dependencies into BarCodeFromListActivity when the activity first receives its context.
 * The constructor registers a context-available listener that calls inject. inject takes the
 * generated component from this instance, uses it as a BarCodeFromListInjector and injects this
 * object cast to the subclass; a ClassCastException follows if the subclass or component does not
 * match.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;

import app.tabs.BarCodeFromListInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BarCodeFromListActivityBase extends LocationActivity {
    public boolean injected3 = false;

    public BarCodeFromListActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // OnContextAvailableListener
            public void onContextAvailable(Context context) {
                BarCodeFromListActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // injected3 keeps injection to one pass per activity instance.
        if (this.injected3) {
            return;
        }
        // The flag is raised before injecting, so re-entry during the call is ignored.
        this.injected3 = true;
        ((BarCodeFromListInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BarCodeFromListActivity) UnsafeCasts.unsafeCast(this));
    }
}
