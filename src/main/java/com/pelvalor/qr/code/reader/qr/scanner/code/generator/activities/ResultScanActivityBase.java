/*
 * Injects ResultScanActivity when its context first becomes available. The constructor's listener
 * calls inject. inject takes the generated component from this instance, uses it as a
 * ResultScanInjector and injects this object cast to ResultScanActivity. The injected6 flag keeps
 * injection to one pass per instance.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;

import app.tabs.ResultScanInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ResultScanActivityBase extends LocationActivity {
    public boolean injected6 = false;

    public ResultScanActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ResultScanActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // A second callback or call finds the flag set and returns.
        if (this.injected6) {
            return;
        }
        // The flag is raised before the injector call, so nested calls are ignored.
        this.injected6 = true;
        ((ResultScanInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ResultScanActivity) UnsafeCasts.unsafeCast(this));
    }
}
