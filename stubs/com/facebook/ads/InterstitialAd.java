// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** No interstitial is ever served: the listener hears an error. */
    public void loadAd() {
        if (listener != null)
            listener.onError(this, new AdError("No fill"));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
