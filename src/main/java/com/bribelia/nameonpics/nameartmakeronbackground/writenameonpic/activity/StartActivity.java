/*
 * Runs the app's launch screen. It asks for storage permission, shows a rotating promo tile and an
 * ad slot, and sends the start, album, rate and apps-hub buttons on to their next screens, usually
 * through an interstitial first. Rotation counters and ad data are static fields in AdsConfig and
 * UpdateUtils, so their state carries across button presses and visits. After an in-house
 * full-screen ad, onActivityResult does the navigation, keyed by request codes 100, 200 and 800.
 * After a network ad, its close or failure callback navigates instead.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.AppsHubActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdBasic;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdGradient;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdRoundRect;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.receiver.ConnectivityChangeReceiver;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.VersionData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.RequestUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.views.CircleImageView;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog.ExitAppDialog;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;

/**
 * Implements OnClickListener only for the promo tile; every other button gets an anonymous
 * listener in findViewId.
 */
public class StartActivity extends Activity implements View.OnClickListener {
    ImageView iv_start, iv_myimages, iv_rateus, hub;
    /**
     * Index into the circle-ads list. onClick reads it too, so a tap opens the app whose icon is
     * on screen at that moment.
     */
    private int switchImagePosition = 0;
    private final Handler switchImageHandler = new Handler();
    /**
     * Gates the promo runnable. While true, onResume will not schedule a second chain, and the
     * runnable reposts itself only while it stays true.
     */
    private boolean isSwitchImageThreadRunning = false;
    private CircleImageView promo_button_image;
    private TextView promo_button_text;
    /**
     * Kept in a field so the dialog's own button handlers can dismiss it.
     */
    private AlertDialog alertDialog;

    RelativeLayout llPromo;
    ImageView imgPromoAd;

    /**
     * Same object as this. Ad helpers and anonymous listeners use it when they need the activity
     * rather than an inner-class this.
     */
    private StartActivity localActivity;
    /**
     * mNativeView hosts whichever ad the fallback chain in showSequenceAd settles on; rl_ads wraps
     * the promo tile and is hidden when there is nothing to promote.
     */
    private RelativeLayout mNativeView, rl_ads;

