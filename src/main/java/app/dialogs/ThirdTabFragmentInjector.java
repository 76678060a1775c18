package app.dialogs;

import app.pages.ThirdTabFragment;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a ThirdTabFragment.
 */
public interface ThirdTabFragmentInjector {
    void inject(ThirdTabFragment fragment);
}
