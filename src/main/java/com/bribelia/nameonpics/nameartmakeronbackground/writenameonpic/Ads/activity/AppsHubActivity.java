/*
 * Shows the promoted apps from UpdateUtils as a vertical list. onCreate reads
 * UpdateUtils.homeAdsData directly, so that load must have finished before this screen opens. The
 * adapter binds each CircleAd to an inflated row. It loads the icon by joining the ads server URL
 * with the entry's relative icon path, and a tap passes the app link to RequestUtils.selectRateUs.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.HomeAdsData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.RequestUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.views.MyRecyclerView;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bumptech.glide.Glide;

import java.util.List;

/** Lists the promoted apps (icon and name); a tap opens the app's link. */
public class AppsHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_hub);
        MyRecyclerView list = findViewById(R.id.rv_apps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppsAdapter(UpdateUtils.homeAdsData.getAdvDetailCircleAds()));
    }

    /**
     * Keeps the list it is given, and takes both the row count and each row's data from that same
     * list.
     */
    private class AppsAdapter extends RecyclerView.Adapter<AppHolder> {
        private final List<HomeAdsData.CircleAd> apps;

        AppsAdapter(List<HomeAdsData.CircleAd> apps) {
            this.apps = apps;
        }

        @NonNull
        @Override
        public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_hub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppHolder holder, int position) {
            final HomeAdsData.CircleAd app = apps.get(position);
            holder.name.setText(app.getAppName());
            // Icon paths are relative to the server, so the base URL from resources is prefixed
            // before Glide loads the image into the row.
            Glide.with(AppsHubActivity.this).load(getString(R.string.ads_server_url) + app.getAppIcon()).into(holder.icon);
            // selectRateUs opens the value as given when it contains "://", and otherwise treats
            // it as a package name for a store page.
            holder.itemView.setOnClickListener(v -> RequestUtils.selectRateUs(AppsHubActivity.this, app.getAppLink()));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    /**
     * Looks up the two child views once per row, so binding a recycled row does not search its
     * views again.
     */
    private static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
