/*
 * Wraps an inflated storage-permission dialog whose root must be a FrameLayout, and fills each
 * view field with a plain findViewById call in the constructor. No id is checked here, so a view
 * that is absent from the layout shows up as a null field rather than as an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class DialogStoragePermissionBinding {
  public final FrameLayout root;
  public final LinearLayout container;
  public final TextView title;
  public final TextView message;
  public final Button allowButton;

  private DialogStoragePermissionBinding(FrameLayout root) {
    this.root = root;
    // View.findViewById also matches the root itself and returns null when no view in the tree has
    // the id.
    this.container = root.findViewById(R.id.container);
    this.title = root.findViewById(R.id.title);
    this.message = root.findViewById(R.id.message);
    this.allowButton = root.findViewById(R.id.allowButton);
  }

  public static DialogStoragePermissionBinding bind(View rootView) {
    return new DialogStoragePermissionBinding((FrameLayout) rootView);
  }

  public static DialogStoragePermissionBinding inflate(LayoutInflater inflater) {
    // With a null parent the view is not attached, and the root's layout_ attributes from the XML
    // are not applied.
    return bind(inflater.inflate(R.layout.dialog_storage_permission, null, false));
  }

  public FrameLayout getRoot() {
    return this.root;
  }
}
