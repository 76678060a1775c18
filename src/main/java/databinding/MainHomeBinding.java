/*
 * Binds the home screen's layout: toolbar, pager, permission views, banner frame and a bottom bar
 * of four tabs. Each tab has a container, a strip view, an icon and a label. The constructor fills
 * every field through find, which throws on the first missing id. The included storage permission
 * panel gets its own nested binding. find is package-visible, so other bindings in this package,
 * for example the exit dialog's, use it too.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * View binding of layout main_home (the home screen of MainHomeLauncherActivity), written by hand
 * like the ones in app.databinding.
 */
public final class MainHomeBinding {
  public final LinearLayout root;
  public final LinearLayout mainContainer;
  public final LinearLayout toolbarMain;
  public final TextView toolbarTitle;
  public final ImageView ivCreatViewStyle;
  public final TextView ivFiltersOnHis;
  public final TextView ivDeleteHis;
  public final TextView premiumIc;
  public final ViewPager2 vpMainQr;
  public final View viewCenter;
  public final TextView cameraPermission;
  public final TextView tvScanFromStorage;
  public final StoragePermissionBinding storagePermission;
  public final FrameLayout bannerContainer;
  public final FrameLayout bottomBarBackground;
  public final LinearLayout bottomBar;
  public final LinearLayout scanTab;
  public final LinearLayout createTab;
  public final LinearLayout historyTab;
  public final LinearLayout moreTab;
  public final View v1;
  public final View v2;
  public final View v3;
  public final View v4;
  public final ImageView imgScanner;
  public final ImageView imgCreate;
  public final ImageView imgHistory;
  public final ImageView imgMore;
  public final TextView txtScanner;
  public final TextView txtCreate;
  public final TextView txtHistory;
  public final TextView txtMore;

  private MainHomeBinding(LinearLayout root) {
    this.root = root;
    // mainContainer is the root itself, not a separate view.
    this.mainContainer = root;
    toolbarMain = find(root, R.id.toolbarMain);
    toolbarTitle = find(root, R.id.toolbarTitle);
    ivCreatViewStyle = find(root, R.id.ivCreatViewStyle);
    ivFiltersOnHis = find(root, R.id.ivFiltersOnHis);
    ivDeleteHis = find(root, R.id.ivDeleteHis);
    premiumIc = find(root, R.id.premiumIc);
    // vpMainQr must be a ViewPager2; another view type there throws ClassCastException on
    // assignment.
    vpMainQr = find(root, R.id.vpMainQr);
    viewCenter = find(root, R.id.viewCenter);
    cameraPermission = find(root, R.id.cameraPermission);
    tvScanFromStorage = find(root, R.id.tvScanFromStorage);
    // find returns the panel's LinearLayout, typed from the constructor parameter; the nested
    // binding then searches only inside that panel.
    storagePermission = new StoragePermissionBinding(find(root, R.id.storagePermission));
    bannerContainer = find(root, R.id.bannerContainer);
    bottomBarBackground = find(root, R.id.bottomBarBackground);
    bottomBar = find(root, R.id.bottomBar);
    scanTab = find(root, R.id.scanTab);
    createTab = find(root, R.id.createTab);
    historyTab = find(root, R.id.historyTab);
    moreTab = find(root, R.id.moreTab);
    // v1 to v4 are typed as plain View, so any view type under those ids binds.
    v1 = find(root, R.id.v1);
    v2 = find(root, R.id.v2);
    v3 = find(root, R.id.v3);
    v4 = find(root, R.id.v4);
    imgScanner = find(root, R.id.imgScanner);
    imgCreate = find(root, R.id.imgCreate);
    imgHistory = find(root, R.id.imgHistory);
    imgMore = find(root, R.id.imgMore);
    txtScanner = find(root, R.id.txtScanner);
    txtCreate = find(root, R.id.txtCreate);
    txtHistory = find(root, R.id.txtHistory);
    txtMore = find(root, R.id.txtMore);
  }

  /**
   * Looks a view up under root; a missing one throws, naming its id.
   */
  static <T extends View> T find(View root, int id) {
    // findChildViewById searches root's children and their subtrees, not root itself, and yields
    // null for a root that is not a ViewGroup.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The thrown message carries the id's resource name, so a layout edit that drops a view is
      // reported by name.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  public static MainHomeBinding bind(View rootView) {
    // The cast throws ClassCastException when the layout's root is not a LinearLayout.
    return new MainHomeBinding((LinearLayout) rootView);
  }

  public static MainHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; it is added to parent only on request, and then only
    // when parent is non-null.
    View root = inflater.inflate(R.layout.main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The storage permission panel included in main_home (layout home_storage_permission).
   */
  public static final class StoragePermissionBinding {
    /**
     * The panel's root, which getRoot also returns.
     */
    public final LinearLayout llStorPermission;
    public final TextView textOne;
    public final TextView textTwo;
    public final Button buttonOne;

    /**
     * Package-private, so only code in this package builds the panel binding; the find calls below
     * resolve to the outer class's static helper.
     */
    StoragePermissionBinding(LinearLayout root) {
      llStorPermission = root;
      textOne = find(root, R.id.textOne);
      textTwo = find(root, R.id.textTwo);
      buttonOne = find(root, R.id.buttonOne);
    }

    public LinearLayout getRoot() {
      return llStorPermission;
    }
  }
}
