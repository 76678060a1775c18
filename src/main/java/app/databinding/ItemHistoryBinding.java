/*
 * Wraps a history list item whose root is a ConstraintLayout and exposes only that root. inflate
 * creates the item and passes it to bind, and bind passes it to the constructor, which does no id
 * lookups. A binding is therefore returned whatever children the layout has.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout item_history, written by hand like the other bindings: views found by id.
 */
public final class ItemHistoryBinding {
  public final ConstraintLayout root;

  private ItemHistoryBinding(View rootView) {
    // This cast is the one check the binding makes; a root of another class throws
    // ClassCastException.
    this.root = (ConstraintLayout) rootView;
  }

  private static <T extends View> T find(View rootView, int id) {
    // find returns the descendant with the given id, or throws NullPointerException with the
    // package:id/name of the missing id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static ItemHistoryBinding bind(View rootView) {
    return new ItemHistoryBinding(rootView);
  }

  public static ItemHistoryBinding inflate(LayoutInflater inflater) {
    // With a null parent the item's layout_ attributes are dropped and the view starts detached.
    return inflate(inflater, null, false);
  }

  public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but stays detached unless attachToParent is set,
    // and a null parent with that flag throws.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
