/*
 * Injects FeedbackActivity once it receives its context. The constructor calls
 * registerContextCallback, which adds a listener that runs inject. inject gets the generated
 * component, treats it as a FeedbackInjector and injects this instance cast to FeedbackActivity.
 * registerContextCallback is public, and every extra call adds another listener; the injected4
 * guard still limits injection to one pass.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.FeedbackInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeedbackActivityBase extends BaseActivity {
    public boolean injected4 = false;

    public FeedbackActivityBase() {
        registerContextCallback();
    }

    public final void registerContextCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                FeedbackActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Extra listeners or calls stop here once injection has begun.
        if (this.injected4) {
            return;
        }
        // The flag is set ahead of the injector call.
        this.injected4 = true;
        ((FeedbackInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
}
