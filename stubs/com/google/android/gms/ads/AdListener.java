// Stand-in for Google Mobile Ads (not served): ads never fill here.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when an interstitial is closed. */
    public void onAdClosed() {
    }
}
