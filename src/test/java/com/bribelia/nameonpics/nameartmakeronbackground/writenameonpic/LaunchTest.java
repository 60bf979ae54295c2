/*
 * Opens the app the way the launcher does and saves a picture of its first screen. The launch
 * intent from the package manager must name StartActivity. The test then waits for the background
 * ad loader, builds the activity from that intent and polls for the promoted app's icon. Finally
 * it draws the window into a bitmap and writes it out as a PNG. Native graphics mode is needed for
 * the drawing to produce real pixels.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: opens the app from the manifest's launcher intent, as a phone does, and keeps a PNG of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherOpensStartScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null if the manifest declares no launcher activity, which the next line rejects.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // asSubclass throws if the launcher component is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(StartActivity.class, screen);
        // The ad data the app loads at start, and then the promoted app's icon, arrive in the background.
        UpdateUtils.loader.join();
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        ImageView promo = activity.findViewById(R.id.promo_button_image);
        // Polls for at most 50 × 100 ms = 5 s. The sleep gives background work time to finish, and
        // idle() runs whatever it posted to the main looper. The loop ends early once the icon is
        // set, and it does not fail if the icon never arrives.
        for (int i = 0; i < 50 && promo.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_start).getVisibility());

        View window = activity.getWindow().getDecorView();
        // The window already has a size from setup(); ARGB_8888 keeps full colour and alpha.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
