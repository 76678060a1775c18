package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import callbacks.BaseActivity;

import app.tabs.SplashInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only SplashActivity may extend this, because inject() casts this to it and the cast throws
 * ClassCastException otherwise.
 */
public abstract class SplashActivityBase extends BaseActivity {
    public boolean injected9 = false;

    public SplashActivityBase() {
        registerContextCallback();
    }

    private void registerContextCallback() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                SplashActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected9) {
            return;
        }
        // Set before injecting, so repeat or re-entrant calls return early and injection runs
        // once.
        this.injected9 = true;
        ((SplashInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectSplashActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
    }
}
