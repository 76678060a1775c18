package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import base.InjectableActivity;

import app.tabs.CreateBarCodeInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only CreateBarCodeActivity may extend this, because inject() casts this to it and the cast
 * throws ClassCastException otherwise.
 */
public abstract class CreateBarCodeActivityBase extends InjectableActivity {
    public boolean injected = false;

    public CreateBarCodeActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                CreateBarCodeActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // Set ahead of the injector call, so repeat or re-entrant calls return early and injection
        // runs once.
        this.injected = true;
        ((CreateBarCodeInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectCreateBarCodeActivity((CreateBarCodeActivity) UnsafeCasts.unsafeCast(this));
    }
}
