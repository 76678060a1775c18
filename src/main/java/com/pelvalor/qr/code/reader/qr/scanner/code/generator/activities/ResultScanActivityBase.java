package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import app.callbacks.LocationActivity;

import app.tabs.ResultScanInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only ResultScanActivity may extend this, because inject() casts this to it and the cast throws
 * ClassCastException for any other subclass.
 */
public abstract class ResultScanActivityBase extends LocationActivity {
    public boolean injected6 = false;

    public ResultScanActivityBase() {
        setupInjection();
    }

    private void setupInjection() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ResultScanActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected6) {
            return;
        }
        // Set before the injector call, so repeat or re-entrant calls return early and injection
        // runs once.
        this.injected6 = true;
        ((ResultScanInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectResultScanActivity((ResultScanActivity) UnsafeCasts.unsafeCast(this));
    }
}
