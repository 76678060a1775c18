/*
 * Binds the result screen's layout to typed fields. inflate or bind hands the root LinearLayout to
 * the private constructor. The constructor looks up each view through find, and a missing id
 * throws at once. So a binding is returned only when every field is set. root and rootLayout are
 * the same view, and getRoot returns it. The action rows are looked up by the ids search_web,
 * add_contact, copy and share, so the field names do not match the layout ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * View binding of layout activity_result_scan (ResultScanActivity), written by hand like the ones
 * in app.databinding. The action rows have the ids the screen's click handler compares
 * (search_web, add_contact, copy, share); the add row's icon shares the row's id.
 */
public final class ActivityResultScanBinding {
  public final LinearLayout root;
  public final LinearLayout rootLayout;
  public final TextView ivBack;
  public final LinearLayout resultCard;
  public final TextView tvFormat;
  public final TextView tvResult;
  public final TextView tvDateLabel;
  public final TextView tvDate;
  public final TextView tvTimeLabel;
  public final TextView tvTime;
  public final LinearLayout sv1;
  public final LinearLayout addressBackground;
  public final TextView txt0;
  public final TextView txt1;
  public final LinearLayout llAction;
  public final ImageView ivAction;
  public final TextView tvAction;
  public final LinearLayout llAdd;
  public final ImageView ivAdd;
  public final TextView tvAdd;
  public final LinearLayout llCopy;
  public final ImageView ivCopy;
  public final TextView tvCopy;
  public final LinearLayout llShare;
  public final ImageView ivShare;
  public final TextView tvShare;
  public final LinearLayout llSave;
  public final ImageView ivSave;
  public final TextView tvSave;
  public final LinearLayout llLocation;
  public final ImageView ivLocation;
  public final TextView tvLocation;
  public final FrameLayout adFrame;

  private ActivityResultScanBinding(LinearLayout root) {
    this.root = root;
    // rootLayout is the same object as root, not a separate view from the layout.
    this.rootLayout = root;
    ivBack = find(root, R.id.ivBack);
    resultCard = find(root, R.id.resultCard);
    tvFormat = find(root, R.id.tvFormat);
    tvResult = find(root, R.id.tvResult);
    tvDateLabel = find(root, R.id.tvDateLabel);
    tvDate = find(root, R.id.tvDate);
    tvTimeLabel = find(root, R.id.tvTimeLabel);
    tvTime = find(root, R.id.tvTime);
    sv1 = find(root, R.id.sv1);
    addressBackground = find(root, R.id.addressBackground);
    txt0 = find(root, R.id.txt0);
    txt1 = find(root, R.id.txt1);
    // llAction comes from id search_web, so renaming the field changes nothing; renaming the id in
    // the layout makes this lookup throw.
    llAction = find(root, R.id.search_web);
    ivAction = find(root, R.id.ivAction);
    tvAction = find(root, R.id.tvAction);
    llAdd = find(root, R.id.add_contact);
    // findChildViewById searches only below the view it is given, so this finds a descendant of
    // llAdd that carries the same add_contact id, never llAdd itself; if only the row has that id,
    // the binding throws.
    ivAdd = find(llAdd, R.id.add_contact);
    tvAdd = find(root, R.id.tvAdd);
    llCopy = find(root, R.id.copy);
    ivCopy = find(root, R.id.ivCopy);
    tvCopy = find(root, R.id.tvCopy);
    llShare = find(root, R.id.share);
    ivShare = find(root, R.id.ivShare);
    tvShare = find(root, R.id.tvShare);
    llSave = find(root, R.id.llSave);
    ivSave = find(root, R.id.ivSave);
    tvSave = find(root, R.id.tvSave);
    llLocation = find(root, R.id.llLocation);
    ivLocation = find(root, R.id.ivLocation);
    tvLocation = find(root, R.id.tvLocation);
    adFrame = find(root, R.id.adFrame);
  }

  /**
   * Looks a view up among root's descendants; a missing one throws, naming its id.
   */
  static <T extends View> T find(View root, int id) {
    // ViewBindings.findChildViewById walks the root's children and their subtrees, and returns
    // null when root is not a ViewGroup, which then throws below.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the int id into its package:type/name form, so the message names the
      // layout id that is absent.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  public static ActivityResultScanBinding bind(View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any view lookup.
    return new ActivityResultScanBinding((LinearLayout) rootView);
  }

  public static ActivityResultScanBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the layout's root are not applied, since there is
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  public static ActivityResultScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, so parent only supplies
    // layout params; it is then added by hand.
    View root = inflater.inflate(R.layout.activity_result_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
