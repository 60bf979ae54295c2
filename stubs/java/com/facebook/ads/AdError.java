// Stand-in for the Facebook Audience Network SDK (not the real one): the error a failed load reports.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
