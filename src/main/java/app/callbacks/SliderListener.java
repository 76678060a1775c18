/*
 * Forwards Material slider value changes to ScannerFragment.forwardZoomChanged, along with the
 * owning fragment. The cast means it must be attached to a Slider; any other source throws
 * ClassCastException.
 */
package app.callbacks;

import com.google.android.material.slider.Slider;

import com.google.android.material.slider.BaseOnChangeListener;

public final class SliderListener implements BaseOnChangeListener {
    public final ScannerFragment owner;

    public SliderListener(ScannerFragment scannerFragment) {
        this.owner = scannerFragment;
    }

    @Override
    public final void onValueChange(Object slider, float value, boolean fromUser) {
        onSliderChanged((Slider) slider, value, fromUser);
    }

    public final void onSliderChanged(Slider it, float value, boolean isFromUser) {
        ScannerFragment.forwardZoomChanged(this.owner, it, value, isFromUser);
    }
}
