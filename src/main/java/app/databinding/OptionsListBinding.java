package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Typed references for options_list: four row layouts, each paired with a CheckBox, plus title
 * texts and an input field. All of them are non-null once bind returns.
 */
public final class OptionsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonOne;
  @NonNull
  public final CheckBox checkOne;
  @NonNull
  public final ImageView iconOne;
  @NonNull
  public final LinearLayout buttonThree;
  @NonNull
  public final CheckBox checkThree;
  @NonNull
  public final AppCompatTextView buttonTitleOne;
  @NonNull
  public final ConstraintLayout containerMain;
  @NonNull
  public final AppCompatEditText inputField;
  @NonNull
  public final LinearLayout buttonFour;
  @NonNull
  public final CheckBox checkFour;
  @NonNull
  public final LinearLayout buttonTwo;
  @NonNull
  public final CheckBox checkTwo;
  @NonNull
  public final AppCompatTextView buttonTitleTwo;
  @NonNull
  public final AppCompatTextView buttonTitleThree;
  @NonNull
  public final ConstraintLayout layerEditText;
  @NonNull
  public final TextView textViewFu;
  @NonNull
  public final AppCompatTextView textViewTwo;

  private OptionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonOne, @NonNull CheckBox checkOne, @NonNull ImageView iconOne,
      @NonNull LinearLayout buttonThree, @NonNull CheckBox checkThree,
      @NonNull AppCompatTextView buttonTitleOne, @NonNull ConstraintLayout containerMain,
      @NonNull AppCompatEditText inputField, @NonNull LinearLayout buttonFour,
      @NonNull CheckBox checkFour, @NonNull LinearLayout buttonTwo, @NonNull CheckBox checkTwo,
      @NonNull AppCompatTextView buttonTitleTwo, @NonNull AppCompatTextView buttonTitleThree,
      @NonNull ConstraintLayout layerEditText, @NonNull TextView textViewFu,
      @NonNull AppCompatTextView textViewTwo) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.checkOne = checkOne;
    this.iconOne = iconOne;
    this.buttonThree = buttonThree;
    this.checkThree = checkThree;
    this.buttonTitleOne = buttonTitleOne;
    this.containerMain = containerMain;
    this.inputField = inputField;
    this.buttonFour = buttonFour;
    this.checkFour = checkFour;
    this.buttonTwo = buttonTwo;
    this.checkTwo = checkTwo;
    this.buttonTitleTwo = buttonTitleTwo;
    this.buttonTitleThree = buttonTitleThree;
    this.layerEditText = layerEditText;
    this.textViewFu = textViewFu;
    this.textViewTwo = textViewTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOne;
      LinearLayout buttonOne = ViewFinder.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      // The check boxes map to ids as written: checkOne to check_one, checkThree to check_two,
      // checkFour to check_three, checkTwo to check_Four. A field's number does not tell which id
      // it holds.
      id = R.id.check_one;
      CheckBox checkOne = ViewFinder.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewFinder.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      LinearLayout buttonThree = ViewFinder.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.check_two;
      CheckBox checkThree = ViewFinder.findChildViewById(rootView, id);
      if (checkThree == null) {
        break missingId;
      }

      id = R.id.buttonTitleOne;
      AppCompatTextView buttonTitleOne = ViewFinder.findChildViewById(rootView, id);
      if (buttonTitleOne == null) {
        break missingId;
      }

      // The root is containerMain. If the root is not a ConstraintLayout, the cast throws before
      // the remaining lookups run.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      // id must be set before the lookup so the failure message names this view if it is absent.
      id = 2131296758;
      AppCompatEditText inputField = ViewFinder.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      LinearLayout buttonFour = ViewFinder.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.check_three;
      CheckBox checkFour = ViewFinder.findChildViewById(rootView, id);
      if (checkFour == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      LinearLayout buttonTwo = ViewFinder.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.check_Four;
      CheckBox checkTwo = ViewFinder.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.buttonTitleTwo;
      AppCompatTextView buttonTitleTwo = ViewFinder.findChildViewById(rootView, id);
      if (buttonTitleTwo == null) {
        break missingId;
      }

      id = R.id.buttonTitleThree;
      AppCompatTextView buttonTitleThree = ViewFinder.findChildViewById(rootView, id);
      if (buttonTitleThree == null) {
        break missingId;
      }

      id = 2131297203;
      ConstraintLayout layerEditText = ViewFinder.findChildViewById(rootView, id);
      if (layerEditText == null) {
        break missingId;
      }

      id = 2131297251;
      TextView textViewFu = ViewFinder.findChildViewById(rootView, id);
      if (textViewFu == null) {
        break missingId;
      }

      id = 2131297297;
      AppCompatTextView textViewTwo = ViewFinder.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      // The arguments include four LinearLayout, four CheckBox and four AppCompatTextView values.
      // Arguments of the same type can be swapped without a compile error, so keep this list in
      // constructor parameter order.
      return new OptionsListBinding((ConstraintLayout) rootView, buttonOne, checkOne, iconOne,
          buttonThree, checkThree, buttonTitleOne, containerMain, inputField, buttonFour,
          checkFour, buttonTwo, checkTwo, buttonTitleTwo, buttonTitleThree, layerEditText,
          textViewFu, textViewTwo);
    }
    // Converts the last assigned id to its resource name for the message. The exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches only on request, so bind always receives the layout root.
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
