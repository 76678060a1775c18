/*
 * Wraps an already inflated ConstraintLayout so callers reach its create button and URL field as
 * typed fields. There is only bind and no inflate, so the caller inflates the layout and passes
 * its root in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class ButtonEditTextBinding {
  public final AppCompatButton btnCreate;

  public final ConstraintLayout clParentActivityUrl;

  public final EditText etUrl;

  public final ConstraintLayout root;

  /**
   * bind passes the same root view as both root and container.
   */
  public ButtonEditTextBinding(ConstraintLayout root, AppCompatButton button, ConstraintLayout container, EditText editText) {
    this.root = root;
    this.btnCreate = button;
    this.clParentActivityUrl = container;
    this.etUrl = editText;
  }

  public static ButtonEditTextBinding bind(View rootView) {
    // i holds the ID that the exception will name. It starts at btnCreate and changes to etUrl
    // only when the button is found but the field is not.
    int i = R.id.btnCreate;
    AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.btnCreate);
    if (button != null) {
      ConstraintLayout container = (ConstraintLayout) rootView;
      EditText editText = ViewBindings.findChildViewById(rootView, R.id.etUrl);
      if (editText != null) {
        return new ButtonEditTextBinding((ConstraintLayout) rootView, button, container, editText);
      }
      i = R.id.etUrl;
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }
}
