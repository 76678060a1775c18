package com.google.android.gms.ads;

import android.app.Activity;

/** Stand-in for play-services-ads' AdActivity, the screen of a full-screen ad; the stand-in never starts it. */
public final class AdActivity extends Activity {
}
