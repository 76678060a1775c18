package app.favorites;

/**
 * Implemented by the fragment component (HostBase) to inject a LocationsFragment.
 */
public interface CreatedFragmentInjector {
    void inject(LocationsFragment fragment);
}
