// Stand-in for the Google Mobile Ads SDK (not the real one): the banner sizes asked for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
