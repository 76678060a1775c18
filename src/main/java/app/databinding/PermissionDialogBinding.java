/*
 * Wraps an inflated dialog layout whose root must be a FrameLayout, and fills its icon, texts,
 * button and inner layout in the constructor with findViewById. No lookup is checked, so a view
 * missing from the layout leaves its field null instead of stopping construction. inflate creates
 * the tree without a parent and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * View binding of layout permission_dialog, the location permission dialog of
 * LocationPermissionActivity.
 */
public final class PermissionDialogBinding {
  public final FrameLayout root;
  public final LinearLayout dialogLayout;
  public final ImageView iconView;
  public final TextView titleText;
  public final TextView messageText;
  public final Button actionButton;

  private PermissionDialogBinding(FrameLayout root) {
    this.root = root;
    // findViewById searches the root and its descendants and returns null when the id is not
    // found.
    this.dialogLayout = root.findViewById(R.id.dialogLayout);
    this.iconView = root.findViewById(R.id.iconView);
    this.titleText = root.findViewById(R.id.titleText);
    this.messageText = root.findViewById(R.id.messageText);
    this.actionButton = root.findViewById(R.id.actionButton);
  }

  public static PermissionDialogBinding bind(View rootView) {
    // The cast throws ClassCastException if the inflated root is not a FrameLayout.
    return new PermissionDialogBinding((FrameLayout) rootView);
  }

  public static PermissionDialogBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent leaves the view detached and ignores the root's layout_
    // attributes.
    return bind(inflater.inflate(R.layout.permission_dialog, null, false));
  }

  public FrameLayout getRoot() {
    return this.root;
  }
}
