/*
 * Wraps an already inflated LinearLayout form holding two check boxes, three text fields, a create
 * button and linear sections. It exposes these views both as fields and through getters. bind
 * looks up nine children in a fixed order and updates i before each lookup, so the thrown
 * exception names the first missing one. There is no inflate method, so the caller supplies the
 * inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class FormOptionsBinding {
  public final CheckBox checkBoxOne;

  public final CheckBox checkBoxTwo;

  public final EditText editOne;

  public final EditText editThree;

  public final EditText editTwo;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutTwo;

  public final LinearLayout root;

  public final AppCompatButton button;

  public FormOptionsBinding(LinearLayout root, CheckBox checkBoxOne, CheckBox checkBoxTwo, EditText editOne, EditText editTwo, EditText editThree, AppCompatButton button, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour) {
    this.root = root;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.editOne = editOne;
    this.editTwo = editTwo;
    this.editThree = editThree;
    this.button = button;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
  }

  // The views under the names their callers use.
  public CheckBox getCbAddress() { return checkBoxOne; }
  public CheckBox getCbLatLong() { return checkBoxTwo; }
  /**
   * Returns the field that bind found under the etUrl ID.
   */
  public EditText getEtLatitude() { return editOne; }
  public EditText getEtAddress() { return editThree; }
  public EditText getEtLongitude() { return editTwo; }
  /**
   * Returns the root view itself, because bind fills layoutFour with rootView.
   */
  public LinearLayout getClAddress() { return layoutFour; }
  public LinearLayout getLinear0() { return layoutOne; }
  /**
   * layoutThree is the child found under linear2 and layoutTwo the one found under linear1, so
   * each getter matches the ID in its name even though the field order differs.
   */
  public LinearLayout getLinear2() { return layoutThree; }
  public LinearLayout getLinear1() { return layoutTwo; }
  public AppCompatButton getImgCreate() { return button; }

  public static FormOptionsBinding bind(View rootView) {
    // Each lookup sets i first, so a missing child makes the nested checks fall through to the
    // throw with i holding that child's ID. For example, a form lacking imgCreate reports
    // imgCreate even if the linear sections are also absent.
    int i = R.id.cbAddress;
    CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, R.id.cbAddress);
    if (checkBoxOne != null) {
      i = R.id.cbLatLong;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, R.id.cbLatLong);
      if (checkBoxTwo != null) {
        i = R.id.etUrl;
        EditText editOne = ViewBindings.findChildViewById(rootView, R.id.etUrl);
        if (editOne != null) {
          i = R.id.etLongitude;
          EditText editTwo = ViewBindings.findChildViewById(rootView, R.id.etLongitude);
          if (editTwo != null) {
            i = R.id.etAddress;
            EditText editThree = ViewBindings.findChildViewById(rootView, R.id.etAddress);
            if (editThree != null) {
              i = R.id.imgCreate;
              AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.imgCreate);
              if (button != null) {
                i = R.id.linear0;
                LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, R.id.linear0);
                if (layoutOne != null) {
                  i = R.id.linear1;
                  LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, R.id.linear1);
                  if (layoutTwo != null) {
                    i = R.id.linear2;
                    LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, R.id.linear2);
                    if (layoutThree != null) {
                      // root and the last constructor argument are the same rootView cast twice.
                      // The cast throws ClassCastException if the root is not a LinearLayout.
                      LinearLayout root = (LinearLayout) rootView;
                      return new FormOptionsBinding(root, checkBoxOne, checkBoxTwo, editOne, editTwo, editThree, button, layoutOne, layoutTwo, layoutThree, (LinearLayout) rootView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }
}
