/*
 * Binds a form layout with a ConstraintLayout root that holds an image, a text input, an add
 * button, a check box, a top bar and several containers. bind finds each child by resource ID and
 * throws, naming the first one that is absent. The inflate methods create the layout and pass its
 * root to bind. Six extra fields alias views already held, so code using either set of names works
 * on the same objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonEdit;
  @NonNull
  public final LinearLayout buttonLayer;
  @NonNull
  public final ConstraintLayout containerProImg;
  @NonNull
  public final AppCompatButton buttonAdd;
  @NonNull
  public final CheckBox check;
  @NonNull
  public final ConstraintLayout containerMain;
  @NonNull
  public final AppCompatEditText inputField;
  /**
   * Found under R.id.detailView, not under an ID matching the field name.
   */
  @NonNull
  public final LinearLayout layerSlider;
  @NonNull
  public final TextView firstTouch;
  /**
   * Found under R.id.viewToolbar; header aliases it.
   */
  @NonNull
  public final ConstraintLayout layerGp;

  // CreateBarCodeActivity's names for the same views
  @NonNull
  public final AppCompatEditText input;
  @NonNull
  public final AppCompatButton submitButton;
  @NonNull
  public final ImageView image;
  @NonNull
  public final ConstraintLayout header;
  @NonNull
  public final ConstraintLayout footerContainer;
  @NonNull
  public final LinearLayout flAdplaceholder;

  private ProfileFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonEdit,
      @NonNull LinearLayout buttonLayer, @NonNull ConstraintLayout containerProImg,
      @NonNull AppCompatButton buttonAdd, @NonNull CheckBox check,
      @NonNull ConstraintLayout containerMain, @NonNull AppCompatEditText inputField,
      @NonNull LinearLayout layerSlider, @NonNull TextView firstTouch,
      @NonNull ConstraintLayout layerGp) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.buttonLayer = buttonLayer;
    this.containerProImg = containerProImg;
    this.buttonAdd = buttonAdd;
    this.check = check;
    this.containerMain = containerMain;
    this.inputField = inputField;
    this.layerSlider = layerSlider;
    this.firstTouch = firstTouch;
    this.layerGp = layerGp;
    // The aliases take the constructor's arguments rather than new lookups, so each one is the
    // same instance as its counterpart, and both are final.
    this.input = inputField;
    this.submitButton = buttonAdd;
    this.image = buttonEdit;
    this.header = layerGp;
    this.footerContainer = containerProImg;
    this.flAdplaceholder = buttonLayer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ID is written to id before each lookup, so a break from the labeled block leaves id naming
   * the view that was not found. Reaching the end of the block means every view was found, and the
   * method returns there.
   */
  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonEdit;
      ImageView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonLayer;
      LinearLayout buttonLayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayer == null) {
        break missingId;
      }

      id = R.id.containerProImg;
      ConstraintLayout containerProImg = ViewBindings.findChildViewById(rootView, id);
      if (containerProImg == null) {
        break missingId;
      }

      // The ID constant is R.id.button_add, while the field is buttonAdd.
      id = R.id.button_add;
      AppCompatButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException once the five lookups before it pass.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.inputField;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.detailView;
      LinearLayout layerSlider = ViewBindings.findChildViewById(rootView, id);
      if (layerSlider == null) {
        break missingId;
      }

      id = R.id.firstTouch;
      TextView firstTouch = ViewBindings.findChildViewById(rootView, id);
      if (firstTouch == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      ConstraintLayout layerGp = ViewBindings.findChildViewById(rootView, id);
      if (layerGp == null) {
        break missingId;
      }

      return new ProfileFormBinding((ConstraintLayout) rootView, buttonEdit, buttonLayer,
          containerProImg, buttonAdd, check, containerMain, inputField, layerSlider, firstTouch,
          layerGp);
    }
    // For a missing check box, the message ends in id/check, the resource name getResourceName
    // gives for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root keeps no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching is done by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
