/*
 * Injects LanguageActivity when the activity first receives its context. The constructor registers
 * a listener that calls inject. inject obtains the generated component from this instance, uses it
 * as a LanguageInjector and injects this object cast to LanguageActivity. A flag limits injection
 * to once per instance.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.LanguageInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LanguageActivityBase extends BaseActivity {
    public boolean injected = false;

    public LanguageActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                LanguageActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // A repeat callback or direct call returns without touching the component.
        if (this.injected) {
            return;
        }
        // The flag is set before the injector runs, so re-entry is ignored.
        this.injected = true;
        ((LanguageInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((LanguageActivity) UnsafeCasts.unsafeCast(this));
    }
}
