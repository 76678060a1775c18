/*
 * Gives a fragment a wrapped Hilt context and injects it when it attaches. Both onAttach overloads
 * lazily build the wrapper through ensureContextWrapper and then call inject, which is guarded by
 * a flag and injects this fragment as a HomeTabsFragment. getContext and onGetLayoutInflater
 * return wrapped contexts, so callers and inflated views see the wrapper instead of the raw host
 * context.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks.BaseFragment;

import app.tabs.ComponentInjector;
import app.tabs.HomeTabsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseFragment {
    /**
     * The wrapper is built on the first attach or getContext call and then reused, so it stays
     * bound to the first host activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built; false until then.
     */
    public boolean disableGetContextFallback;
    public boolean injected = false;

    /**
     * Builds the wrapper and reads the flag only once. Later calls keep the first wrapper, even if
     * super.getContext() has changed.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned over a new wrapper, so views inflated by this fragment get a
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void inject() {
        // The framework's onAttach(Context) can also call the Activity overload, so both paths
        // reach inject. The flag keeps injection to one pass.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ComponentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HomeTabsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if an earlier wrapper belongs to a different activity, so a
        // fragment cannot be re-attached to a new host with stale bindings.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public Context getContext() {
        // Returns null while detached unless the fallback flag was set on an earlier attach.
        // Before any attach the flag is false, so the result is null.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        }
        // When detached with the flag set, the wrapper kept from the earlier attach is returned.
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
