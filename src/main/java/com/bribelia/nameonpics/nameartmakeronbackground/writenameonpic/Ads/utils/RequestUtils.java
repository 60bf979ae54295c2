package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens store pages: an app's page, or the publisher's list of apps. */
public class RequestUtils {
    /** The publisher's developer name in the store. */
    private static final String DEVELOPER = "Example Promo Studio";

    /**
     * Opens the store page of app, which is either a full link (an ad's app link, opened as it is)
     * or a package name (opened in the store app, or on the web without one).
     */
    public static void selectRateUs(Activity activity, String app) {
        if (app.contains("://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app)));
        } else {
            open(activity, "market://details?id=" + app, "https://play.google.com/store/apps/details?id=" + app);
        }
    }

    public static void selectMoreApps(Activity activity) {
        String name = Uri.encode(DEVELOPER);
        open(activity, "market://search?q=pub:" + name, "https://play.google.com/store/apps/developer?id=" + name);
    }

    private static void open(Activity activity, String storeUri, String webUri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
