// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No banner is ever served: the listener hears an error. */
    public void loadAd() {
        if (listener != null)
            listener.onError(this, new AdError("No fill"));
    }

    /** Lets the listener go. */
    public void destroy() {
        listener = null;
    }
}
