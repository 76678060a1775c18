/*
 * Binds the favorites screen: a LinearLayout root with a title, a list and a not-found text.
 * inflate builds the tree and hands it to bind, which passes it to the constructor. The
 * constructor resolves each child through find, which throws at the first missing id, so no
 * binding exists with a null child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout fragment_favorites, written by hand like the other bindings: views found by id.
 */
public final class FragmentFavoritesBinding {
  public final LinearLayout root;

  public final LinearLayout container;

  public final TextView titleText;

  public final RecyclerView mRecyclerview;

  public final TextView notFound;

  private FragmentFavoritesBinding(View rootView) {
    this.root = (LinearLayout) rootView;
    // container is the root object itself and is not looked up by id, so it cannot fail.
    this.container = root;
    this.titleText = find(rootView, R.id.titleText);
    this.mRecyclerview = find(rootView, R.id.mRecyclerview);
    this.notFound = find(rootView, R.id.notFound);
  }

  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned, so a view of the wrong class fails with
    // ClassCastException at that assignment rather than here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static FragmentFavoritesBinding bind(View rootView) {
    return new FragmentFavoritesBinding(rootView);
  }

  public static FragmentFavoritesBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params to the root while false keeps the
    // root detached; the root is attached below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
