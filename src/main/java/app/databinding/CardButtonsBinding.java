package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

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

  /**
   * The button ids go straight into i, and the text ids go through innerId. The exception names
   * the first missing view.
   */
  public static CardButtonsBinding bind(View rootView) {
    int i = 2131296479;
    Button buttonOne = (Button) ViewBindings.findChildViewById(rootView, 2131296479);
    if (buttonOne != null) {
      i = 2131296482;
      Button buttonTwo = (Button) ViewBindings.findChildViewById(rootView, 2131296482);
      if (buttonTwo != null) {
        // Cast only after both buttons are found. The root and cardView fields end up as the same
        // card.
        MaterialCardView cardView = (MaterialCardView) rootView;
        int innerId = 2131297262;
        TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, 2131297262);
        if (textOne != null) {
          innerId = 2131297278;
          TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131297278);
          if (textTwo != null) {
            return new CardButtonsBinding(cardView, buttonOne, buttonTwo, cardView, textOne, textTwo);
          }
        }
        // Reached only if a text view was missing.
        i = innerId;
      }
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }

  public static CardButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView by hand, so bind receives the card root. Passing
    // true with a null parent throws.
    View root = inflater.inflate(2131492930, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public MaterialCardView getRoot() {
    return this.root;
  }
}
