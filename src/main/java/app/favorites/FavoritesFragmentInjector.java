package app.favorites;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a FavoritesFragment.
 */
public interface FavoritesFragmentInjector {
    void inject(FavoritesFragment fragment);
}
