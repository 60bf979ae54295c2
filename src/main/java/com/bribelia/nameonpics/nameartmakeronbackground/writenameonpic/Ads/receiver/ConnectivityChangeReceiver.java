/*
 * Keeps a static application context and uses it to query ConnectivityManager. init must run
 * before isConnected, which reads that context.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device is online; AdsApplication gives it the application context. */
public class ConnectivityChangeReceiver {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null network info means no active network, which is reported as offline.
        return info != null && info.isConnected();
    }
}
