package com.google.android.gms.ads;

/** Stand-in for play-services-ads' AdListener (the SDK is not served here). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
