/*
 * Robolectric tests of what the back key does on the start screen. While the app is unrated it
 * offers a rating. Once rated, it shows a dialog that moves through the promoted apps, and its
 * buttons either close the dialog or leave to the home screen. With no ad data or no network, it
 * leaves at once. Before each test, setUp waits for the background loader, installs a three-entry
 * ad list, resets the shared exit index and empties the preferences. start() and back() then drive
 * the activity and drain the main looper, so the dialog is present before the test reads it.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.HomeAdsData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.StartActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog.MaterialDialog;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog.RecyclerUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        // Waits for any background loader thread to finish before the shared ad list is replaced,
        // so the two do not overlap.
        if (UpdateUtils.loader != null) {
            UpdateUtils.loader.join();
        }
        // The second entry promotes this very app and must be left out.
        UpdateUtils.fullAdData = new Gson().fromJson("[{appName:'Promo A',appPackage:'com.example.a'},"
                + "{appName:'Self',appPackage:'" + app.getPackageName() + "'},"
                + "{appName:'Promo B',appPackage:'com.example.b'}]",
                new TypeToken<java.util.List<HomeAdsData.FullAdsSubData>>() {
                }.getType());
        // The index is a static shared by all tests; resetting it to 0 makes each test's rotation
        // begin at the first entry.
        AdsConfig.exitAdIndex = 0;
        // commit() writes synchronously, so the activity built next already sees no rating flag.
        prefs().edit().clear().commit();
    }

    /**
     * The preference file the tests read the rated_app flag from; mode 0 is private mode.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("CHUMOB+CO.,+LTD.", 0);
    }

    /**
     * Presses back, then runs everything queued on the main looper so a dialog posted there is
     * showing. The cast fails if the newest dialog is not a MaterialDialog.
     */
    private static MaterialDialog back(StartActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static StartActivity start() {
        // setup() carries the activity through create, start and resume.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Empties the started-intent queue, so getNextStartedActivity later returns only what the
        // test itself triggers.
        shadowOf(activity).clearNextStartedActivities(); // its permission request
        return activity;
    }

    @Test
    public void firstBackAsksForRating() {
        // Three stars, four stars, the store button: each marks the app rated; the last two also
        // open its store page and leave.
        for (int i = 0; i < 3; i++) {
            // Each round starts unrated; otherwise the flag set by the previous round would skip
            // the rating prompt.
            prefs().edit().clear().commit();
            StartActivity activity = start();
            View view = back(activity).getCustomView();
            // The tip line is the app name followed by an exclamation mark.
            assertEquals(app.getString(R.string.app_name) + "!",
                    ((TextView) view.findViewById(R.id.tvHelpRateAppTip)).getText().toString());
            if (i < 2) {
                ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(3 + i);
            } else {
                view.findViewById(R.id.playstore).performClick();
            }
            assertTrue(prefs().getBoolean("rated_app", false));
            Intent store = shadowOf(activity).getNextStartedActivity();
            // Round 0 (three stars) starts nothing. Rounds 1 (four stars) and 2 (store button)
            // open the store page for this package.
            assertEquals(i == 0 ? null : "market://details?id=" + app.getPackageName(),
                    store == null ? null : store.getDataString());
            // Only the rounds that open the store also finish the activity.
            assertEquals(i > 0, activity.isFinishing());
        }
    }

    /**
     * Four back presses walk the three entries in order and wrap: A, then the own-app entry, which
     * leaves no app name on the pager (null), then B, then A again. Cancel closes the dialog each
     * time without leaving.
     */
    @Test
    public void onceRatedBackShowsNextPromotedAppEachTimeAndCancelCloses() {
        prefs().edit().putBoolean("rated_app", true).commit();
        StartActivity activity = start();
        String[] shown = new String[4];
        for (int i = 0; i < shown.length; i++) {
            MaterialDialog dialog = back(activity);
            // With the rating flag set, the review section is hidden.
            assertEquals(View.GONE, dialog.getCustomView().findViewById(R.id.rlReviewApp).getVisibility());
            // The pager scrolls by itself every 2000 ms; with one page it wraps to it.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            // The search is limited to the pager, so the name comes from a promoted page; it is
            // null when no page carries that view.
            TextView name = dialog.getCustomView().findViewById(R.id.view_pager).findViewById(R.id.tvAppName);
            shown[i] = name == null ? null : name.getText().toString();
            dialog.getButton(BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
        }
        assertArrayEquals(new String[]{"Promo A", null, "Promo B", "Promo A"}, shown);
    }

    @Test
    public void exitGoesHomeAndFinishes() {
        prefs().edit().putBoolean("rated_app", true).commit();
        StartActivity activity = start();
        MaterialDialog dialog = back(activity);
        // The positive button sends the user to the home screen and finishes the activity.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensOwnStoreListing() {
        StartActivity activity = start();
        // The rate-us icon works without the dialog or the rating flag.
        activity.findViewById(R.id.iv_rateus).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void recyclerScrollsOnlyWhenRowsOverflow() {
        // More rows than are shown; the last row shown but cut off; all rows inside.
        assertTrue(RecyclerUtil.canRecyclerViewScroll(rows(app, 5)));
        assertTrue(RecyclerUtil.canRecyclerViewScroll(rows(app, 4)));
        assertFalse(RecyclerUtil.canRecyclerViewScroll(rows(app, 3)));
    }

    /** A 100 px high list of count rows, 30 px each, laid out. */
    private static RecyclerView rows(Context context, int count) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(context);
                // Every row is 100 px wide and 30 px high.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 30));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Exact specs fix the list at 100 by 100 px whatever the rows ask for; layout then places
        // the rows inside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        return list;
    }

    @Test
    public void offlineOrWithoutAdDataBackLeaves() {
        java.util.List<HomeAdsData.FullAdsSubData> data = UpdateUtils.fullAdData;
        UpdateUtils.fullAdData = null;
        StartActivity activity = start();
        // No looper draining is needed: the activity is already finishing right after the call,
        // with no dialog in between.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The list is put back so the second case differs from a normal run only in the network.
        UpdateUtils.fullAdData = data;
        // A null active network info means the device reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
