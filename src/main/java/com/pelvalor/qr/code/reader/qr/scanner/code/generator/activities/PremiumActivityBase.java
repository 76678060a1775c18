package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import callbacks.BaseActivity;

import app.tabs.PremiumInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only PremiumActivity may extend this, because inject() casts this to it and the cast throws
 * ClassCastException otherwise.
 */
public abstract class PremiumActivityBase extends BaseActivity {
    public boolean injected5 = false;

    public PremiumActivityBase() {
        registerContextCallback();
    }

    private void registerContextCallback() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                PremiumActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected5) {
            return;
        }
        // Set before injecting, so repeat or re-entrant calls return early and injection runs
        // once.
        this.injected5 = true;
        ((PremiumInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectPremiumActivity((PremiumActivity) UnsafeCasts.unsafeCast(this));
    }
}
