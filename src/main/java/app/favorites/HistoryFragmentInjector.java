package app.favorites;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a ExtraFragment.
 */
public interface HistoryFragmentInjector {
    void inject(ExtraFragment fragment);
}
