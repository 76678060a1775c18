package app.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The three pages of the history tab, in the order of the index the home screen sends as the
 * delete target: 0 created codes, 1 scanned codes, 2 favourites.
 */
class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> LocationsFragment()
        1 -> LocationSearchFragment()
        else -> FavoritesFragment()
    }
}
