package app.nativeads;

import app.nativead.BottomSheetFragment;

/**
 * Implemented by the fragment component (FragmentComponentBase) to inject a BottomSheetFragment.
 */
public interface NativeAdFragmentInjector {
    void inject(BottomSheetFragment fragment);
}
