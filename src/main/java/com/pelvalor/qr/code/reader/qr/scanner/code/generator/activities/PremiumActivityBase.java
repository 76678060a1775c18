/*
 * Injects PremiumActivity the first time the activity is given a context. The constructor
 * registers a listener that invokes inject. inject takes the Hilt generated component from this
 * instance, uses it as a PremiumInjector and injects this object cast to PremiumActivity. The
 * injected5 flag stops any second pass.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.PremiumInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PremiumActivityBase extends BaseActivity {
    public boolean injected5 = false;

    public PremiumActivityBase() {
        registerContextCallback();
    }

    private void registerContextCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                PremiumActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Repeat callbacks stop here once injection has started.
        if (this.injected5) {
            return;
        }
        // The flag is set before injecting, so re-entry is harmless.
        this.injected5 = true;
        ((PremiumInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PremiumActivity) UnsafeCasts.unsafeCast(this));
    }
}
