// Stand-in for the StartApp SDK (not the real one): an ad object.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
