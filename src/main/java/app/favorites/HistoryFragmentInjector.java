package app.favorites;

/**
 * Implemented by the fragment component (HostBase) to inject a ExtraFragment.
 */
public interface HistoryFragmentInjector {
    void inject(ExtraFragment fragment);
}
