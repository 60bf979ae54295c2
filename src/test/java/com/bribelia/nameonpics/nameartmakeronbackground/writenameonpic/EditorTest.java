/*
 * Exercises the name-art editor end to end under Robolectric with native graphics. A test presses
 * MainActivity's buttons, builds each started screen from the captured intent, taps an item and
 * feeds the result back with receiveResult. It then renders the StickerView or canvas to a bitmap
 * and checks pixels. setUp waits for the ad loader, clears MyUtils' shared path and bitmap, and
 * goes offline so buttons skip ads. Pixel checks use firstRow, which matches one exact colour, so
 * compared colours must be drawn without blending.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Utils.MyUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.*;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants.AppConstants;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview.*;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * NATIVE graphics mode makes Bitmap and Canvas draw real pixels, which every pixel assertion here
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private MainActivity main;
    private StickerView stickers;
    /**
     * Intent of the background picker MainActivity opens at launch; tests that set a background
     * answer this intent.
     */
    private Intent bgStarted;

    @Before
    public void setUp() throws Exception {
        // Unlike AdsTest, the loader may not exist here, hence the null check before joining.
        if (UpdateUtils.loader != null) {
            UpdateUtils.loader.join();
        }
        // MyUtils statics outlive a test; with path reset to null, a test can tell whether a save
        // ran.
        MyUtils.path = null;
        MyUtils.bmp = null;
        // Offline, each button opens its screen at once, with no ad.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        stickers = main.findViewById(R.id.stickerView);
        // Taking the launch-time picker intent here leaves the started-for-result queue empty for
        // each test's own clicks.
        bgStarted = shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void backgroundFromGridSetsCanvasBackground() throws Exception {
        // Grid position 1 must show the asset bg/bg2.png, as the comparison below checks pixel for
        // pixel.
        addBackground(1);
        Bitmap shown = ((BitmapDrawable) main.findViewById(R.id.canvas).getBackground()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(main.getAssets().open("bg/bg2.png"))));
    }

    @Test
    public void symbolAddsSticker() throws Exception {
        int colour = addSymbol();
        // A placed sticker is centred, so the view's centre pixel must equal the symbol asset's
        // centre pixel.
        assertEquals(colour, render(stickers).getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2));
    }

    @Test
    public void categoryQuoteAddsBlackText() {
        addQuote();
        // Any exactly black pixel means the quote text was drawn in black.
        assertTrue(firstRow(render(stickers), Color.BLACK) >= 0);
    }

    @Test
    public void nameTextHasChosenColourAndFont() {
        Intent started = click(main, R.id.iv_addtext);
        AddNameActivity add = Robolectric.buildActivity(AddNameActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Asha");
        ((RadioButton) add.findViewById(R.id.rb_red)).setChecked(true);
        Spinner fonts = add.findViewById(R.id.sp_font);
        // Picks the font by its file name, looked up in the spinner's adapter.
        fonts.setSelection(((ArrayAdapter<String>) fonts.getAdapter()).getPosition("DejaVuSerif.ttf"));
        add.findViewById(R.id.btn_ok).performClick();
        Intent data = shadowOf(add).getResultIntent();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, data);
        Bitmap withFont = render(stickers);
        // The rendered name must contain the exact colour the red choice produces.
        assertTrue(firstRow(withFont, 0xFFE53935) >= 0);
        // The same name in the default font draws differently.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the background picker this second editor opened at launch.
        shadowOf(other).getNextStartedActivityForResult();
        // The same result but with an empty font extra, so only the typeface differs and the two
        // renders must not match.
        shadowOf(other).receiveResult(click(other, R.id.iv_addtext), Activity.RESULT_OK,
                new Intent(data).putExtra(AppConstants.TEXT_FONT, ""));
        assertFalse(withFont.sameAs(render(other.findViewById(R.id.stickerView))));
    }

    @Test
    public void touchedStickerIsDragged() throws Exception {
        addQuote();
        int symbol = addSymbol();
        // side is a tenth of the width. The quote (fit 0.9) spans 5% to 95% of the width and the
        // symbol (fit 0.4) at most 30% to 70%, so a touch there hits the quote alone.
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f, side = x / 5;
        int dy = stickers.getHeight() / 3;
        int symbolTop = firstRow(render(stickers), symbol);
        // The symbol lies on the quote's middle, so a touch there drags the symbol.
        drag(x, y, dy);
        Bitmap moved = render(stickers);
        // One DOWN and one MOVE shift the symbol by exactly the MOVE's offset, so its top row
        // drops by dy.
        assertEquals(symbolTop + dy, firstRow(moved, symbol));
        int textTop = firstRow(moved, Color.BLACK);
        // Beside it the quote is hit and moves alone.
        drag(side, y, -dy / 2);
        moved = render(stickers);
        // The quote rose by dy / 2 (integer division) while the symbol stayed put.
        assertEquals(textTop - dy / 2, firstRow(moved, Color.BLACK));
        assertEquals(symbolTop + dy, firstRow(moved, symbol));
        // Locked, touches move nothing.
        stickers.setLocked(true);
        // y - dy / 2 is where the quote now sits, so this touch would have hit it if the view were
        // unlocked.
        drag(side, y - dy / 2, dy);
        assertEquals(textTop - dy / 2, firstRow(render(stickers), Color.BLACK));
    }

    @Test
    public void saveWritesCleanPictureAndOpensShare() throws Exception {
        addBackground(0);
        addQuote();
        int symbol = addSymbol();
        View canvas = main.findViewById(R.id.canvas);
        // The selected symbol is outlined in grey while editing.
        assertTrue(firstRow(render(canvas), Color.GRAY) >= 0);
        // Granting storage permission beforehand lets the save tap write at once.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_save).performClick();

        File file = new File(MyUtils.path);
        // The file goes into a folder named after the app on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name)), file.getParentFile());
        // A second byte of 0xD8 belongs to the JPEG start-of-image marker, so the picture is
        // written as JPEG.
        assertEquals((byte) 0xD8, Files.readAllBytes(file.toPath())[1]);
        // The MediaStore insert records the same path in its DATA column.
        assertEquals(MyUtils.path, shadowOf(main.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The picture holds background, quote and symbol, but no outline.
        Bitmap saved = MyUtils.bmp;
        // Pixel 0,0 of the saved picture must be background 0's colour.
        assertEquals(0xFF1E88E5, saved.getPixel(0, 0));
        assertTrue(firstRow(saved, Color.BLACK) >= 0);
        assertEquals(symbol, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // No grey pixel: the saved bitmap holds no selection outline.
        assertEquals(-1, firstRow(saved, Color.GRAY));
        // Unlocked again, the outline is back.
        assertTrue(firstRow(render(canvas), Color.GRAY) >= 0);
    }

    @Test
    public void galleryPhotoIsCroppedSquareIntoBackground() throws Exception {
        // A wide photo: red in its middle square, blue at both sides.
        Bitmap photo = Bitmap.createBitmap(300, 100, ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(100, 0, 200, 100, red);
        // Written as PNG to the cache so the pick result can point to it by file URI.
        File file = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View canvas = main.findViewById(R.id.canvas);
        Drawable before = canvas.getBackground();
        // Without storage permission the tap asks for it, and the grant goes on to the pick, not to a save.
        click(main, R.id.iv_gallery);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        shadowOf(main.getApplication()).grantPermissions(asked);
        // The permission result is delivered by hand with request code 777, and it must lead to
        // the pick.
        main.onRequestPermissionsResult(777, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // path is still null, so the grant did not trigger a save.
        assertNull(MyUtils.path);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no crop and leaves the background as it was.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertSame(before, canvas.getBackground());

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Done does nothing until the crop frame is ready, and the picture is saved off the main thread.
        for (int i = 0; i < 1000 && !cropper.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            Thread.sleep(10);
        }
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        // The crop gives a square background.
        assertEquals(shown.getWidth(), shown.getHeight());
        // Red, give or take the JPEG it was saved as, in both corners.
        for (int corner : new int[]{shown.getPixel(0, 0), shown.getPixel(shown.getWidth() - 1, shown.getHeight() - 1)}) {
            // The loose thresholds allow for JPEG error; red in both corners means only the middle
            // square survived the crop.
            assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 50);
        }
    }

    @Test
    public void backAsksBeforeLeavingEditor() {
        // Cleared so the null check below sees only what the dialog starts.
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and keeps the editor open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void parseXmlGivesOneArrayPerStringArrayInOrder() throws Exception {
        File f = File.createTempFile("quotes", ".xml");
        Files.write(f.toPath(), ("<resources><string-array name=\"a\"><item>Be &amp; kind.</item>"
                + "<item>Two</item></string-array><string-array name=\"b\"><item>Three</item>"
                + "</string-array></resources>").getBytes());
        // One String[] per string-array, in file order, with &amp; read back as &.
        ArrayList<String[]> arrays = new XmlFileParsing(main).parseXML(f);
        assertEquals(2, arrays.size());
        assertArrayEquals(new String[]{"Be & kind.", "Two"}, arrays.get(0));
        assertArrayEquals(new String[]{"Three"}, arrays.get(1));
    }

    @Test
    public void resizeTextKeepsLongQuoteInsideBounds() {
        TextSticker quote = new TextSticker(main);
        // Thirty repeats are far too long for the box at its starting size, so resizeText has to
        // shrink the text several times.
        quote.setText("A quote can run on for a good many words. ".repeat(30));
        quote.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        quote.resizeText();
        int w = quote.getWidth(), h = quote.getHeight();
        // A canvas three boxes tall with the sticker drawn into the middle band; ink above or
        // below it would mean the text spilled out of its box.
        Bitmap b = Bitmap.createBitmap(w, 3 * h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(0, h);
        quote.draw(c);
        // Ink only in the middle band, the sticker's own box.
        Bitmap empty = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        assertTrue(empty.sameAs(Bitmap.createBitmap(b, 0, 0, w, h)));
        assertFalse(empty.sameAs(Bitmap.createBitmap(b, 0, h, w, h)));
        assertTrue(empty.sameAs(Bitmap.createBitmap(b, 0, 2 * h, w, h)));
    }

    @Test
    public void stickerAddedBeforeLayoutIsPlacedLater() {
        // Before layout the view is 0 by 0, so the sticker stays unplaced until the view gets a
        // size.
        StickerView view = new StickerView(main, null);
        Bitmap red = Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888);
        view.addStickerCustom(new DrawableSticker(new BitmapDrawable(main.getResources(), red)));
        // layout calls onSizeChanged, which places the sticker: a 1 by 1 picture at fit 0.4 gets
        // scale min(80, 40) = 40, a 40-pixel square over x 80 to 120 and y 30 to 70.
        view.layout(0, 0, 200, 100);
        assertEquals(Color.RED, render(view).getPixel(100, 50));
        // Row 5 lies above that square, so the pixel stays transparent.
        assertEquals(0, render(view).getPixel(100, 5));
    }

    private Intent click(Activity activity, int id) {
        // Fails with a NullPointerException if the click started nothing for result.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Opens the started screen, scrolls to item pos and taps it where its list shows it on the screen. */
    private Activity tap(Class<? extends Activity> screen, Intent started, int listId, int pos) {
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        AdapterView<?> list = activity.findViewById(listId);
        // setSelection scrolls the item into view, and the idle lets the list lay it out.
        list.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // The child index is the position minus the first visible position, since children exist
        // only for visible rows.
        View cell = list.getChildAt(pos - list.getFirstVisiblePosition());
        // The cell must be laid out and fully inside the list, where a user could tap it.
        assertTrue(cell.getHeight() > 0 && cell.getBottom() <= list.getHeight());
        list.performItemClick(cell, pos, pos);
        return activity;
    }

    private void addBackground(int pos) {
        Activity bg = tap(BackgroundActivity.class, bgStarted, R.id.gridView, pos);
        // The picker's result goes back to main under the very intent main started.
        shadowOf(main).receiveResult(bgStarted, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
    }

    /** Adds the first Life quote through the category and quote screens. */
    private void addQuote() {
        Intent catStarted = click(main, R.id.iv_quote);
        Activity cat = tap(CategoryActivity.class, catStarted, R.id.Sticker_id, 7);
        Intent subStarted = shadowOf(cat).getNextStartedActivityForResult().intent;
        Activity sub = tap(SubcatagoryActivity.class, subStarted, R.id.alltextList, 0);
        // Results travel back in order: quote screen to category screen, then category screen to
        // the editor.
        shadowOf(cat).receiveResult(subStarted, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        shadowOf(main).receiveResult(catStarted, shadowOf(cat).getResultCode(), shadowOf(cat).getResultIntent());
    }

    /** Adds the second symbol of the grid and returns the colour at its centre. */
    private int addSymbol() throws Exception {
        Intent started = click(main, R.id.iv_symbol);
        Intent result = shadowOf(tap(SymbolActivity.class, started, R.id.gridView, 1)).getResultIntent();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        // The result names the symbol's asset path under ADD_SYMBOL, and that asset's centre pixel
        // is what the centred sticker should show.
        Bitmap symbol = BitmapFactory.decodeStream(main.getAssets().open(result.getStringExtra(AppConstants.ADD_SYMBOL)));
        return symbol.getPixel(symbol.getWidth() / 2, symbol.getHeight() / 2);
    }

    private void drag(float x, float y, float dy) {
        // One DOWN at (x, y), then one MOVE dy lower; the view moves the selected sticker by the
        // distance from the last point.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
    }

    private static Bitmap render(View view) {
        // Renders at the view's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** The first row holding a pixel of exactly this colour, or -1. */
    private static int firstRow(Bitmap b, int colour) {
        // The scan goes row by row from the top, so the first match is the topmost row holding the
        // colour.
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == colour) {
                    return y;
                }
            }
        }
        return -1;
    }
}
