/*
 * Hosts a native ad: its view is an empty FrameLayout, into which onViewCreated has BaseFragment's
 * showNativeAd place the ad.
 */
package app.nativead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callbacks.BaseFragment;
import app.nativeads.NativeAdFragmentInjector;

/** A sheet that shows a native ad; the fragment component injects it through NativeAdFragmentInjector. */
public class BottomSheetFragment extends BaseFragment {
    @Override
    public void inject() {
        // The injected flag makes repeated inject calls run the component's injection only once.
        if (!injected) {
            injected = true;
            ((NativeAdFragmentInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view from onCreateView is a FrameLayout, so the cast to ViewGroup holds.
        showNativeAd(true, (ViewGroup) view);
    }
}
