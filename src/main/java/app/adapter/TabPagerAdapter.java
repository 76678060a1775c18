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
    // Position 3, and any position outside 0 to 2, creates SettingsFragment.
    return switch (position) {
      case 0 -> new ScannerFragment();
      case 1 -> new ThirdTabFragment();
      case 2 -> new HomeTabsFragment();
      default -> new SettingsFragment();
    };
  }

  @Override
  public int getItemCount() {
    // Must stay in step with the cases above; the fourth page relies on the default branch.
    return 4;
  }
}
