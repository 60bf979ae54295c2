/*
 * Base screen for the in-house interstitials: each launch shows the next entry of
 * UpdateUtils.fullAdData, so consecutive ads cycle through the list. The subclass supplies only
 * the card background. Images load by prefixing the server base URL to the entry's relative paths.
 * Install opens the package's store page, and close returns the result code the caller chose.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.HomeAdsData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.RequestUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bumptech.glide.Glide;

/**
 * A full-screen in-house ad: one entry of UpdateUtils.fullAdData, taken in turn. Closing it
 * finishes with the "resultCode" extra as result. Subclasses only pick the style.
 */
public abstract class FullScreenAd extends Activity {
    /**
     * Static, so all subclasses and all launches in the process advance one shared cursor.
     */
    private static int next = 0;

    /** The background drawable of the ad card. */
    protected abstract int styleBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        findViewById(R.id.ad_card).setBackgroundResource(styleBackground());

        final HomeAdsData.FullAdsSubData ad = UpdateUtils.fullAdData.get(next);
        // Wraps to 0 after the last entry; with 3 ads the order is 0, 1, 2, 0. fullAdData must be
        // loaded and non-empty, because get and the modulo both use it.
        next = (next + 1) % UpdateUtils.fullAdData.size();
        String server = getString(R.string.ads_server_url);
        Glide.with(this).load(server + ad.getAppBanner()).into((ImageView) findViewById(R.id.iv_ad_banner));
        Glide.with(this).load(server + ad.getAppIcon()).into((ImageView) findViewById(R.id.iv_ad_icon));
        ((TextView) findViewById(R.id.tv_ad_name)).setText(ad.getAppName());
        ((TextView) findViewById(R.id.tv_ad_description)).setText(ad.getAppDescription());
        ((TextView) findViewById(R.id.tv_ad_stats)).setText("Rating " + ad.getAppRating() + ", " + ad.getAppDownload() + " downloads");

        findViewById(R.id.btn_ad_install).setOnClickListener(v -> RequestUtils.selectRateUs(this, ad.getAppPackage()));
        findViewById(R.id.btn_ad_close).setOnClickListener(v -> {
            // Lets the launcher pick the result it receives; without the extra, RESULT_OK is
            // returned.
            setResult(getIntent().getIntExtra("resultCode", RESULT_OK));
            finish();
        });
    }
}
