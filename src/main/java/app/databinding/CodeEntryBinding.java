/*
 * Holds direct references to the views of a form whose root is a ConstraintLayout, so callers can
 * reach them without repeated lookups. The static bind method finds each child by resource ID in a
 * fixed order and stops at the first one that is absent, reporting it by resource name. On success
 * it passes every view to the private constructor, whose final fields never change afterward. The
 * getters return some of those same objects under other names, so a view reached through a getter
 * and through its field is one instance.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CodeEntryBinding {
  /**
   * The view passed to bind, kept as the root; containerMain refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonApprove;
  /**
   * Not looked up by ID: bind takes the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout containerMain;
  @NonNull
  public final AppCompatEditText inputOne;
  @NonNull
  public final AppCompatEditText inputThree;
  @NonNull
  public final AppCompatEditText inputTwo;
  @NonNull
  public final TextView labelFu;
  @NonNull
  public final AppCompatTextView labelPo;
  @NonNull
  public final TextView textViewOne;
  @NonNull
  public final TextView textViewThree;
  @NonNull
  public final TextView textViewTwo;
  @NonNull
  public final TextView textViewZero;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CodeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonApprove, @NonNull ConstraintLayout containerMain,
      @NonNull AppCompatEditText inputOne, @NonNull AppCompatEditText inputThree,
      @NonNull AppCompatEditText inputTwo, @NonNull TextView labelFu,
      @NonNull AppCompatTextView labelPo, @NonNull TextView textViewOne,
      @NonNull TextView textViewThree, @NonNull TextView textViewTwo,
      @NonNull TextView textViewZero) {
    this.rootView = rootView;
    this.buttonApprove = buttonApprove;
    this.containerMain = containerMain;
    this.inputOne = inputOne;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.labelFu = labelFu;
    this.labelPo = labelPo;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.textViewZero = textViewZero;
  }

  // The views under the names their callers use.
  @NonNull public AppCompatButton getBtnCreate() { return buttonApprove; }
  @NonNull public ConstraintLayout getClParentEvent() { return containerMain; }
  @NonNull public AppCompatEditText getEtTitle() { return inputOne; }
  @NonNull public AppCompatEditText getEtDescription() { return inputThree; }
  @NonNull public AppCompatEditText getEtLocation() { return inputTwo; }
  @NonNull public TextView getTvStartTime() { return textViewOne; }
  @NonNull public TextView getTvEndTime() { return textViewThree; }
  @NonNull public TextView getTvEndDate() { return textViewTwo; }
  @NonNull public TextView getTvStartDate() { return textViewZero; }

  /**
   * Each step stores the ID in id before the lookup. When a check breaks out of the labeled block,
   * id still names the view that was not found, and the code after the block reports it. A normal
   * pass returns from inside the block and never reaches that code.
   */
  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonApprove;
      AppCompatButton buttonApprove = ViewBindings.findChildViewById(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      // The root itself serves as containerMain. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout, and it runs only after buttonApprove has been found, so a missing
      // button is reported first.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.inputOne;
      AppCompatEditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.inputThree;
      AppCompatEditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      AppCompatEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.labelFu;
      TextView labelFu = ViewBindings.findChildViewById(rootView, id);
      if (labelFu == null) {
        break missingId;
      }

      id = R.id.labelPo;
      AppCompatTextView labelPo = ViewBindings.findChildViewById(rootView, id);
      if (labelPo == null) {
        break missingId;
      }

      id = R.id.textViewOne;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.textViewThree;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.textViewTwo;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.textViewZero;
      TextView textViewZero = ViewBindings.findChildViewById(rootView, id);
      if (textViewZero == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and containerMain hold one
      // object.
      return new CodeEntryBinding((ConstraintLayout) rootView, buttonApprove, containerMain,
          inputOne, inputThree, inputTwo, labelFu, labelPo, textViewOne, textViewThree, textViewTwo,
          textViewZero);
    }
    // getResourceName gives the full package:type/entry form, so a missing inputThree yields a
    // message ending in id/inputThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
