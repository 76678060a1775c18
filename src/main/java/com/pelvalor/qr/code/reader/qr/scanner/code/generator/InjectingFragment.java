/*
 * Fragment base that wraps its host context in a Hilt fragment-component context and injects its
 * members once on attach. ensureContext builds the wrapper lazily and caches it, and getContext
 * and onGetLayoutInflater both expose that wrapper instead of the raw host context. Both onAttach
 * overloads first ensure the wrapper exists and then inject. The Activity overload also rejects a
 * second attach to a different activity.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks.BaseFragment;
import app.callbacks.FragmentCallback;
import app.callbacks.ScannerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingFragment
    extends BaseFragment {

  public boolean injected = false;
  /**
   * Built on the first ensureContext call and kept for the life of this fragment instance.
   */
  public ContextWrapper componentContext;
  /**
   * True when the get-context fix flag is disabled; getContext then keeps returning the cached
   * wrapper even after the host context is gone.
   */
  public boolean hasParentContext;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Re-wraps the inflater so that views are inflated with this fragment's component context.
    LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public Context getContext() {
    // With the fix enabled and no host context, for example before attach, callers get null rather
    // than a wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    // The component context wrapper is created only once.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(),
          this);
      // The flag is read once, from the host context that was current when the wrapper was
      // created.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((FragmentCallback) ((GeneratedComponentManager) UnsafeCasts
          .unsafeCast(this)).generatedComponent()).inject((ScannerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A cached wrapper bound to another activity means this instance was reattached elsewhere, so
    // the check throws IllegalStateException instead of keeping a stale component.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    // The injected flag makes repeated attaches skip injection.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }
}
