/*
 * Injects MainHomeLauncherActivity once it has its context. The constructor registers a
 * context-available listener that runs inject. inject reads the generated component through
 * GeneratedComponentManager, treats it as a MainHomeLauncherInjector and injects this instance
 * cast to the subclass. A cast failure surfaces as a ClassCastException.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.BaseActivity;

import app.tabs.MainHomeLauncherInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainHomeLauncherActivityBase extends BaseActivity {
    public boolean injected = false;

    public MainHomeLauncherActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                MainHomeLauncherActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag keeps injection to one pass per instance.
        if (this.injected) {
            return;
        }
        // The flag is marked first, so a nested call made during injection returns early.
        this.injected = true;
        ((MainHomeLauncherInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MainHomeLauncherActivity) UnsafeCasts.unsafeCast(this));
    }
}
