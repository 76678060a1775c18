package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** Stand-in for play-services-ads' NativeAd, the assets of a native ad (the SDK is not served here). */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
