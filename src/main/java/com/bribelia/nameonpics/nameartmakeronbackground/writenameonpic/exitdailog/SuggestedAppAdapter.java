/*
 * Builds one ViewPager page per entry of the app list. instantiateItem inflates the item layout,
 * loads the promotion photo with Glide, fills in the name and description, and makes a tap open
 * promotionLink as an ACTION_VIEW intent. The inflated page is itself the key object handed back
 * to the pager. That is why isViewFromObject compares by identity and destroyItem casts the key
 * back to a View to remove it.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page per promoted app: its picture, name and description. A tap opens its promotion link.
 */
public class SuggestedAppAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<SuggestedAppModel> apps;

    /**
     * The list is kept as given, not copied, so getCount follows later changes to it; the pager
     * still has to be told of them through notifyDataSetChanged.
     */
    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final SuggestedAppModel app = apps.get(position);
        // Inflated with attachToRoot false, so the page is added to the container only once, by
        // the addView below.
        View page = activity.getLayoutInflater().inflate(R.layout.item_suggested_app, container, false);
        Glide.with(activity).load(app.promotionPhoto).into((ImageView) page.findViewById(R.id.ivPromotionPhoto));
        ((TextView) page.findViewById(R.id.tvAppName)).setText(app.appName);
        ((TextView) page.findViewById(R.id.tvDescription)).setText(app.description);
        page.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.promotionLink))));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
