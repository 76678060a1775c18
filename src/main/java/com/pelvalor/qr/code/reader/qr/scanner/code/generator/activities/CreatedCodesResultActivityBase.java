package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import base.InjectableActivity;

import app.tabs.CreatedCodesResultInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only CreatedCodesResultActivity may extend this, because inject() casts this to it and the cast
 * throws ClassCastException for other subclasses.
 */
public abstract class CreatedCodesResultActivityBase extends InjectableActivity {
    public boolean injected = false;

    public CreatedCodesResultActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                CreatedCodesResultActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the injector call, so a second or re-entrant call returns early and injection
        // happens once.
        this.injected = true;
        ((CreatedCodesResultInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectCreatedCodesResultActivity((CreatedCodesResultActivity) UnsafeCasts.unsafeCast(this));
    }
}
