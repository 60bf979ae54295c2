// Stand-in for the StartApp SDK (not the real one): a banner that stays an empty container.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
