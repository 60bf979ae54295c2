package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils;

import android.content.Context;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.HomeAdsData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.VersionData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Data of the in-house ad server. Each field stays null until its file has loaded, so offline or
 * after a failed load the callers' null branches run.
 */
public class UpdateUtils {
    public static HomeAdsData homeAdsData;
    public static List<HomeAdsData.FullAdsSubData> fullAdData;
    /** The thread of the last load. */
    public static Thread loader;

    /**
     * Loads the promoted apps, the full-screen ads and the latest version from the server at
     * baseUrl, off the main thread, and flags an update when that version is newer than this app's.
     */
    @SuppressWarnings("deprecation")
    public static void load(final Context context, final String baseUrl) {
        loader = new Thread(() -> {
            try {
                Gson gson = new Gson();
                homeAdsData = gson.fromJson(get(baseUrl + "apps.json"), HomeAdsData.class);
                fullAdData = gson.fromJson(get(baseUrl + "full_ads.json"),
                        new TypeToken<List<HomeAdsData.FullAdsSubData>>() {
                        }.getType());
                VersionData latest = gson.fromJson(get(baseUrl + "version.json"), VersionData.class);
                int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                if (latest.getVersionCode() > own) {
                    AdsConfig.versioncode = String.valueOf(latest.getVersionCode());
                    AdsConfig.isUpdateAvailable = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        loader.start();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } finally {
            connection.disconnect();
        }
    }
}
