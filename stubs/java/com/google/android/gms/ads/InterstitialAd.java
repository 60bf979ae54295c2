// Stand-in for the Google Mobile Ads SDK (not the real one): an interstitial that never loads,
// as the network has no ad to serve (error code 3, no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(3));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {
    }
}
