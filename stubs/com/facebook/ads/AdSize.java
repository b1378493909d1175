// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
