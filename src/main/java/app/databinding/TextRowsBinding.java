/*
 * Inflates or wraps the camera permission dialog, a LinearLayout with an allow control and heading
 * and info texts. inflate loads dialog_camera_permission, optionally attaches it, and calls bind.
 * bind finds the three TextViews in order and throws an exception naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class TextRowsBinding {
  public final LinearLayout root;

  public final TextView textOne;

  public final LinearLayout layout;

  public final TextView textThree;

  public final TextView textTwo;

  /**
   * bind supplies the same root view as both root and layout.
   */
  public TextRowsBinding(LinearLayout root, TextView textOne, LinearLayout layout, TextView textTwo, TextView textThree) {
    this.root = root;
    this.textOne = textOne;
    this.layout = layout;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  public static TextRowsBinding bind(View rootView) {
    // i is updated before each lookup. For example, with btnAllow present but textViewInfo absent,
    // i holds textViewInfo when the throw is reached. Note that btnAllow is bound as a TextView.
    int i = R.id.btnAllow;
    TextView textOne = ViewBindings.findChildViewById(rootView, R.id.btnAllow);
    if (textOne != null) {
      LinearLayout layout = (LinearLayout) rootView;
      i = R.id.textViewHeading;
      TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.textViewHeading);
      if (textTwo != null) {
        i = R.id.textViewInfo;
        TextView textThree = ViewBindings.findChildViewById(rootView, R.id.textViewInfo);
        if (textThree != null) {
          return new TextRowsBinding((LinearLayout) rootView, textOne, layout, textTwo, textThree);
        }
      }
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }

  public static TextRowsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextRowsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return this.root;
  }
}
