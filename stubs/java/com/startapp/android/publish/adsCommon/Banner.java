// Stand-in for the StartApp SDK (not the real one): a banner that stays an empty view.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
