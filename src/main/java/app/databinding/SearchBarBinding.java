/*
 * Binds a layout whose ConstraintLayout root holds a text input, positive and negative buttons,
 * two images, several linear containers and a FragmentContainerView. bind resolves each child by
 * resource ID in a fixed order and throws, naming the first one that is absent; otherwise it
 * builds the binding. The inflate methods create the layout and then call bind. Six getters return
 * fields under other names, so code using either name works on the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class SearchBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayer;
  @NonNull
  public final AppCompatImageView buttonSplit;
  @NonNull
  public final ConstraintLayout containerMain;
  @NonNull
  public final AppCompatEditText inputField;
  @NonNull
  public final AppCompatButton negativeButton;
  @NonNull
  public final AppCompatButton positiveButton;
  @NonNull
  public final AppCompatImageView profileImage;
  @NonNull
  public final LinearLayout profileLayer;
  /**
   * Found under R.id.map; the binding holds only the container view, not any fragment placed in
   * it.
   */
  @NonNull
  public final FragmentContainerView profileViewContainer;
  /**
   * Found under R.id.mapTitle and returned by getTitle.
   */
  @NonNull
  public final AppCompatTextView textViewFu;
  @NonNull
  public final LinearLayout textViewLayer;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonLayer,
      @NonNull AppCompatImageView buttonSplit, @NonNull ConstraintLayout containerMain,
      @NonNull AppCompatEditText inputField, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatImageView profileImage,
      @NonNull LinearLayout profileLayer,
      @NonNull FragmentContainerView profileViewContainer, @NonNull AppCompatTextView textViewFu,
      @NonNull LinearLayout textViewLayer) {
    this.rootView = rootView;
    this.buttonLayer = buttonLayer;
    this.buttonSplit = buttonSplit;
    this.containerMain = containerMain;
    this.inputField = inputField;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.profileImage = profileImage;
    this.profileLayer = profileLayer;
    this.profileViewContainer = profileViewContainer;
    this.textViewFu = textViewFu;
    this.textViewLayer = textViewLayer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The views under the names their callers use.
  @NonNull public LinearLayout getBannerContainer() { return buttonLayer; }
  @NonNull public AppCompatImageView getImage() { return buttonSplit; }
  /**
   * getPanel returns the root itself, the same object getRoot returns.
   */
  @NonNull public ConstraintLayout getPanel() { return containerMain; }
  @NonNull public AppCompatEditText getInput() { return inputField; }
  @NonNull public AppCompatImageView getIcon() { return profileImage; }
  @NonNull public AppCompatTextView getTitle() { return textViewFu; }

  /**
   * Each ID goes into id before its lookup. A null result breaks out of the labeled block with id
   * still naming that view, and the code after the block turns it into the error.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLayer;
      LinearLayout buttonLayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayer == null) {
        break missingId;
      }

      id = R.id.buttonSplit;
      AppCompatImageView buttonSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSplit == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a ConstraintLayout throws ClassCastException here,
      // after buttonLayer and buttonSplit are found.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      // The EditText is found under R.id.input and stored as inputField, which getInput returns.
      id = R.id.input;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The ID constant is R.id.negativeButotn; the field and constructor use negativeButton.
      id = R.id.negativeButotn;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileLayer;
      LinearLayout profileLayer = ViewBindings.findChildViewById(rootView, id);
      if (profileLayer == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView profileViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileViewContainer == null) {
        break missingId;
      }

      id = R.id.mapTitle;
      AppCompatTextView textViewFu = ViewBindings.findChildViewById(rootView, id);
      if (textViewFu == null) {
        break missingId;
      }

      id = R.id.textViewLayer;
      LinearLayout textViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayer == null) {
        break missingId;
      }

      return new SearchBarBinding((ConstraintLayout) rootView, buttonLayer, buttonSplit,
          containerMain, inputField, negativeButton, positiveButton, profileImage, profileLayer,
          profileViewContainer, textViewFu, textViewLayer);
    }
    // Example: if positiveButton is absent, id is R.id.positiveButton and the message ends in
    // id/positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so layout params on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only shapes layout params here, and attaching
    // happens in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound after any attach, so the returned binding is the same either way.
    return bind(root);
  }
}
