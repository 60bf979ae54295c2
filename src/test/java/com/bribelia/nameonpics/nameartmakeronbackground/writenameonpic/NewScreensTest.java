/*
 * Robolectric tests of two flows that end on the share screen. In the first, saving from the
 * editor opens the share screen, and sharing from there wraps a JPEG send intent in a chooser. In
 * the second, pictures stored in the app's folder are listed by the my-images screen, and tapping
 * one opens it for sharing. setUp resets the static picture and path in MyUtils, grants storage
 * permission and removes the network. next() checks which activity was started, and share() opens
 * that screen and checks the width of the picture it shows.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Utils.MyUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.MainActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.MyImagesActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.ShareActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The current picture and its path are static in MyUtils; clearing them keeps one test's
        // picture out of the next.
        MyUtils.path = null;
        MyUtils.bmp = null;
        // Granted up front, so the screens run as though the user had already allowed storage
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no active network the screens run offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the share screen and checks it shows a picture this wide. */
    private static ShareActivity share(Intent started, int width) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        ImageView shown = share.findViewById(R.id.iv_share_image);
        // The cast assumes the image view holds a BitmapDrawable.
        assertEquals(width, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        return share;
    }

    @Test
    public void savedPictureIsShownAndShared() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the intents started during setup, so next() sees the one triggered by the save.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_save).performClick();
        // MyUtils.bmp was null after setUp, so its value here comes from the save; the shown
        // picture must be just as wide.
        ShareActivity share = share(next(main, ShareActivity.class), MyUtils.bmp.getWidth());

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        String stream = send.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        // The stream must be a content URI served by the app's own file provider, not a raw file
        // path.
        assertTrue(stream.startsWith("content://" + app.getPackageName() + ".fileprovider/"));
        // The URI ends in the name of the file the save wrote to MyUtils.path.
        assertTrue(stream.endsWith(new File(MyUtils.path).getName()));
    }

    @Test
    public void myImagesListsSavedPicturesAndOpensOne() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // mkdirs returns false when the folder exists, which is harmless here.
        folder.mkdirs();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Two 40 × 30 JPEGs; the width 40 is checked on the share screen below.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).clearNextStartedActivities();
        start.findViewById(R.id.iv_myimages).performClick();
        MyImagesActivity images = Robolectric.buildActivity(MyImagesActivity.class, next(start, MyImagesActivity.class)).setup().get();
        GridView grid = images.findViewById(R.id.gv_images);
        assertEquals(2, grid.getCount());
        // Each grid item is the File it shows.
        File picked = (File) grid.getItemAtPosition(1);
        // Tapping the second cell must set MyUtils.path to that file before the share screen
        // opens.
        grid.performItemClick(null, 1, 1);
        assertEquals(picked.getPath(), MyUtils.path);
        share(next(images, ShareActivity.class), 40);
    }
}
