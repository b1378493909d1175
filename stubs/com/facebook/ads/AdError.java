// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

public class AdError {
    public AdError(String message) {
    }
}
