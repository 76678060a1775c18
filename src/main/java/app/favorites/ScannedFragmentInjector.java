package app.favorites;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a LocationSearchFragment.
 */
public interface ScannedFragmentInjector {
    void inject(LocationSearchFragment fragment);
}
