/*
 * Full-screen picker that shows image files from one of two asset folders in a grid and hands the
 * tapped one back to its caller. onCreate runs findViewId, which picks the folder from an int
 * extra and builds a BackgroundAdapter over the file names. A tap sets RESULT_OK with the picked
 * image's tag under AppConstants.ADD_BG and closes the screen. Each onStart empties the banner
 * container and loads a banner, trying up to three ad sources in turn.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.adapter.BackgroundAdapter;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants.AppConstants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.io.IOException;

public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener {

    GridView gridView;
    ImageView iv_back;

    BackgroundAdapter adapter;
    private RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewId();

        // Looked up in onCreate, before onStart first uses it to hold banners.
        adView = findViewById(R.id.adView);

    }

    private void findViewId() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        gridView = findViewById(R.id.gridView);


        try {

            // A missing IS_BG extra reads as 0, so only an explicit 1 picks the bg folder; any
            // other value shows gradient.
            if (getIntent().getIntExtra(AppConstants.IS_BG, 0) == 1) {

                try {
                    // list returns bare file names inside the folder, so the folder prefix is
                    // passed to the adapter alongside them.
                    String[] files = getAssets().list("bg");
                    Log.e("Size", "" + files.length);

                    adapter = new BackgroundAdapter(this, R.layout.item_list_bg_images, files, "bg/");

                } catch (final IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    String[] files = getAssets().list("gradient");
                    Log.e("Size", "" + files.length);
                    adapter = new BackgroundAdapter(this, R.layout.item_list_bg_images, files, "gradient/");

                } catch (final IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


                // The returned value is the string form of the tag on the tapped row's imageView,
                // not the grid position or a path built here.
                ImageView iv = view.findViewById(R.id.imageView);
                Intent intent = new Intent();
                intent.putExtra(AppConstants.ADD_BG, iv.getTag().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

        if (R.id.iv_back == v.getId()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing first keeps banners from piling up, because onStart runs again each time the
        // screen comes back into view.
        adView.removeAllViews();
        loadBannerAd(true, false, false);
    }

    /**
     * Exactly one flag is true per call. The first source reports failure through onError, which
     * calls this again for the second source. The second source's onAdFailedToLoad moves on to the
     * third, which has no fallback. Any exception while building a banner hides the whole
     * container, and nothing here shows it again.
     */
    private void loadBannerAd(boolean isFacebook, boolean isAdmob, boolean isStartApp) {
        try {
            if (isFacebook) {
                adView.addView(AdsConfig.setFbBanner(BackgroundActivity.this, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // addView appends, so the fallback banner joins the container and the
                        // failed view is not removed.
                        loadBannerAd(false, true, false);

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }));
            } else if (isAdmob) {
                adView.addView(AdsConfig.setAdmobBanner(BackgroundActivity.this, new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadBannerAd(false, false, true);
                    }
                }));
            } else if (isStartApp) {
                adView.addView(AdsConfig.setStartAppBanner(BackgroundActivity.this));
            }

        } catch (Exception e) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