    /**
     * Each tick moves to the next promo entry and redraws icon and name, then reschedules. It only
     * runs after onResume has checked homeAdsData for null, so it does not check that again.
     */
    private final Runnable switchImageRunnable = new Runnable() {
        public void run() {
            if (isSwitchImageThreadRunning) {
                switchImagePosition += 1;
                // Wraps the index at the list size. With 3 entries, the index goes 0, 1, 2, then 3
                // becomes 0. An empty or null list pins it at 0.
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    if (switchImagePosition == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size())
                        switchImagePosition = 0;
                } else {
                    switchImagePosition = 0;
                }
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    // Image loading errors, OutOfMemoryError included, are printed and swallowed
                    // so the 4-second cycle keeps going.
                    try {
                        llPromo.setVisibility(View.VISIBLE);
                        imgPromoAd.setVisibility(View.VISIBLE);
                        rl_ads.setVisibility(View.VISIBLE);
                        // The icon field holds a path relative to the ads server, so the base URL
                        // string is prefixed before Glide loads it.
                        String url = getString(R.string.ads_server_url) + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
                        Glide.with(getApplicationContext()).load(url).into(promo_button_image);
                        String name = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
                        promo_button_text.setText(name);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rl_ads.setVisibility(View.INVISIBLE);
                }
                // Reposts through the image view's queue every 4000 ms, which keeps the rotation
                // alive for as long as the flag is true.
                promo_button_image.postDelayed(this, 4000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Android New Permissions
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks for both storage permissions up front with code 101. No case handles 101, so
            // its result falls to the default branch of onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }

        // The layout must be inflated before findViewId and the lookups below, or findViewById
        // would return null.
        setContentView(R.layout.activity_start);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        localActivity = this;
        // Binds the four buttons and their listeners before the promo and ad views are set up.
        findViewId();


        rl_ads = findViewById(R.id.rl_ads);
        llPromo = findViewById(R.id.llPromo);
        llPromo.setOnClickListener(this);

        promo_button_text = findViewById(R.id.promo_button_text);
        promo_button_image = findViewById(R.id.promo_button_image);
        imgPromoAd = findViewById(R.id.imgPromoAd);
        // Shows the first entry at once, because the runnable's first tick waits 4 seconds. With
        // no entries, the icon, badge and wrapper are hidden instead.
        if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
            String url = getString(R.string.ads_server_url) + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
            Glide.with(getApplicationContext()).load(url).into(promo_button_image);
        } else {
            promo_button_image.setVisibility(View.GONE);
            imgPromoAd.setVisibility(View.GONE);
            rl_ads.setVisibility(View.INVISIBLE);
        }
        // The ad chain starts only when online. Offline, the slot is collapsed so it takes no
        // space. Any lookup or setup exception is swallowed so the screen still opens.
        try {
            mNativeView = findViewById(R.id.nativeView);
            mNativeView.setVisibility(View.VISIBLE);
            if (ConnectivityChangeReceiver.isConnected()) {
                // Starts the fallback chain at its first stage, a native ad.
                showSequenceAd(true, false, false);
            } else {
                mNativeView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any pending callbacks before scheduling, so coming back to this screen does not
        // stack a second 4-second loop on the handler. The first tick comes after a delay because
        // onCreate already drew entry 0.
        try {
            if (UpdateUtils.homeAdsData != null && !isSwitchImageThreadRunning && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                switchImageHandler.removeCallbacks(switchImageRunnable);
                switchImageHandler.removeCallbacksAndMessages(null);
                isSwitchImageThreadRunning = true;
                switchImageHandler.postDelayed(switchImageRunnable, 4000);
            }
        } catch (Exception ignored) {
        }

        // The shown flag is static and set once the dialog appears, so the update prompt appears
        // at most once per process even though onResume runs on every return.
        if (AdsConfig.isUpdateAvailable && !VersionData.isShownUpdateDialog) {
            showUpdateDialog();
        }
    }


    /**
     * Builds an update prompt whose title includes the configured version code. "Update" passes
     * this app's own package name to RequestUtils.selectRateUs, and "No Thanks" only dismisses.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version " + AdsConfig.versioncode + " Available");
        builder.setMessage(getResources().getString(R.string.getUpdateData));

        builder.setPositiveButton("Update", (dialog, which) -> {
            if (alertDialog != null)
                alertDialog.dismiss();

            RequestUtils.selectRateUs(localActivity, getPackageName());
        });

        builder.setNegativeButton("No Thanks", (dialog, which) -> {
            if (alertDialog != null)
                alertDialog.dismiss();
        });

        try {
            alertDialog = builder.create();
            // Shows on the UI thread. The once-only flag is set only after show() returns, so a
            // failed show leaves the prompt eligible next time.
            runOnUiThread(() -> {
                if (alertDialog != null) {
                    alertDialog.show();
                    VersionData.isShownUpdateDialog = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog is offered only when online and full-ad data has loaded; otherwise back
        // behaves normally and closes the screen.
        if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.fullAdData != null) {
            new ExitAppDialog(this).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles only the promo tile. With entries, it opens the link of the entry currently shown;
     * with none, it falls back to the more-apps page. Offline, it shows a toast and does nothing
     * else.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.llPromo) {
            if (ConnectivityChangeReceiver.isConnected()) {
                if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    RequestUtils.selectRateUs(this, UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppLink());
                } else {
                    RequestUtils.selectMoreApps(this);
                }
            } else {
                Toast.makeText(this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds the start, album, rate and hub buttons to their views and gives each its own listener.
     */
    private void findViewId() {
        hub = findViewById(R.id.hub);
        iv_myimages = findViewById(R.id.iv_myimages);
        iv_rateus = findViewById(R.id.iv_rateus);
        iv_start = findViewById(R.id.iv_start);
        iv_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmStart();
            }
        });
        iv_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market scheme first. If no app can handle it,
                // ActivityNotFoundException switches to the web store page for the same package.
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });
        iv_myimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs write permission. When it is missing, checkPermission requests it and
                // returns false, and the flow resumes in onRequestPermissionsResult. The app-named
                // folder is created before the album opens.
                if (checkPermission()) {
                    File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
                    file.mkdirs();
                    confirmAlbum();
                }
            }
        });
        hub.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Needs both connectivity and both ad datasets, because the apps hub is reached
                // only after a full-screen ad returns with request code 800.
                if (ConnectivityChangeReceiver.isConnected()) {
                    if (UpdateUtils.homeAdsData != null && UpdateUtils.fullAdData != null) {
                        // fullAdStyle picks the in-house full-screen style: 1 Basic, 2
                        // Gradient, 3 RoundRect. At 3 it is set to 0 before the increment below,
                        // so the cycle runs 1, 2, 3, 1. Any other value launches nothing but still
                        // advances the counter. The counter is static and shared with confirmStart
                        // and confirmAlbum.
                        if (AdsConfig.fullAdStyle == 1) {
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 800), 800);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 800), 800);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 800), 800);
                        }
                        AdsConfig.fullAdStyle++;
                    } else {
                        Toast.makeText(StartActivity.this, "No Data Available !", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(StartActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Start button. Every path ends in MainActivity and finishes this screen, so back from the
     * editor does not return here. Offline, it skips ads and goes straight on.
     */
    private void confirmStart() {
        if (ConnectivityChangeReceiver.isConnected()) {
            // Rotates between AdMob, in-house and StartApp interstitials
            switch (AdsConfig.interstitialTurn) {
                case 0:
                    // AdMob slot. Navigation happens in both the close and the load-failure
                    // callbacks, so the user moves on whether or not an ad shows.
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        public void onAdClosed() {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    break;
                case 1:
                    // In-house slot. The full-screen ad is started with request code 100 and
                    // onActivityResult opens MainActivity afterwards. Without full-ad data, it
                    // navigates directly with no ad.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullAdStyle == 1) {
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 100), 100);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 100), 100);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 100), 100);
                        }
                        AdsConfig.fullAdStyle++;
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                    break;
                case 2:
                    // StartApp slot. Both hidden and not-displayed lead to MainActivity; displayed
                    // and clicked need no action because navigation waits for the ad to close.
                    AdsConfig.setStartAppInterstitialAds(localActivity, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    break;
            }
            // interstitialTurn is static and shared by confirmStart and confirmAlbum, so both
            // buttons advance one rotation: 0, 1, 2, 0. It advances even when the chosen ad fails
            // and a fallback callback does the navigation.
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 2)
                AdsConfig.interstitialTurn = 0;
        } else {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }

    }

    /**
     * Album flow. It uses the same three-way rotation and counter as confirmStart but opens
     * MyImagesActivity and does not finish this screen, so back returns here. The in-house ad uses
     * request code 200.
     */
    private void confirmAlbum() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.interstitialTurn) {
                case 0:
                    // As with the start flow, both callbacks navigate so a failed AdMob load
                    // cannot strand the user.
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        public void onAdClosed() {
                            startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    break;
                case 1:
                    // Without full-ad data, the album opens at once; otherwise navigation waits
                    // for request code 200 in onActivityResult.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullAdStyle == 1) {
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(StartActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                        }
                        AdsConfig.fullAdStyle++;
                    } else {
                        startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(localActivity, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    break;
            }
            // Advances the same shared turn counter as the start button. For example, album on
            // turn 1 leaves the next start press on turn 2.
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 2)
                AdsConfig.interstitialTurn = 0;
        } else {
            startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes on request code only and ignores resultCode, so however the full-screen ad
        // closes, the user moves on. Code 100 opens the editor and finishes this screen, 200 opens
        // the album, and 800 opens the apps hub with no custom transition.
        switch (requestCode) {
            case 100:
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case 800:
                startActivity(new Intent(StartActivity.this, AppsHubActivity.class));
                break;
            case 200:
                startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private boolean checkPermission() {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Code 777 ties this request to the album flow in onRequestPermissionsResult; the false
        // return tells the caller to wait.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 777:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                // On a grant, the album opens directly and skips the interstitial rotation.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
                    file.mkdirs();
                    startActivity(new Intent(StartActivity.this, MyImagesActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Toast.makeText(StartActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fills the ad slot in stages chosen by the flags: native, then AdMob medium rectangle, then
     * banner, then a StartApp banner when all three flags are false. Each stage's failure callback
     * calls this method again with the next stage's flag. The last stage has no failure callback,
     * so the chain stops there.
     */
    private void showSequenceAd(boolean showFbNative, boolean showAdmobBanner, boolean showFbBanner) {
        try {
            if (showFbNative) {
                // Only the native stage gets a white card with a 2-pixel blue border; the banner
                // stages below clear the background.
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.WHITE);
                background.setStroke(2, Color.rgb(66, 103, 178));
                mNativeView.setBackground(background);
                AdsConfig.setFbNative(localActivity, mNativeView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        showSequenceAd(false, true, false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } else if (showAdmobBanner) {
                mNativeView.setBackground(null);
                // The banner view is appended to the slot, and its failure callback moves the
                // chain on to the banner stage.
                mNativeView.addView(AdsConfig.setAdmobBanner_Medium_Rectangle(localActivity, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        showSequenceAd(false, false, true);
                    }
                }));
            } else if (showFbBanner) {
                mNativeView.setBackground(null);
                // If this banner fails, the call with all flags false falls through to the
                // StartApp banner.
                mNativeView.addView(AdsConfig.setFbBanner(this, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        showSequenceAd(false, false, false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                }));
            } else {
                mNativeView.setBackground(null);
                // Last stage: the StartApp banner is added with no listener, so nothing follows
                // it.
                mNativeView.addView(AdsConfig.setStartAppBanner(localActivity));
            }
        } catch (Exception e) {

        }
    }
}
