// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

public class NativeAdViewAttributes {
    int backgroundColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * This stub ignores the colour, unlike the Audience Network SDK, which applies it when
     * rendering the ad.
     */
    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
