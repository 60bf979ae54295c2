package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Rotation state shared by the screens and the ad loaders they call. Every loader answers through
 * the listener it is given, so the callers' fallbacks and navigation run.
 */
public class AdsConfig {
    /** Interstitial network for the next screen change: 0 AdMob, 1 in-house, 2 StartApp. */
    public static int interstitialTurn = 0;
    /** In-house full-screen style: 1 Basic, 2 Gradient, 3 RoundRect. */
    public static int fullAdStyle = 1;
    /** Next fullAdData entry for the exit dialog. */
    public static int exitAdIndex = 0;
    public static boolean isUpdateAvailable;
    public static String versioncode;
    /** Created at app start by AdsApplication, as setAdmobInterstitial gets no context. */
    public static InterstitialAd interstitialAd;

    /** Loads the AdMob interstitial and shows it once loaded; closing or failing goes to the listener. */
    public static void setAdmobInterstitial(final AdListener listener) {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
        interstitialAd.loadAd();
    }

    public static void setStartAppInterstitialAds(Activity activity, StartAppAd.AdMode adMode, AdDisplayListener listener) {
        StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(adMode);
        startAppAd.showAd(listener);
    }

    /** Loads a Facebook native ad and, once loaded, draws it into container. */
    public static void setFbNative(final Activity activity, final RelativeLayout container, final NativeAdListener listener) {
        final NativeAd nativeAd = new NativeAd(activity);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                listener.onMediaDownloaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeAdView.render(activity, nativeAd));
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        });
        nativeAd.loadAd();
    }

    public static View setFbBanner(Activity activity, com.facebook.ads.AdListener listener) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity);
        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }

    public static View setAdmobBanner(Activity activity, AdListener listener) {
        return admobBanner(activity, AdSize.BANNER, listener);
    }

    public static View setAdmobBanner_Medium_Rectangle(Activity activity, AdListener listener) {
        return admobBanner(activity, AdSize.MEDIUM_RECTANGLE, listener);
    }

    private static View admobBanner(Activity activity, AdSize adSize, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }

    /** The last step of every banner chain: it has no failure callback. */
    public static View setStartAppBanner(Activity activity) {
        return new Banner(activity);
    }
}
