// Stand-in for Google Mobile Ads (not served): ads never fill here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Nothing is ever served: the interstitial never loads. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an interstitial is loaded (shrunk name of isLoaded): never. */
    public boolean a() {
        return false;
    }

    /** Shows the interstitial (shrunk name of show): there is none. */
    public void b() {
    }
}
