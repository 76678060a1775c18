/*
 * Injects SplashActivity once its context is available. The constructor registers a listener whose
 * only action is inject. inject gets the generated component, treats it as a SplashInjector and
 * injects this instance cast to SplashActivity. The injected9 flag keeps injection to one pass.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.SplashInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashActivityBase extends BaseActivity {
    public boolean injected9 = false;

    public SplashActivityBase() {
        registerContextCallback();
    }

    private void registerContextCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                SplashActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // A repeat callback or call returns without reaching the component.
        if (this.injected9) {
            return;
        }
        // The flag is set before injecting, so re-entry is harmless.
        this.injected9 = true;
        ((SplashInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
    }
}
