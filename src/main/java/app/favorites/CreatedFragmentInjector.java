package app.favorites;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a LocationsFragment.
 */
public interface CreatedFragmentInjector {
    void inject(LocationsFragment fragment);
}
