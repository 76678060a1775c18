/*
 * Binds a layout whose ConstraintLayout root holds four row layouts, four check boxes, an icon, a
 * text input, a top bar and several labels. The inflate methods create the layout and hand its
 * root to bind. bind looks up each child by resource ID, stops at the first one that is absent and
 * throws with its resource name; otherwise it passes all the views to the private constructor. The
 * constructor stores many views twice, once under a layout-derived field and once under the name
 * the feedback screen uses, so both names refer to the same view object.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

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
  /**
   * Field numbers and ID numbers differ for the check boxes. checkThree is found under
   * R.id.check_two, checkFour under check_three and checkTwo under check_Four. The aliases follow
   * the fields, not the IDs.
   */
  @NonNull
  public final CheckBox checkThree;
  @NonNull
  public final AppCompatTextView buttonTitleOne;
  @NonNull
  public final ConstraintLayout containerMain;
  /**
   * Found under R.id.issuesInput and aliased as issuesBox.
   */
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
  /**
   * Found under R.id.viewToolbar and aliased as panel.
   */
  @NonNull
  public final ConstraintLayout layerEditText;
  @NonNull
  public final TextView textViewFu;
  /**
   * Found under R.id.textViewPrompt and aliased as labelFive.
   */
  @NonNull
  public final AppCompatTextView textViewTwo;

  // The names the feedback screen uses: each row holds its check box (rowOne = app crash,
  // rowTwo = camera, rowThree = other, rowFour = scan), issuesBox is the text of "other",
  // panel the top bar, labelOne cancels, labelThree submits, labelFive is the prompt.
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ConstraintLayout panel;
  @NonNull
  public final LinearLayout rowOne;
  @NonNull
  public final LinearLayout rowTwo;
  @NonNull
  public final LinearLayout rowThree;
  @NonNull
  public final LinearLayout rowFour;
  @NonNull
  public final CheckBox appCrashCheckbox;
  @NonNull
  public final CheckBox cameraIssueCheckbox;
  @NonNull
  public final CheckBox otherIssuesCheckbox;
  @NonNull
  public final CheckBox scanIssueCheckbox;
  @NonNull
  public final AppCompatEditText issuesBox;
  @NonNull
  public final AppCompatTextView labelOne;
  @NonNull
  public final AppCompatTextView labelThree;
  @NonNull
  public final AppCompatTextView labelFive;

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
    // The aliases are set last from the same arguments, so no second lookup happens and each pair
    // shares one view instance; both are final, so they stay in step.
    this.container = containerMain;
    this.panel = layerEditText;
    this.rowOne = buttonOne;
    this.rowTwo = buttonTwo;
    this.rowThree = buttonThree;
    this.rowFour = buttonFour;
    this.appCrashCheckbox = checkOne;
    this.cameraIssueCheckbox = checkThree;
    this.otherIssuesCheckbox = checkFour;
    this.scanIssueCheckbox = checkTwo;
    this.issuesBox = inputField;
    this.labelOne = buttonTitleOne;
    this.labelThree = buttonTitleThree;
    this.labelFive = textViewTwo;
  }

  /**
   * Returns the root passed to bind, which is also the object held in container and containerMain.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. The first one that returns null breaks out with id still set to
   * that view's ID, so only the first absent view is named even when several are absent.
   */
  @NonNull
  public static OptionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOne;
      LinearLayout buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.check_one;
      CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      LinearLayout buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.check_two;
      CheckBox checkThree = ViewBindings.findChildViewById(rootView, id);
      if (checkThree == null) {
        break missingId;
      }

      id = R.id.buttonTitleOne;
      AppCompatTextView buttonTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleOne == null) {
        break missingId;
      }

      // containerMain is the root cast, not a lookup. It throws ClassCastException for a root that
      // is not a ConstraintLayout, but only after the six lookups before it succeed.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.issuesInput;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      LinearLayout buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.check_three;
      CheckBox checkFour = ViewBindings.findChildViewById(rootView, id);
      if (checkFour == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      LinearLayout buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.check_Four;
      CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.buttonTitleTwo;
      AppCompatTextView buttonTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleTwo == null) {
        break missingId;
      }

      id = R.id.buttonTitleThree;
      AppCompatTextView buttonTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleThree == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      ConstraintLayout layerEditText = ViewBindings.findChildViewById(rootView, id);
      if (layerEditText == null) {
        break missingId;
      }

      id = R.id.textViewFu;
      TextView textViewFu = ViewBindings.findChildViewById(rootView, id);
      if (textViewFu == null) {
        break missingId;
      }

      id = R.id.textViewPrompt;
      AppCompatTextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      return new OptionsListBinding((ConstraintLayout) rootView, buttonOne, checkOne, iconOne,
          buttonThree, checkThree, buttonTitleOne, containerMain, inputField, buttonFour,
          checkFour, buttonTwo, checkTwo, buttonTitleTwo, buttonTitleThree, layerEditText,
          textViewFu, textViewTwo);
    }
    // Reached only through a break; id then holds the failed ID, which getResourceName turns into
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only so the inflater can build layout
    // params that fit it, and any attaching is done by addView below. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the binding works the same either way.
    return bind(root);
  }
}
