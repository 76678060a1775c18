/*
 * Inflates or wraps the theme choice card, which has two buttons, a label, a radio group and three
 * radio buttons. inflate loads radio_card, optionally attaches it to the parent, and calls bind,
 * which finds each child in order and throws an exception naming the first missing one. Each radio
 * button is reachable through two fields, because the constructor points both field names at the
 * same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class RadioCardBinding {
  public final AppCompatButton buttonOne;

  public final AppCompatButton buttonTwo;

  public final MaterialCardView cardView;

  public final RadioGroup radioGroup;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final MaterialCardView root;

  public final TextView textView;

  /** The three modes as the settings tab names them: system (radioOne), dark (radioTwo), light (radioThree). */
  public final RadioButton rbDefault;

  public final RadioButton rbDark;

  public final RadioButton rbLight;

  /**
   * bind gives the same card as root and cardView. The rb fields are set from the radio arguments
   * rather than passed separately, so both names always refer to one button.
   */
  public RadioCardBinding(MaterialCardView root, AppCompatButton buttonOne, AppCompatButton buttonTwo, MaterialCardView cardView, TextView textView, RadioGroup radioGroup, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree) {
    this.root = root;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.cardView = cardView;
    this.textView = textView;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.rbDefault = radioOne;
    this.rbDark = radioTwo;
    this.rbLight = radioThree;
  }

  public static RadioCardBinding bind(View rootView) {
    // Button IDs go straight into i, and the rest go through innerId, which replaces i only once
    // both buttons exist. Example: a card with both buttons but no rbLight child leaves innerId at
    // rbLight, and the message names rbLight.
    int i = R.id.btnThemeCancel;
    AppCompatButton buttonOne = ViewBindings.findChildViewById(rootView, R.id.btnThemeCancel);
    if (buttonOne != null) {
      i = R.id.btnThemeOk;
      AppCompatButton buttonTwo = ViewBindings.findChildViewById(rootView, R.id.btnThemeOk);
      if (buttonTwo != null) {
        // The cast runs before the text lookups. So a root that is not a MaterialCardView throws
        // ClassCastException, not the missing-view message.
        MaterialCardView cardView = (MaterialCardView) rootView;
        int innerId = R.id.txtoptions;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.txtoptions);
        if (textView != null) {
          innerId = R.id.radioGroup;
          RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroup);
          if (radioGroup != null) {
            innerId = R.id.rbDefault;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, R.id.rbDefault);
            if (radioOne != null) {
              innerId = R.id.rbDark;
              RadioButton radioTwo = ViewBindings.findChildViewById(rootView, R.id.rbDark);
              if (radioTwo != null) {
                innerId = R.id.rbLight;
                RadioButton radioThree = ViewBindings.findChildViewById(rootView, R.id.rbLight);
                if (radioThree != null) {
                  return new RadioCardBinding(cardView, buttonOne, buttonTwo, cardView, textView, radioGroup, radioOne, radioTwo, radioThree);
                }
              }
            }
          }
        }
        i = innerId;
      }
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }

  public static RadioCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.radio_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public MaterialCardView getRoot() {
    return this.root;
  }
}
