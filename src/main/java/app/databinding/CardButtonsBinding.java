/*
 * Inflates or wraps the confirm dialog card and exposes its cancel and confirm buttons and its
 * message and title texts. inflate loads dialog_confirm, optionally attaches it to a parent, and
 * hands it to bind. bind looks up all four children in order and throws an exception naming the
 * first one it cannot find. The root card is stored as both root and cardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class CardButtonsBinding {
  public final Button buttonOne;

  public final Button buttonTwo;

  public final MaterialCardView cardView;

  public final TextView textOne;

  public final TextView textTwo;

  public final MaterialCardView root;

  public CardButtonsBinding(MaterialCardView root, Button buttonOne, Button buttonTwo, MaterialCardView cardView, TextView textOne, TextView textTwo) {
    this.root = root;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.cardView = cardView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  public static CardButtonsBinding bind(View rootView) {
    // Button IDs go straight into i, while text IDs go through innerId, which is copied into i
    // only after both buttons are found. Example: with no textViewTitle child, innerId ends as
    // textViewTitle and the message names it.
    int i = R.id.buttonCancel;
    Button buttonOne = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
    if (buttonOne != null) {
      i = R.id.buttonConfirm;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, R.id.buttonConfirm);
      if (buttonTwo != null) {
        MaterialCardView cardView = (MaterialCardView) rootView;
        int innerId = R.id.textViewMessage;
        TextView textOne = ViewBindings.findChildViewById(rootView, R.id.textViewMessage);
        if (textOne != null) {
          innerId = R.id.textViewTitle;
          TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
          if (textTwo != null) {
            return new CardButtonsBinding(cardView, buttonOne, buttonTwo, cardView, textOne, textTwo);
          }
        }
        i = innerId;
      }
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }

  public static CardButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent here supplies only layout parameters, and attaching is done later by addView. So
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public MaterialCardView getRoot() {
    return this.root;
  }
}
