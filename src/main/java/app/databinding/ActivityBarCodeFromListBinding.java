/*
 * Resolves every child view of the activity_bar_code_from_list layout once into final fields, so
 * the activity reads them without further lookups. inflate builds the tree and hands it to bind,
 * which runs the constructor, so a missing id fails at once, before any field is used. layoutMain
 * and root are the same LinearLayout under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout activity_bar_code_from_list, written by hand like the other bindings: views found by id.
 */
public final class ActivityBarCodeFromListBinding {
  public final LinearLayout root;

  public final LinearLayout layoutMain;

  public final LinearLayout layoutToolbar;

  public final TextView btnBack;

  public final ImageView imgToolbarIcon;

  public final TextView txtTitle;

  public final TextView btnClose;

  public final ImageView imgBarcode;

  public final TextView txt0;

  public final HorizontalScrollView sv1;

  public final TextView txt1;

  public final TextView txtDateLabel;

  public final TextView txtDate;

  public final TextView txtTimeLabel;

  public final TextView txtTime;

  public final Button btnDetail;

  public final LinearLayout btnShare;

  public final ImageView imgQrShare;

  public final TextView txtShareCaption;

  public final LinearLayout btnSaveQr;

  public final ImageView imgSaveQr;

  public final TextView txtSaveCaption;

  public final LinearLayout btnDelete;

  public final ImageView imgQrDelete;

  public final TextView txtDeleteCaption;

  public final FrameLayout bannerContainer;

  private ActivityBarCodeFromListBinding(View rootView) {
    // The tree's root must be a LinearLayout; any other root type throws ClassCastException here.
    this.root = (LinearLayout) rootView;
    this.layoutMain = root;
    this.layoutToolbar = find(rootView, R.id.layoutToolbar);
    this.btnBack = find(rootView, R.id.btnBack);
    this.imgToolbarIcon = find(rootView, R.id.imgToolbarIcon);
    this.txtTitle = find(rootView, R.id.txtTitle);
    this.btnClose = find(rootView, R.id.btnClose);
    this.imgBarcode = find(rootView, R.id.imgBarcode);
    this.txt0 = find(rootView, R.id.txt0);
    this.sv1 = find(rootView, R.id.sv1);
    this.txt1 = find(rootView, R.id.txt1);
    this.txtDateLabel = find(rootView, R.id.txtDateLabel);
    this.txtDate = find(rootView, R.id.txtDate);
    this.txtTimeLabel = find(rootView, R.id.txtTimeLabel);
    this.txtTime = find(rootView, R.id.txtTime);
    this.btnDetail = find(rootView, R.id.btnDetail);
    this.btnShare = find(rootView, R.id.btnShare);
    this.imgQrShare = find(rootView, R.id.imgQrShare);
    this.txtShareCaption = find(rootView, R.id.txtShareCaption);
    this.btnSaveQr = find(rootView, R.id.btnSaveQr);
    this.imgSaveQr = find(rootView, R.id.imgSaveQr);
    this.txtSaveCaption = find(rootView, R.id.txtSaveCaption);
    this.btnDelete = find(rootView, R.id.btnDelete);
    this.imgQrDelete = find(rootView, R.id.imgQrDelete);
    this.txtDeleteCaption = find(rootView, R.id.txtDeleteCaption);
    this.bannerContainer = find(rootView, R.id.bannerContainer);
  }

  /**
   * T is inferred from the field being assigned, so an id that names a view of another class
   * throws ClassCastException at that assignment rather than in here. Lookups run in field order,
   * so the message names the first missing id, as its full resource name with package and type.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static ActivityBarCodeFromListBinding bind(View rootView) {
    return new ActivityBarCodeFromListBinding(rootView);
  }

  /**
   * With no parent, the inflater drops the root's own layout_ attributes.
   */
  public static ActivityBarCodeFromListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so the root gets layout params of the parent's
   * type without being attached; it is then added by hand only when asked. attachToParent true
   * needs a non-null parent, or addView throws a NullPointerException.
   */
  public static ActivityBarCodeFromListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bar_code_from_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
