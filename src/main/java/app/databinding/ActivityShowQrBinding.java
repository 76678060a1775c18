/*
 * Resolves the views of activity_show_qr once, in two sets. bind looks up each required view and
 * builds the binding only when all are present, otherwise failing with the first missing id. The
 * constructor stores them under their layout names and again under second names that point at the
 * same objects, then looks up a few more ids that may be absent. inflate only creates the tree and
 * hands it to bind, so both entry points go through the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Typed references for activity_show_qr: the created code with its date, time, address and the
 * print, save, share and location actions.
 */
public final class ActivityShowQrBinding {
  /**
   * Read through getRoot(); it is the tree bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout toolbar;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final LinearLayout mainLayout;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView tvDateLabel;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvTimeLabel;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvAddressDetail;
  @NonNull
  public final LinearLayout llPrint;
  @NonNull
  public final ImageView ivPrint;
  @NonNull
  public final TextView tvPrint;
  @NonNull
  public final LinearLayout llSave;
  @NonNull
  public final ImageView ivSave;
  @NonNull
  public final TextView tvSave;
  @NonNull
  public final LinearLayout llShare;
  @NonNull
  public final ImageView ivShare;
  @NonNull
  public final TextView tvShare;
  @NonNull
  public final LinearLayout llLocation;
  @NonNull
  public final ImageView ivLocation;
  @NonNull
  public final TextView tvLocation;
  @NonNull
  public final FrameLayout llAdplaceholder;

  // BarCodeCreatedActivity's names for the same views, and the views only it uses
  public final ImageView backButton;
  public final ImageView qrImage;
  public final LinearLayout toolbarLayout;
  public final LinearLayout contentLayout;
  public final TextView titleText;
  public final TextView dateLabel;
  public final TextView dateValue;
  public final TextView timeLabel;
  public final TextView timeValue;
  public final TextView addressText;
  public final TextView addressView;
  public final LinearLayout saveButton;
  public final LinearLayout shareButton;
  public final LinearLayout locationButton;
  public final ImageView saveIcon;
  public final ImageView shareIcon;
  /**
   * Unlike the aliases above, the last six of these come from plain findViewById in the
   * constructor and are null when the layout has no view with that id; bind does not check them,
   * so callers must test for null.
   */
  public final TextView subtitleText;
  public final TextView captionText;
  public final TextView closeButton;
  public final ImageView img0;
  public final ImageView img2;
  public final LinearLayout addressLayout;

  /**
   * Runs only from bind, after every argument has been found non-null in the one tree.
   */
  private ActivityShowQrBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbar,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout mainLayout,
      @NonNull ImageView imageView,
      @NonNull TextView tvDateLabel,
      @NonNull TextView tvDate,
      @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTime,
      @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDetail,
      @NonNull LinearLayout llPrint,
      @NonNull ImageView ivPrint,
      @NonNull TextView tvPrint,
      @NonNull LinearLayout llSave,
      @NonNull ImageView ivSave,
      @NonNull TextView tvSave,
      @NonNull LinearLayout llShare,
      @NonNull ImageView ivShare,
      @NonNull TextView tvShare,
      @NonNull LinearLayout llLocation,
      @NonNull ImageView ivLocation,
      @NonNull TextView tvLocation,
      @NonNull FrameLayout llAdplaceholder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.mainLayout = mainLayout;
    this.imageView = imageView;
    this.tvDateLabel = tvDateLabel;
    this.tvDate = tvDate;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTime = tvTime;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.llPrint = llPrint;
    this.ivPrint = ivPrint;
    this.tvPrint = tvPrint;
    this.llSave = llSave;
    this.ivSave = ivSave;
    this.tvSave = tvSave;
    this.llShare = llShare;
    this.ivShare = ivShare;
    this.tvShare = tvShare;
    this.llLocation = llLocation;
    this.ivLocation = ivLocation;
    this.tvLocation = tvLocation;
    this.llAdplaceholder = llAdplaceholder;
    // Each alias is the very object held by its @NonNull field, so a change through either name
    // changes the one view; the print views have no alias.
    this.backButton = ivBack;
    this.qrImage = imageView;
    this.toolbarLayout = toolbar;
    this.contentLayout = mainLayout;
    this.titleText = tvTitle;
    this.dateLabel = tvDateLabel;
    this.dateValue = tvDate;
    this.timeLabel = tvTimeLabel;
    this.timeValue = tvTime;
    this.addressText = tvAddress;
    this.addressView = tvAddressDetail;
    this.saveButton = llSave;
    this.shareButton = llShare;
    this.locationButton = llLocation;
    this.saveIcon = ivSave;
    this.shareIcon = ivShare;
    // findViewById returns null when no view has the id, and nothing here throws for that; the
    // result is cast to the field's type, so a view of another class under one of these ids throws
    // ClassCastException.
    this.subtitleText = rootView.findViewById(R.id.subtitleText);
    this.captionText = rootView.findViewById(R.id.captionText);
    this.closeButton = rootView.findViewById(R.id.closeButton);
    this.img0 = rootView.findViewById(R.id.img0);
    this.img2 = rootView.findViewById(R.id.img2);
    this.addressLayout = rootView.findViewById(R.id.addressLayout);
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params of the parent's
    // type; it is added only when attachToParent is true, which needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowQrBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each lookup sets id first, then breaks out on null; the break skips the return and lands at
    // the throw below. Order decides only which id is reported when several are missing: toolbar
    // is checked first and llAdplaceholder last.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tvAddressDetail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }
      id = R.id.llPrint;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }
      id = R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }
      id = R.id.tvPrint;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }
      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }
      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }
      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      // The ad placeholder is checked like the content views, so a layout without it cannot be
      // bound.
      id = R.id.llAdplaceholder;
      FrameLayout llAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llAdplaceholder == null) {
        break missingId;
      }
      // Reached only when all 24 required views were found. The root is cast, not checked, so a
      // root of another type throws ClassCastException here rather than the missing-view error.
      return new ActivityShowQrBinding((LinearLayout) rootView, toolbar, ivBack, tvTitle,
          mainLayout, imageView, tvDateLabel, tvDate, tvTimeLabel, tvTime, tvAddress, tvAddressDetail,
          llPrint, ivPrint, tvPrint, llSave, ivSave, tvSave, llShare, ivShare, tvShare, llLocation,
          ivLocation, tvLocation, llAdplaceholder);
    }
    // getResourceName gives the full name with package and type, so the message points at the
    // exact id; the exception type is NullPointerException, the same as in
    // ActivityBarCodeFromListBinding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
