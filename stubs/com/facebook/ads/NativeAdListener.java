// Stand-in for the Audience Network SDK (not served): ads never fill here.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
