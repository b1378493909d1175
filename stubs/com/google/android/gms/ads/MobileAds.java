// Stand-in for Google Mobile Ads (not served): ads never fill here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises the SDK. */
    public static void initialize(Context context) {
    }
}
