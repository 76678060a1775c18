/*
 * Binds the tab screen: a LinearLayout root holding a TabLayout, a ViewPager2 and a FrameLayout.
 * bind checks the three children in nested ifs and builds a binding only when all three are
 * present, and inflate creates the tree and passes it to bind. The constructor is public and
 * checks nothing, so a caller using it directly must supply the views itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * View binding of layout fragment_home_tabs (the history tab: its tab bar, pager and ad frame).
 */
public final class FragmentHomeTabsBinding {
  public final LinearLayout root;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final FrameLayout adFrame1;

  public FragmentHomeTabsBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager, FrameLayout adFrame1) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.adFrame1 = adFrame1;
  }

  public static FragmentHomeTabsBinding bind(View rootView) {
    // id is reassigned before each lookup, so a failed check leaves it naming the view just tried.
    // For example, with tabLayout and viewPager found but adFrame1 missing, the exception names
    // adFrame1.
    int id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout != null) {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        id = R.id.adFrame1;
        FrameLayout adFrame1 = ViewBindings.findChildViewById(rootView, id);
        if (adFrame1 != null) {
          // The root cast happens only after all three children were found, and it throws
          // ClassCastException if the root is not a LinearLayout.
          return new FragmentHomeTabsBinding((LinearLayout) rootView, tabLayout, viewPager, adFrame1);
        }
      }
    }
    // This builds the same message prefix as the other bindings; getResourceName returns the
    // package:id/name form of the last id tried.
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(id)));
  }

  public static FragmentHomeTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left detached, and it is added
    // below only when asked; a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
