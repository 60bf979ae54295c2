package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model;

import java.util.List;

/**
 * The promoted apps served by the in-house ad server (apps.json). Image fields are paths relative
 * to the server's base URL.
 */
public class HomeAdsData {
    private List<CircleAd> advDetailCircleAds;

    public List<CircleAd> getAdvDetailCircleAds() {
        return advDetailCircleAds;
    }

    /** A promoted app of the start screen's circle and the apps hub. */
    public static class CircleAd {
        private String appName, appIcon, appLink;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppLink() {
            return appLink;
        }
    }

    /** A full-screen in-house ad (an entry of full_ads.json). */
    public static class FullAdsSubData {
        private String appName, appIcon, appDescription, appDownload, appRating, appBanner, appPackage;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppDescription() {
            return appDescription;
        }

        /** Install count as shown, e.g. "10K+". */
        public String getAppDownload() {
            return appDownload;
        }

        /** Rating as shown, e.g. "4.5". */
        public String getAppRating() {
            return appRating;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppPackage() {
            return appPackage;
        }
    }
}
