// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd ad, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        return view;
    }
}
