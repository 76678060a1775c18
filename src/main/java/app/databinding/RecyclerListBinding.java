/*
 * Binds a list screen layout whose ConstraintLayout root holds back and filter images, a search
 * icon and text field, a header, detail views and a RecyclerView. bind looks up each child by
 * resource ID in turn and throws, naming the first one that is absent. Otherwise it hands all the
 * views to the private constructor, whose final fields keep them. The inflate methods build the
 * layout and then call bind on its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;
  @NonNull
  public final ImageView buttonFilter;
  @NonNull
  public final ConstraintLayout containerMain;
  @NonNull
  public final LinearLayout detailView;
  @NonNull
  public final TextView detailsTextView;
  @NonNull
  public final ImageView imageView;
  /**
   * recycler is the RecyclerView; the field recyclerView holds a LinearLayout.
   */
  @NonNull
  public final RecyclerView recycler;
  @NonNull
  public final LinearLayout recyclerView;
  @NonNull
  public final LinearLayout recyclerViewIten;
  @NonNull
  public final ImageView searchIcon;
  @NonNull
  public final EditText searchView;
  @NonNull
  public final TextView textViewFiFive;
  /**
   * Found under R.id.headerLayer, not under an ID matching the field name.
   */
  @NonNull
  public final ConstraintLayout textViewLayer;

  /**
   * Private, so the only way to build one is bind, after every lookup has returned a view.
   */
  private RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonFilter,
      @NonNull ConstraintLayout containerMain, @NonNull LinearLayout detailView,
      @NonNull TextView detailsTextView, @NonNull ImageView imageView,
      @NonNull RecyclerView recycler, @NonNull LinearLayout recyclerView,
      @NonNull LinearLayout recyclerViewIten, @NonNull ImageView searchIcon,
      @NonNull EditText searchView, @NonNull TextView textViewFiFive,
      @NonNull ConstraintLayout textViewLayer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonFilter = buttonFilter;
    this.containerMain = containerMain;
    this.detailView = detailView;
    this.detailsTextView = detailsTextView;
    this.imageView = imageView;
    this.recycler = recycler;
    this.recyclerView = recyclerView;
    this.recyclerViewIten = recyclerViewIten;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.textViewFiFive = textViewFiFive;
    this.textViewLayer = textViewLayer;
  }

  /**
   * The root is the same object as containerMain.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A labeled block lets any failed check jump past the return to the error code. id is set just
   * before each lookup, so after a jump it holds the ID that returned null.
   */
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      ImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      // No lookup for the root: it is cast, which throws ClassCastException for any other view
      // type, after the back and filter images are found.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.detailView;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic lookup is cast to the variable's type, so a view of another type under this ID
      // fails with ClassCastException rather than returning null.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LinearLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIten;
      LinearLayout recyclerViewIten = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIten == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textViewFiFive;
      TextView textViewFiFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiFive == null) {
        break missingId;
      }

      id = R.id.headerLayer;
      ConstraintLayout textViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayer == null) {
        break missingId;
      }

      return new RecyclerListBinding((ConstraintLayout) rootView, buttonBack, buttonFilter,
          containerMain, detailView, detailsTextView, imageView, recycler, recyclerView,
          recyclerViewIten, searchIcon, searchView, textViewFiFive, textViewLayer);
    }
    // Example: if searchView is absent, id is R.id.searchView and the message ends in
    // id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only builds layout params for it. The addView below
    // attaches when asked and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
