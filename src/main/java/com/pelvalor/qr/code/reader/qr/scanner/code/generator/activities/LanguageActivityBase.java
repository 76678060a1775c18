package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import base.InjectableActivity;

import app.tabs.LanguageInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only LanguageActivity may extend this, because inject() casts this to it and the cast throws
 * ClassCastException otherwise.
 */
public abstract class LanguageActivityBase extends InjectableActivity {
    public boolean injected = false;

    public LanguageActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                LanguageActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so repeat or re-entrant calls return early and injection runs
        // once.
        this.injected = true;
        ((LanguageInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectLanguageActivity((LanguageActivity) UnsafeCasts.unsafeCast(this));
    }
}
