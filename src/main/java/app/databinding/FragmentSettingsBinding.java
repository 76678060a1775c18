/*
 * Binds the settings tab: a RelativeLayout root plus many rows of icons, labels, switches and a
 * colour list, all resolved once in the constructor. inflate builds the tree and calls bind, and
 * bind calls the constructor, which looks up every field through find in declaration order. The
 * first missing id throws, so a returned binding has no null view and later lookups never run.
 * Nothing is configured here; callers set text, listeners and adapters on the fields afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout fragment_settings (the settings tab), written by hand like the other bindings:
 * views found by id. The root is rlMain.
 */
public final class FragmentSettingsBinding {
  public final RelativeLayout root;

  /**
   * rlMain is assigned root itself, so both fields hold the same RelativeLayout, and a listener
   * set on one is set on the other.
   */
  public final RelativeLayout rlMain;

  public final TextView tvSettings;

  /**
   * The premium group binds a banner layout with an icon, a title, a description and an upgrade
   * text, each found by its own id.
   */
  public final RelativeLayout premiumBanner;

  public final ImageView ivPremium;

  public final TextView tvPremiumTitle;

  public final TextView tvPremiumDesc;

  public final TextView tvUpgrade;

  public final TextView tvGeneral;

  /**
   * Each row from rlAppearance down to rlStore pairs a RelativeLayout with an icon and a title.
   * rlAppearance and rlTranslateLang also carry a value text, tvThemeMode and
   * tvTranslateLangValue.
   */
  public final RelativeLayout rlAppearance;

  public final ImageView ivAppearance;

  public final TextView tvAppearance;

  public final TextView tvThemeMode;

  /**
   * rvColors is only located here; this binding sets no adapter or layout manager on it.
   */
  public final RecyclerView rvColors;

  public final RelativeLayout rlTranslateLang;

  public final ImageView ivTranslateLang;

  public final TextView tvTranslateLang;

  public final TextView tvTranslateLangValue;

  public final RelativeLayout rlSound;

  public final ImageView ivSound;

  public final TextView tvSound;

  /**
   * soundSwitch and autoSyncSwitch are typed SwitchCompat, so the views with those ids must be
   * SwitchCompat or a subclass, or the assignment throws ClassCastException.
   */
  public final SwitchCompat soundSwitch;

  public final RelativeLayout rlVibrate;

  public final ImageView ivVibrate;

  public final TextView tvVibrate;

  /**
   * autoSyncSwitch follows the vibrate row's icon and title in field order, but it is found by its
   * own id rather than through rlVibrate.
   */
  public final SwitchCompat autoSyncSwitch;

  public final RelativeLayout rlTutorials;

  public final ImageView ivTutorials;

  public final TextView tvTutorials;

  public final RelativeLayout rlShare;

  public final ImageView ivShare;

  public final TextView tvShare;

  public final RelativeLayout rlRate;

  public final ImageView ivRate;

  public final TextView tvRate;

  public final RelativeLayout rlFeedBack;

  public final ImageView ivFeedBack;

  public final TextView tvFeedBack;

  public final RelativeLayout rlPrivacy;

  public final ImageView ivPrivacy;

  public final TextView tvPrivacy;

  public final RelativeLayout rlStore;

  public final ImageView ivStore;

  public final TextView tvStore;

  /**
   * ivMoreApps and tvMoreApps have no row layout field of their own, unlike the rl-prefixed rows
   * around them.
   */
  public final ImageView ivMoreApps;

  public final TextView tvMoreApps;

  /**
   * Each row from rlTranslator through rlAllLangTrans binds a row layout, a title and a
   * description text, with no icon field.
   */
  public final RelativeLayout rlTranslator;

  public final TextView tvTranslator;

  public final TextView tvTranslatorDesc;

  public final RelativeLayout rlNotepad;

  public final TextView tvNotepad;

  public final TextView tvNotepadDesc;

  public final RelativeLayout rlEbook;

  public final TextView tvEbook;

  public final TextView tvEbookDesc;

  public final RelativeLayout rlFileDuplicate;

  public final TextView tvFileDuplicate;

  public final TextView tvFileDuplicateDesc;

  public final RelativeLayout rlFileShare;

  public final TextView tvFileShare;

  public final TextView tvFileShareDesc;

  public final RelativeLayout rlAllLangTrans;

  public final TextView tvAllLangTrans;

  public final TextView tvAllLangTransDesc;

  /**
   * The about and version views have no row layout field, so a click target for them would have to
   * be set on the icon or text view.
   */
  public final ImageView ivAbout;

  public final TextView tvAbout;

  public final ImageView ivVersion;

  public final TextView tvVersionLabel;

  public final TextView tvVersion;

