package app.dialogs;

import app.pages.ThirdTabFragment;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a ThirdTabFragment.
 */
public interface DialogInjector {
    void inject(ThirdTabFragment fragment);
}
