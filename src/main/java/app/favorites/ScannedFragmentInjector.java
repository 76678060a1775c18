package app.favorites;

/**
 * Implemented by the fragment component (HostBase) to inject a LocationSearchFragment.
 */
public interface ScannedFragmentInjector {
    void inject(LocationSearchFragment fragment);
}
