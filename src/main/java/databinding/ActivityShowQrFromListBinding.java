/*
 * Binds the layout that shows a saved code from the list, for example its image, labels, values
 * and four action buttons, plus two ad frames. bind casts the root to LinearLayout, and the
 * constructor fills each field through the private find. The first id that is absent throws, so a
 * returned binding has no null fields. inflate inflates detached, adds the view to parent only on
 * request, then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout activity_show_qr_from_list, written by hand like the other bindings: views found by id.
 */
public final class ActivityShowQrFromListBinding {
  public final LinearLayout root;

  public final LinearLayout headerLayout;

  public final TextView btnBack;

  public final TextView tvBarcodeFormat;

  public final LinearLayout resultLayout;

  public final ImageView ivQr;

  public final TextView tvLabel1;

  public final TextView tvValue1;

  public final TextView tvLabel2;

  public final TextView tvValue2;

  public final TextView txtQrCreated;

  public final HorizontalScrollView sv1;

  public final TextView txtLatlong;

  public final LinearLayout btnSave;

  public final ImageView ivIcon1;

  public final TextView tvText1;

  public final LinearLayout btnParse;

  public final ImageView ivIcon2;

  public final TextView tvText2;

  public final LinearLayout btnPrint;

  public final ImageView ivIcon3;

  public final TextView tvText3;

  public final LinearLayout btnHome;

  public final ImageView ivIcon4;

  public final TextView tvText4;

  public final FrameLayout flAdplaceholder;

  public final FrameLayout bannerContainer;

  private ActivityShowQrFromListBinding(View rootView) {
    // The cast happens inside the constructor, so a root of another type throws ClassCastException
    // before any lookup.
    this.root = (LinearLayout) rootView;
    // Each lookup searches the whole tree under rootView independently; their order matters only
    // in which missing id is reported first.
    this.headerLayout = find(rootView, R.id.headerLayout);
    this.btnBack = find(rootView, R.id.btnBack);
    this.tvBarcodeFormat = find(rootView, R.id.tvBarcodeFormat);
    this.resultLayout = find(rootView, R.id.resultLayout);
    this.ivQr = find(rootView, R.id.ivQr);
    this.tvLabel1 = find(rootView, R.id.tvLabel1);
    this.tvValue1 = find(rootView, R.id.tvValue1);
    this.tvLabel2 = find(rootView, R.id.tvLabel2);
    this.tvValue2 = find(rootView, R.id.tvValue2);
    this.txtQrCreated = find(rootView, R.id.txtQrCreated);
    // find's T is inferred from the field, so here sv1 must be a HorizontalScrollView in this
    // layout; a view of another type fails with ClassCastException on assignment.
    this.sv1 = find(rootView, R.id.sv1);
    this.txtLatlong = find(rootView, R.id.txtLatlong);
    this.btnSave = find(rootView, R.id.btnSave);
    this.ivIcon1 = find(rootView, R.id.ivIcon1);
    this.tvText1 = find(rootView, R.id.tvText1);
    this.btnParse = find(rootView, R.id.btnParse);
    this.ivIcon2 = find(rootView, R.id.ivIcon2);
    this.tvText2 = find(rootView, R.id.tvText2);
    this.btnPrint = find(rootView, R.id.btnPrint);
    this.ivIcon3 = find(rootView, R.id.ivIcon3);
    this.tvText3 = find(rootView, R.id.tvText3);
    this.btnHome = find(rootView, R.id.btnHome);
    this.ivIcon4 = find(rootView, R.id.ivIcon4);
    this.tvText4 = find(rootView, R.id.tvText4);
    // The two frames are separate containers, and both must exist in the layout for binding to
    // succeed.
    this.flAdplaceholder = find(rootView, R.id.flAdplaceholder);
    this.bannerContainer = find(rootView, R.id.bannerContainer);
  }

  /**
   * A private copy of the same lookup the other bindings use: search below rootView, throw with
   * the resource name when absent.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static ActivityShowQrFromListBinding bind(View rootView) {
    return new ActivityShowQrFromListBinding(rootView);
  }

  public static ActivityShowQrFromListBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  public static ActivityShowQrFromListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; attaching is done below so bind still receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_show_qr_from_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
