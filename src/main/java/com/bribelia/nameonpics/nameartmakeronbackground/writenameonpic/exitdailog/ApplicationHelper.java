package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

import android.app.Activity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.RequestUtils;

public class ApplicationHelper {

    /**
     * Opens the store page of packageName in the store app, or on the web when no store app is
     * installed.
     */
    public static void openPlay(Activity activity, String packageName) {
        RequestUtils.selectRateUs(activity, packageName);
    }
}
