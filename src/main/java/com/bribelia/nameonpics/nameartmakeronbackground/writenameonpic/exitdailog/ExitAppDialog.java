/*
 * Builds the dialog shown when the user leaves the app; show then displays it. Exit sends the user
 * to the home screen and finishes the activity, while Cancel just cancels the dialog. Two stored
 * preferences decide whether a rating panel replaces the promotion pager. Each new dialog also
 * takes the next promoted app from UpdateUtils.fullAdData through the shared
 * AdsConfig.exitAdIndex, so successive dialogs rotate through that list.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.HomeAdsData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog {
    public MaterialDialog dialog;
    private View rlReviewApp;
    private AutoScrollViewPager mViewPager;
    private SuggestedAppAdapter suggestedAppAdapter;

    public List<SuggestedAppModel> listApp;
    private HomeAdsData.FullAdsSubData fullSubAdData;
    private Activity mActivity;

    public ExitAppDialog(final Activity activity) {
        mActivity = activity;
        dialog = new MaterialDialog.Builder(activity).customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.red_popup)
                .neutralColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.md_material_blue_600)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {

                        // The home-category MAIN intent brings up the launcher before the activity
                        // finishes.
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mActivity.startActivity(homeIntent);

                        activity.finish();

                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        materialDialog.cancel();
                    }
                }).build();
        View dialogContent = dialog.getCustomView();
        rlReviewApp = dialogContent.findViewById(R.id.rlReviewApp);
        mViewPager = dialogContent.findViewById(R.id.view_pager);
        rlReviewApp.setVisibility(View.GONE);

        // A stored count above 0 is raised by one, for example from 2 to 3, and the rating panel
        // stays hidden. At the default of 0, the rated_app flag decides instead.
        int count = PreferenceHelper.getInt(mActivity, "open_exit_app_rating", 0);
        if (count > 0) {
            count++;
            PreferenceHelper.saveInt(mActivity, "open_exit_app_rating", count);
        } else {
            // When the app is already rated, the promotion pager stays visible and the rating
            // panel stays hidden.
            if (PreferenceHelper.getBoolean(mActivity, "rated_app", false)) {

            } else {
                // When the app is not yet rated, the rating panel takes the pager's place.
                mViewPager.setVisibility(View.GONE);
                rlReviewApp.setVisibility(View.VISIBLE);
                TextView tvTip = dialogContent.findViewById(R.id.tvHelpRateAppTip);
                tvTip.setText(mActivity.getString(R.string.app_name) + "!");

                // Tapping the store button marks the app rated, opens its store page and finishes
                // the activity behind the dialog.
                dialogContent.findViewById(R.id.playstore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                        ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                        mActivity.finish();
                    }
                });

                RatingBar ratingBar = dialogContent.findViewById(R.id.ratingBar);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // Any rating marks the app rated, so the panel is not shown again. Only
                        // ratings above 3, such as 4 or 5 stars, also open the store and finish.
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        if (v > 3) {
                            Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                            ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                            mActivity.finish();
                        }
                    }
                });
            }
        }


        listApp = new ArrayList<>();
        // The entry at the shared index is read first, and then the index advances, wrapping to 0
        // after the last entry. With three entries, successive dialogs use 0, 1, 2, 0. An empty
        // list makes get throw here.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.exitAdIndex);
        AdsConfig.exitAdIndex++;
        if (AdsConfig.exitAdIndex > UpdateUtils.fullAdData.size() - 1) {
            AdsConfig.exitAdIndex = 0;
        }
        loadData();
    }

    /**
     * Turns the chosen entry into a single SuggestedAppModel. Icon and banner paths are prefixed
     * with the ads_server_url string, and a store link is built from the package name.
     */
    private void loadData() {
        listApp = new ArrayList<>();
        SuggestedAppModel suggestedAppModel = new SuggestedAppModel();
        suggestedAppModel.appName = fullSubAdData.getAppName();
        suggestedAppModel.icon = mActivity.getString(R.string.ads_server_url) + fullSubAdData.getAppIcon();
        suggestedAppModel.description = fullSubAdData.getAppDescription();
        suggestedAppModel.installs = fullSubAdData.getAppDownload();
        suggestedAppModel.rating = fullSubAdData.getAppRating();
        suggestedAppModel.promotionPhoto = mActivity.getString(R.string.ads_server_url) + fullSubAdData.getAppBanner();
        suggestedAppModel.promotionLink = "https://play.google.com/store/apps/details?id=" + fullSubAdData.getAppPackage();
        suggestedAppModel.packageName = fullSubAdData.getAppPackage();
        // An entry whose package contains this app's own package name is left out, which leaves
        // the pager with an empty list. A null package is kept.
        if (suggestedAppModel.packageName == null || !suggestedAppModel.packageName.contains(mActivity.getPackageName())) {

            listApp.add(suggestedAppModel);
        }

        // Posting defers adapter setup until the pager's queued message runs; the pager then
        // cycles automatically every 2000 ms.
        mViewPager.post(() -> {

            suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
            mViewPager.setAdapter(suggestedAppAdapter);
            mViewPager.startAutoScroll();
            mViewPager.setCycle(true);
            mViewPager.setInterval(2000);
        });
    }

    public void show() {
        dialog.show();
    }
}
