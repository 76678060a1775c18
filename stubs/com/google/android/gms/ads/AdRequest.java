package com.google.android.gms.ads;

/** Stand-in for play-services-ads' AdRequest (the SDK is not served here): an empty request. */
public class AdRequest {
    /** The error code a load gets on a device with no network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
