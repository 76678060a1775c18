/*
 * Binds the exit dialog's layout: a title, a frame for a native ad, and stay and exit buttons. The
 * lookups go through MainHomeBinding.find, so a missing id throws with its resource name, just as
 * in the home binding. dialogLayout and root are the same LinearLayout, which getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * View binding of layout ad_dialog (the home screen's exit dialog, with a native ad frame),
 * written by hand like the ones in app.databinding.
 */
public final class AdDialogBinding {
  public final LinearLayout root;
  public final LinearLayout dialogLayout;
  public final TextView tvExitTitle;
  public final FrameLayout adFrame222;
  public final Button btnStay;
  public final Button btnExit;

  private AdDialogBinding(LinearLayout root) {
    this.root = root;
    // dialogLayout is not looked up; it is the root itself.
    this.dialogLayout = root;
    // MainHomeBinding.find is package-visible, which is what lets this class reuse it.
    tvExitTitle = MainHomeBinding.find(root, R.id.tvExitTitle);
    adFrame222 = MainHomeBinding.find(root, R.id.adFrame222);
    btnStay = MainHomeBinding.find(root, R.id.btnStay);
    btnExit = MainHomeBinding.find(root, R.id.btnExit);
  }

  public static AdDialogBinding bind(View rootView) {
    return new AdDialogBinding((LinearLayout) rootView);
  }

  public static AdDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when asked, so bind always gets the
    // dialog root.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