  private FragmentSettingsBinding(View rootView) {
    this.root = (RelativeLayout) rootView;
    this.rlMain = root;
    // Order matters only for which failure is reported. For example, if rlRate were absent, every
    // lookup before it has already succeeded, the exception names rlRate, and rlFeedBack onward
    // are never searched.
    this.tvSettings = find(rootView, R.id.tvSettings);
    this.premiumBanner = find(rootView, R.id.premiumBanner);
    this.ivPremium = find(rootView, R.id.ivPremium);
    this.tvPremiumTitle = find(rootView, R.id.tvPremiumTitle);
    this.tvPremiumDesc = find(rootView, R.id.tvPremiumDesc);
    this.tvUpgrade = find(rootView, R.id.tvUpgrade);
    this.tvGeneral = find(rootView, R.id.tvGeneral);
    this.rlAppearance = find(rootView, R.id.rlAppearance);
    this.ivAppearance = find(rootView, R.id.ivAppearance);
    this.tvAppearance = find(rootView, R.id.tvAppearance);
    this.tvThemeMode = find(rootView, R.id.tvThemeMode);
    this.rvColors = find(rootView, R.id.rvColors);
    this.rlTranslateLang = find(rootView, R.id.rlTranslateLang);
    this.ivTranslateLang = find(rootView, R.id.ivTranslateLang);
    this.tvTranslateLang = find(rootView, R.id.tvTranslateLang);
    this.tvTranslateLangValue = find(rootView, R.id.tvTranslateLangValue);
    this.rlSound = find(rootView, R.id.rlSound);
    this.ivSound = find(rootView, R.id.ivSound);
    this.tvSound = find(rootView, R.id.tvSound);
    this.soundSwitch = find(rootView, R.id.soundSwitch);
    this.rlVibrate = find(rootView, R.id.rlVibrate);
    this.ivVibrate = find(rootView, R.id.ivVibrate);
    this.tvVibrate = find(rootView, R.id.tvVibrate);
    this.autoSyncSwitch = find(rootView, R.id.autoSyncSwitch);
    this.rlTutorials = find(rootView, R.id.rlTutorials);
    this.ivTutorials = find(rootView, R.id.ivTutorials);
    this.tvTutorials = find(rootView, R.id.tvTutorials);
    this.rlShare = find(rootView, R.id.rlShare);
    this.ivShare = find(rootView, R.id.ivShare);
    this.tvShare = find(rootView, R.id.tvShare);
    this.rlRate = find(rootView, R.id.rlRate);
    this.ivRate = find(rootView, R.id.ivRate);
    this.tvRate = find(rootView, R.id.tvRate);
    this.rlFeedBack = find(rootView, R.id.rlFeedBack);
    this.ivFeedBack = find(rootView, R.id.ivFeedBack);
    this.tvFeedBack = find(rootView, R.id.tvFeedBack);
    this.rlPrivacy = find(rootView, R.id.rlPrivacy);
    this.ivPrivacy = find(rootView, R.id.ivPrivacy);
    this.tvPrivacy = find(rootView, R.id.tvPrivacy);
    this.rlStore = find(rootView, R.id.rlStore);
    this.ivStore = find(rootView, R.id.ivStore);
    this.tvStore = find(rootView, R.id.tvStore);
    this.ivMoreApps = find(rootView, R.id.ivMoreApps);
    this.tvMoreApps = find(rootView, R.id.tvMoreApps);
    this.rlTranslator = find(rootView, R.id.rlTranslator);
    this.tvTranslator = find(rootView, R.id.tvTranslator);
    this.tvTranslatorDesc = find(rootView, R.id.tvTranslatorDesc);
    this.rlNotepad = find(rootView, R.id.rlNotepad);
    this.tvNotepad = find(rootView, R.id.tvNotepad);
    this.tvNotepadDesc = find(rootView, R.id.tvNotepadDesc);
    this.rlEbook = find(rootView, R.id.rlEbook);
    this.tvEbook = find(rootView, R.id.tvEbook);
    this.tvEbookDesc = find(rootView, R.id.tvEbookDesc);
    this.rlFileDuplicate = find(rootView, R.id.rlFileDuplicate);
    this.tvFileDuplicate = find(rootView, R.id.tvFileDuplicate);
    this.tvFileDuplicateDesc = find(rootView, R.id.tvFileDuplicateDesc);
    this.rlFileShare = find(rootView, R.id.rlFileShare);
    this.tvFileShare = find(rootView, R.id.tvFileShare);
    this.tvFileShareDesc = find(rootView, R.id.tvFileShareDesc);
    this.rlAllLangTrans = find(rootView, R.id.rlAllLangTrans);
    this.tvAllLangTrans = find(rootView, R.id.tvAllLangTrans);
    this.tvAllLangTransDesc = find(rootView, R.id.tvAllLangTransDesc);
    this.ivAbout = find(rootView, R.id.ivAbout);
    this.tvAbout = find(rootView, R.id.tvAbout);
    this.ivVersion = find(rootView, R.id.ivVersion);
    this.tvVersionLabel = find(rootView, R.id.tvVersionLabel);
    this.tvVersion = find(rootView, R.id.tvVersion);
  }

  private static <T extends View> T find(View rootView, int id) {
    // Only descendants of rootView are searched, and the exception message uses the
    // package:id/name form from getResourceName.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  public static FragmentSettingsBinding bind(View rootView) {
    return new FragmentSettingsBinding(rootView);
  }

  /**
   * No parent means the root's layout_ attributes are ignored and the view starts detached.
   */
  public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is attached manually only when requested, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRoot() {
    // This is the same object as rlMain.
    return root;
  }
}
