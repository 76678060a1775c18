package app.scanner2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/** The tutorial pager's pages, in the order they are added. */
public final class TutorialPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> pages = new ArrayList<>();

    public TutorialPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /** Adds a page; the tag names it for the reader of the caller only. */
    public void addFragment(Fragment fragment, String tag) {
        pages.add(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
