/*
 * Runs once per process before any activity starts. It stores the application context for
 * connectivity checks, creates the single AdMob interstitial that AdsConfig reuses, and starts the
 * in-house data load, which only starts a thread and returns at once.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads;

import android.app.Application;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.receiver.ConnectivityChangeReceiver;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.google.android.gms.ads.InterstitialAd;

/** Sets up the ads before any screen needs them and starts loading the in-house ad data. */
public class AdsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // isConnected reads this stored context, so this call must come before any connectivity
        // check.
        ConnectivityChangeReceiver.init(this);
        // AdsConfig.setAdmobInterstitial uses this instance directly, so it must exist before any
        // screen asks for an interstitial.
        AdsConfig.interstitialAd = new InterstitialAd(this);
        UpdateUtils.load(this, getString(R.string.ads_server_url));
    }
}
