/*
 * Looks up the views of the themed_dialog layout and holds them as final fields. inflate builds
 * the view without attaching it, adds it to the parent only on request, then hands it to bind. The
 * constructor casts the root to LinearLayout and fetches each child through find, which throws at
 * once on an absent id, so a built binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout themed_dialog, written by hand like the other bindings: views found by id.
 */
public final class ThemedDialogBinding {
  public final LinearLayout root;

  public final LinearLayout dialogLayout;

  public final TextView titleText;

  public final TextView messageText;

  public final Button btnAllow;

  /** BarCodeCreatedActivity's name for btnAllow. */
  public final Button allowButton;

  private ThemedDialogBinding(View rootView) {
    this.root = (LinearLayout) rootView;
    // The root itself serves as dialogLayout; both fields name the same LinearLayout.
    this.dialogLayout = root;
    this.titleText = find(rootView, R.id.titleText);
    this.messageText = find(rootView, R.id.messageText);
    this.btnAllow = find(rootView, R.id.btnAllow);
    // The same Button as btnAllow, not a second lookup.
    this.allowButton = btnAllow;
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static ThemedDialogBinding bind(View rootView) {
    return new ThemedDialogBinding(rootView);
  }

  public static ThemedDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent, attachToParent must stay false, since a true value would call addView on
    // null.
    return inflate(inflater, null, false);
  }

  public static ThemedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.themed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
