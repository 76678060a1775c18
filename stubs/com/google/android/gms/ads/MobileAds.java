package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for play-services-ads' MobileAds (the SDK is not served here): starting it does nothing. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
