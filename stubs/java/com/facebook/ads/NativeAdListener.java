// Stand-in for the Facebook Audience Network SDK (not the real one): native ad callbacks.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
