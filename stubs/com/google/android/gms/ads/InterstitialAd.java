// Stand-in for Google Mobile Ads (not served): ads never fill here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Nothing is ever served: the interstitial never loads. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an interstitial is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the interstitial: there is none. */
    public void show() {
    }
}
