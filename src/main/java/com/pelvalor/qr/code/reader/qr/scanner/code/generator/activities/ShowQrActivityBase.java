package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;

import app.tabs.ShowQrInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only ShowQrActivity may extend this, because inject() casts this to it and the cast throws
 * ClassCastException otherwise.
 */
public abstract class ShowQrActivityBase extends LocationActivity {
    public boolean injected7 = false;

    public ShowQrActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ShowQrActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected7) {
            return;
        }
        // Set before injecting, so repeat or re-entrant calls return early and injection runs
        // once.
        this.injected7 = true;
        ((ShowQrInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectShowQrActivity((ShowQrActivity) UnsafeCasts.unsafeCast(this));
    }
}
