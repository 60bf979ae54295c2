// Stand-in for the StartApp SDK (not the real one): an interstitial that is never displayed, as
// the network has no ad to serve.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode {AUTOMATIC}

    public StartAppAd(Context context) {
    }

    /** The network has no ad of any mode. */
    public void loadAd(AdMode mode) {
    }

    public void showAd(AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.adNotDisplayed(this));
    }
}
