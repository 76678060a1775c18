/*
 * Supplies the four pages of a ViewPager2 and lets a single page be rebuilt by giving it a fresh
 * item id.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

import app.callbacks.ScannerFragment;
import app.favorites.SettingsFragment;
import app.tabs.HomeTabsFragment;

import app.pages.ThirdTabFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
  public TabPagerAdapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity);
    Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
  }

  @Override
  public Fragment createFragment(int position) {
    return switch (position) {
      case 0 -> new ScannerFragment();
      case 1 -> new ThirdTabFragment();
      case 2 -> new HomeTabsFragment();
      default -> new SettingsFragment();
    };
  }

  /**
   * Re-creates the fragment of one page: its item id changes, so the pager drops the old fragment.
   */
  public void refreshPage(int position) {
    // Adding the count keeps each id congruent to its position mod 4: refreshPage(1) turns id 1
    // into 5, and 5 % 4 = 1 still points back to position 1.
    pageIds[position] += getItemCount();
    notifyItemChanged(position);
  }

  private final long[] pageIds = {0, 1, 2, 3};

  @Override
  public long getItemId(int position) {
    return pageIds[position];
  }

  @Override
  public boolean containsItem(long itemId) {
    // Negative ids are rejected before the modulo. An id counts only while it is the current one,
    // so after that refresh 1 fails and 5 passes.
    return itemId >= 0 && pageIds[(int) (itemId % getItemCount())] == itemId;
  }

  @Override
  public int getItemCount() {
    return 4;
  }
}
