/*
 * Inflates or wraps the camera settings dialog, a LinearLayout with three text views, and holds
 * those views in fields. inflate loads dialog_camera_settings, optionally adds it to the parent,
 * and calls bind. bind finds the texts in order and throws an exception naming the first missing
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class LinearTextsBinding {
  public final LinearLayout innerLayout;

  public final LinearLayout root;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  /**
   * bind passes the same root view as both root and innerLayout.
   */
  public LinearTextsBinding(LinearLayout root, LinearLayout innerLayout, TextView textOne, TextView textTwo, TextView textThree) {
    this.root = root;
    this.innerLayout = innerLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  public static LinearTextsBinding bind(View rootView) {
    // The cast runs before any lookup. So a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view message.
    LinearLayout innerLayout = (LinearLayout) rootView;
    int i = R.id.openSettings;
    TextView textOne = ViewBindings.findChildViewById(rootView, R.id.openSettings);
    if (textOne != null) {
      i = R.id.settingsTitle;
      TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.settingsTitle);
      if (textTwo != null) {
        i = R.id.textViewFu;
        TextView textThree = ViewBindings.findChildViewById(rootView, R.id.textViewFu);
        if (textThree != null) {
          return new LinearTextsBinding((LinearLayout) rootView, innerLayout, textOne, textTwo, textThree);
        }
      }
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }

  public static LinearTextsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearTextsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView rather than by the inflater, so a null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.dialog_camera_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
