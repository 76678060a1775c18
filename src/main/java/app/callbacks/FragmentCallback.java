package app.callbacks;

/**
 * Injection entry for a ScannerFragment. FragmentComponentBase, the fragment component, implements it.
 */
public interface FragmentCallback {
    void inject(ScannerFragment scannerFragment);
}
