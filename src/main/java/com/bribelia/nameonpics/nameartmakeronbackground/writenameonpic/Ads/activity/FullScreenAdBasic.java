/*
 * In-house full-screen ad using the basic card background; all behaviour comes from FullScreenAd.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;

public class FullScreenAdBasic extends FullScreenAd {
    @Override
    protected int styleBackground() {
        return R.drawable.ad_bg_basic;
    }
}
