/*
 * Drives the app's ad flow through its real screens under Robolectric: the start button's
 * three-turn interstitial rotation, in-house full-screen ads in three styles, the apps hub, the
 * rotating promo circle, the update prompt, banner chains and the ad-data loader. Shared state
 * sits in static fields of AdsConfig, UpdateUtils and VersionData. setUp therefore waits for the
 * background loader and resets the rotation and flags before each test. closeAd is the common path
 * through an in-house ad: it builds the ad screen from the captured intent, taps close and feeds
 * the result back to the caller.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.AppsHubActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdBasic;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdGradient;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdRoundRect;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.rest.model.VersionData;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.BackgroundActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.CategoryActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.MainActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.StartActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.SymbolActivity;
import com.startapp.android.publish.adsCommon.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Ad rotation, in-house ads and ad data, through the app's own screens; needs the stand-in ad server on 18089. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    /**
     * Used for system services and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        // The loader thread must already exist here; joining it means the ad data it fills is in
        // place before a test reads it, and no late write lands mid-test.
        UpdateUtils.loader.join();
        // Each test expects turn 0, style 1, the first exit ad and no pending update, and earlier
        // tests move these statics.
        AdsConfig.interstitialTurn = 0;
        AdsConfig.fullAdStyle = 1;
        AdsConfig.exitAdIndex = 0;
        AdsConfig.isUpdateAvailable = false;
        VersionData.isShownUpdateDialog = false;
    }

    /**
     * Runs StartActivity through setup (create, start, resume, visible) and returns it.
     */
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static String next(Activity a) {
        // Fails with a NullPointerException if the activity started nothing since the last call.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private void offline() {
        // Clears the active network so the code under test sees no connection for the rest of the
        // test.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Closes the in-house ad opened for ad, checks its result and hands it back to the caller. */
    private String closeAd(Activity caller, IntentForResult ad, Class<? extends Activity> style, int code) {
        // The ad intent must target the expected style's screen and carry the expected request
        // code.
        assertEquals(style.getName(), ad.intent.getComponent().getClassName());
        assertEquals(code, ad.requestCode);
        // Built from the captured intent so the ad screen reads the same extras the app sent.
        Activity full = Robolectric.buildActivity(style, ad.intent).setup().get();
        String name = ((TextView) full.findViewById(R.id.tv_ad_name)).getText().toString();
        View close = full.findViewById(R.id.btn_ad_close);
        // Close shows whole on the screen, at its full height.
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // at[1] is the button's top in window coordinates, so top plus height within the root
        // view's height means no part of it is cut off below.
        assertTrue(close.getHeight() >= close.getMinimumHeight() && at[1] + close.getHeight() <= close.getRootView().getHeight());
        close.performClick();
        assertTrue(full.isFinishing());
        // The ad screen must answer with the request code as its result code; receiveResult then
        // hands that to the caller, which lets the caller go on to its next screen.
        assertEquals(code, shadowOf(full).getResultCode());
        shadowOf(caller).receiveResult(ad.intent, shadowOf(full).getResultCode(), null);
        // Returning the ad's app name lets a test compare two ads shown in turn.
        return name;
    }

    @Test
    public void startOpensEditorThroughEachNetworkAndOffline() {
        // 0: AdMob has no ad; its failure callback moves on.
        StartActivity a = start();
        a.findViewById(R.id.iv_start).performClick();
        // Idling the main looper lets the failed-load callback run; only after that has the editor
        // been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(a));
        // The turn advances from 0 to 1 even though no ad was shown.
        assertEquals(1, AdsConfig.interstitialTurn);

        // 1: the in-house ad, basic style; its install button opens its store page.
        a = start();
        a.findViewById(R.id.iv_start).performClick();
        // At turn 1 the tap opens an in-house ad for result, and the style counter has already
        // moved from 1 to 2.
        IntentForResult ad = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, AdsConfig.fullAdStyle);
        Activity full = Robolectric.buildActivity(FullScreenAdBasic.class, ad.intent).setup().get();
        full.findViewById(R.id.btn_ad_install).performClick();
        // The install button's market link must name the promoted app's package.
        assertTrue(shadowOf(full).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.promo.app"));
        // On the start screen the ad uses request code 100; closing it leads on to the editor.
        closeAd(a, ad, FullScreenAdBasic.class, 100);
        assertEquals(MainActivity.class.getName(), next(a));

        // 2: StartApp does not display; its callback moves on.
        a = start();
        a.findViewById(R.id.iv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(a));
        // After turn 2 the rotation wraps back to 0, so there are three turns in all.
        assertEquals(0, AdsConfig.interstitialTurn);

        // Offline: straight on, and the rotation stays.
        offline();
        a = start();
        // Offline, the editor starts with no looper idling at all, so nothing asynchronous is
        // waited on.
        a.findViewById(R.id.iv_start).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals(0, AdsConfig.interstitialTurn);
    }

    @Test
    public void editorButtonsShowTheOtherStylesWithEntriesInTurn() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(m).getNextStartedActivityForResult(); // the background picker opened at start
        // Forcing turn 1 and style 2 makes the symbol button show the gradient style, with request
        // code 800.
        AdsConfig.interstitialTurn = 1;
        AdsConfig.fullAdStyle = 2;
        m.findViewById(R.id.iv_symbol).performClick();
        String first = closeAd(m, shadowOf(m).getNextStartedActivityForResult(), FullScreenAdGradient.class, 800);
        assertEquals(SymbolActivity.class.getName(), next(m));

        // Turn is forced back to 1 so the quote button also shows an in-house ad; style has
        // reached 3, the round-rect screen, with code 700.
        AdsConfig.interstitialTurn = 1;
        m.findViewById(R.id.iv_quote).performClick();
        String second = closeAd(m, shadowOf(m).getNextStartedActivityForResult(), FullScreenAdRoundRect.class, 700);
        assertEquals(CategoryActivity.class.getName(), next(m));
        // After the round-rect ad the style wraps from 3 back to 1.
        assertEquals(1, AdsConfig.fullAdStyle);
        // Two in-house ads in a row must name different apps.
        assertNotEquals(first, second);
    }

    @Test
    public void hubOpensAdThenListOfPromotedApps() {
        StartActivity a = start();
        a.findViewById(R.id.hub).performClick();
        // The hub button first shows a basic-style ad with code 800, and only after it closes
        // opens AppsHubActivity.
        closeAd(a, shadowOf(a).getNextStartedActivityForResult(), FullScreenAdBasic.class, 800);
        Intent hub = shadowOf(a).getNextStartedActivity();
        assertEquals(AppsHubActivity.class.getName(), hub.getComponent().getClassName());

        AppsHubActivity h = Robolectric.buildActivity(AppsHubActivity.class, hub).setup().get();
        RecyclerView list = h.findViewById(R.id.rv_apps);
        // Two rows, one per circle ad in the loaded data, in the same order.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(i).getAppName(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        // Tapping a row starts an intent whose data is that app's link.
        list.getChildAt(1).performClick();
        assertEquals(UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(1).getAppLink(),
                shadowOf(h).getNextStartedActivity().getDataString());
    }

    @Test
    public void hubWithoutDataOrOfflineOnlyTells() {
        UpdateUtils.homeAdsData = null;
        StartActivity a = start();
        a.findViewById(R.id.hub).performClick();
        // With no ad data the tap only shows a toast.
        assertEquals("No Data Available !", ShadowToast.getTextOfLatestToast());
        offline();
        a.findViewById(R.id.hub).performClick();
        // Data is still null, yet going offline changes the toast to the no-internet message, so
        // the connection is checked before the data.
        assertEquals(app.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        // Neither tap moved the style counter, so no in-house ad was shown.
        assertEquals(1, AdsConfig.fullAdStyle);
    }

    @Test
    public void promoCircleRotatesEvery4sAndOpensTheShownApp() {
        StartActivity a = start();
        a.findViewById(R.id.llPromo).performClick();
        // At first the circle shows the first circle ad, and a tap opens its link.
        assertEquals(UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(0).getAppLink(),
                shadowOf(a).getNextStartedActivity().getDataString());
        TextView text = a.findViewById(R.id.promo_button_text);
        for (int i : new int[]{1, 0}) {
            // Each 4000 ms step of the main looper moves to the next of the two apps and wraps
            // around: 0, then 1, then 0 again.
            ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
            assertEquals(UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(i).getAppName(), text.getText().toString());
            a.findViewById(R.id.llPromo).performClick();
            assertEquals(UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(i).getAppLink(),
                    shadowOf(a).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void updatePromptShowsOnceWhenServerVersionIsNewer() throws InterruptedException {
        // A load from the configured ad server URL must find a newer version, setting the flag and
        // versioncode "2".
        UpdateUtils.load(app, app.getString(R.string.ads_server_url));
        UpdateUtils.loader.join();
        assertTrue(AdsConfig.isUpdateAvailable);
        assertEquals("2", AdsConfig.versioncode);

        StartActivity a = start();
        // The start screen shows the update dialog as it opens.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app's own market page.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        start();
        // A second start screen adds no dialog; the count of shown dialogs stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bannerChainsEndInStartAppBanner() {
        ViewGroup slot = start().findViewById(R.id.nativeView);
        // The last child of the start screen's ad slot must be a StartApp Banner, the end of the
        // chain.
        assertTrue(slot.getChildAt(slot.getChildCount() - 1) instanceof Banner);
        for (Class<? extends Activity> c : new Class[]{BackgroundActivity.class, CategoryActivity.class, SymbolActivity.class}) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(c).setup();
            ViewGroup adView = screen.get().findViewById(R.id.adView);
            assertEquals(View.VISIBLE, adView.getVisibility());
            assertTrue(adView.getChildAt(adView.getChildCount() - 1) instanceof Banner);
            // Coming back to the screen shows its banners once, not twice.
            int banners = adView.getChildCount();
            // Drives the lifecycle as leaving and coming back would, and the idle lets any queued
            // banner work run before the children are counted.
            screen.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(banners, adView.getChildCount());
        }
        offline();
        // Offline, the start screen hides its native slot entirely.
        assertEquals(View.GONE, start().findViewById(R.id.nativeView).getVisibility());
    }

    @Test
    public void loaderFillsDataFromServerAndLeavesItNullOnFailure() throws InterruptedException {
        // Data loaded before the tests: two circle ads and two full ads, with icon paths kept
        // relative as the server gives them.
        assertEquals(2, UpdateUtils.homeAdsData.getAdvDetailCircleAds().size());
        assertEquals(2, UpdateUtils.fullAdData.size());
        assertEquals("images/app1_icon.png", UpdateUtils.fullAdData.get(0).getAppIcon());

        // Cleared first, so a failed load is seen to leave these null rather than merely keep old
        // values.
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        // A path that does not exist on the server makes the load fail.
        UpdateUtils.load(app, app.getString(R.string.ads_server_url) + "missing/");
        UpdateUtils.loader.join();
        assertNull(UpdateUtils.homeAdsData);
        assertNull(UpdateUtils.fullAdData);
        // A failed load also leaves the update flag false.
        assertFalse(AdsConfig.isUpdateAvailable);
    }
}
