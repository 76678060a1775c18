package com.google.android.gms.ads;

/** Stand-in for play-services-ads' AdSize (the SDK is not served here): a size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
