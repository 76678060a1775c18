/*
 * Binds the rating dialog: a LinearLayout root holding a RatingBar and a Button. inflate creates
 * the tree and calls bind, and bind passes it to the constructor, which resolves both children
 * through find. A missing child throws NullPointerException, so a returned binding has both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout rate_dialog (the settings tab's rating dialog), written by hand like the other
 * bindings: views found by id.
 */
public final class RateDialogBinding {
  public final LinearLayout root;

  /**
   * rating must be a RatingBar or a subclass, because find's result is cast at this field's
   * assignment.
   */
  public final RatingBar rating;

  public final Button button;

  private RateDialogBinding(View rootView) {
    this.root = (LinearLayout) rootView;
    // rating is looked up first, so if both views are missing the exception names rating.
    this.rating = find(rootView, R.id.rating);
    this.button = find(rootView, R.id.button);
  }

  private static <T extends View> T find(View rootView, int id) {
    // The search covers rootView's descendants, not rootView itself, and the message uses the
    // package:id/name form from getResourceName.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static RateDialogBinding bind(View rootView) {
    return new RateDialogBinding(rootView);
  }

  public static RateDialogBinding inflate(LayoutInflater inflater) {
    // With no parent the dialog root is detached, and its layout_ attributes from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  public static RateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false defers attaching to addView, which runs
    // only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
