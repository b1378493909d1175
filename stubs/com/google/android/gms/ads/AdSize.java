// Stand-in for Google Mobile Ads (not served): ads never fill here.
package com.google.android.gms.ads;

public class AdSize {
    /** The smart banner, under the shrunk name its callers use. */
    public static final AdSize g = new AdSize();
}
