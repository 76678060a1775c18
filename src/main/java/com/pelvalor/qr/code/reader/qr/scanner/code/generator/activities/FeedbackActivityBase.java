package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Context;

import callbacks.BaseActivity;

import app.tabs.FeedbackInjector;

import d.OnContextAvailableListener;

import l7.UnsafeCasts;
import l7.c_2;

/**
 * Only FeedbackActivity may extend this, because inject() casts this to it and the cast throws
 * ClassCastException otherwise.
 */
public abstract class FeedbackActivityBase extends BaseActivity {
    public boolean injected4 = false;

    public FeedbackActivityBase() {
        registerContextCallback();
    }

    public final void registerContextCallback() {
        M(new OnContextAvailableListener() {
            @Override // d.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                FeedbackActivityBase.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected4) {
            return;
        }
        // Set before injecting, so repeat or re-entrant calls return early and injection runs a
        // single time.
        this.injected4 = true;
        ((FeedbackInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectFeedbackActivity((FeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
}
