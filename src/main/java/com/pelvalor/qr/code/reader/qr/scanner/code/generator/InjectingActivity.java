/*
 * Activity base that runs Hilt member injection once the activity's context becomes available. The
 * constructor registers a context-available listener that calls inject, and the injected flag
 * turns any later inject call into a no-op.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator;

import android.content.Context;

import app.callbacks.LocationActivity;
import app.callbacks.LocationActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.scanner2.LocationPermissionActivity;

public abstract class InjectingActivity
    extends LocationPermissionActivity {

  /**
   * Set before the component call, so a repeated inject never injects twice.
   */
  public boolean injected = false;

  public InjectingActivity() {
    setupInjection();
  }

  private void setupInjection() {
    // Registered in the constructor, so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Injects this activity through its generated component, only once.
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((LocationActivityInjector) ((GeneratedComponentManager) UnsafeCasts
          .unsafeCast(this)).generatedComponent()).injectLocationActivity((LocationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

}
