package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.InjectableFragment;

import app.tabs.ComponentInjector;
import app.tabs.HomeTabsFragment;

import f7.a_2;

import j7.f_2;

import l7.Preconditions;
import l7.UnsafeCasts;
import l7.c_2;

/**
 * inject() casts this to HomeTabsFragment, so that is the only subclass this base supports.
 */
public abstract class HiltFragmentBase extends InjectableFragment {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFallback;
    public boolean injected = false;

    /**
     * The wrapper and fallback flag are set together, only on first use, and then reused.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.z(), this);
            this.disableGetContextFallback = a_2.a(super.z());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater H0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.H0(bundle);
        return onGetLayoutInflater.cloneInContext(f_2.d(onGetLayoutInflater, this));
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // Both onAttach overloads may run for one attach, and this flag keeps injection to one
        // call.
        this.injected = true;
        ((ComponentInjector) ((c_2) UnsafeCasts.unsafeCast(this)).c()).injectHomeTabsFragment((HomeTabsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, or when the existing wrapper maps back to this same
        // activity. Per its message, retained fragments are not supported.
        Preconditions.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context z() {
        // Without a host context this returns null unless disableGetContextFallback is set.
        if (super.z() == null && !this.disableGetContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
