// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** No ad is ever served: the listener hears an error. */
    public void loadAd() {
        if (listener != null)
            listener.onError(this, new AdError("No fill"));
    }

    /** Lets the listener go. */
    public void destroy() {
        listener = null;
    }
}
