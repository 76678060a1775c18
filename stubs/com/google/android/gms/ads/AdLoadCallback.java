package com.google.android.gms.ads;

/** Stand-in for play-services-ads' AdLoadCallback (the SDK is not served here). */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
