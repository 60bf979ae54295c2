/*
 * Lets the user pick a symbol image from the asset folder "symbol/sticker" and returns it to the
 * caller. setupAdapter lists that folder into a grid. A tap sends the tapped ImageView's tag back
 * under AppConstants.ADD_SYMBOL with RESULT_OK and finishes. Each onStart empties the banner
 * container and reloads a banner, trying Facebook first, then AdMob, then StartApp.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.app.Activity;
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
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.adapter.SymbolAdapter;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants.AppConstants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class SymbolActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView iv_back;
    GridView gridView;
    String[] fileList;
    SymbolAdapter adapter;
    /**
     * Holds the banner views; onStart clears it before each new load.
     */
    private RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbol);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewId();
        // Bound in onCreate because onStart, which runs right after, reads it to load the banner.
        adView=findViewById(R.id.adView);
        setupAdapter();
    }

    private void setupAdapter(){
        gridView = findViewById(R.id.gridView);
        try
        {
            // The list holds bare file names, so the folder prefix with its trailing slash is
            // passed to the adapter alongside them.
            fileList = getAssets().list("symbol/sticker");
            Log.e("Size", fileList.length + "");
            adapter = new SymbolAdapter(SymbolActivity.this, R.layout.item_list_symbols,fileList, "symbol/sticker/");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The returned value is whatever tag the adapter set on the item's imageView,
                // turned into a string.
                ImageView ivImageView = view.findViewById(R.id.imageView);
                Intent intent = new Intent();
                intent.putExtra(AppConstants.ADD_SYMBOL,ivImageView.getTag().toString());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void findViewId(){
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids fall through the switch with no effect.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and always begins with the Facebook banner, in place of the last
        // start's banners.
        adView.removeAllViews();
        loadBannerAd(true,false,false);
    }

    // Falls back from Facebook to AdMob to StartApp when a banner fails to load
    private void loadBannerAd(final boolean isFb, final boolean isAdmob,final boolean isStartApp ) {
        // The flags are checked in the order Facebook, AdMob, StartApp, so one call adds at most
        // one banner. Each failure callback calls back in with only the next flag set, and
        // StartApp, having no listener, ends the chain. For example, a Facebook error leads to
        // loadBannerAd(false, true, false), and an AdMob failure then leads to loadBannerAd(false,
        // false, true).
        try {
            if(isFb) {
                adView.addView(AdsConfig.setFbBanner(this, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, true ,false);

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
            }else if (isAdmob) {
                adView.addView(AdsConfig.setAdmobBanner(this, new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadBannerAd(false, false ,true);

                    }
                }));

            }else if(isStartApp){
                adView.addView(AdsConfig.setStartAppBanner(this));
            }
        } catch (final Exception ex) {
            // Any exception while building or adding a banner hides the container. Nothing in this
            // class makes it visible again, so later starts load into a hidden view.
            adView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
