package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model;

/** The latest version the in-house ad server announces (version.json). */
public class VersionData {
    /** Set once the update prompt was shown, so it shows at most once per process. */
    public static boolean isShownUpdateDialog;

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
