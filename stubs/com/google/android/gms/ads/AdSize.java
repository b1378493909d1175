// Stand-in for Google Mobile Ads (not served): ads never fill here.
package com.google.android.gms.ads;

public class AdSize {
    /** The smart banner. */
    public static final AdSize SMART_BANNER = new AdSize();
}
