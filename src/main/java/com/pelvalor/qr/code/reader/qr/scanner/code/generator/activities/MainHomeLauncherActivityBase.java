package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import base.InjectableActivity;

import app.tabs.MainHomeLauncherInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only MainHomeLauncherActivity may extend this, because inject() casts this to it and the cast
 * throws ClassCastException for other subclasses.
 */
public abstract class MainHomeLauncherActivityBase extends InjectableActivity {
    public boolean injected = false;

    public MainHomeLauncherActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                MainHomeLauncherActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // Set ahead of the injector call, so a repeat or re-entrant call returns early and
        // injection happens once.
        this.injected = true;
        ((MainHomeLauncherInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectMainHomeLauncherActivity((MainHomeLauncherActivity) UnsafeCasts.unsafeCast(this));
    }
}
