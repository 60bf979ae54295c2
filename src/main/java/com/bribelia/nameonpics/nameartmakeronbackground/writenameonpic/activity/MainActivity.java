/*
 * The editor screen where a picture is composed: a background taken from an app asset or a cropped
 * gallery image, with text, quote and symbol stickers placed over it and saved as an image.
 * onCreate opens the background picker at once. Every other picker is opened for a result, and
 * onActivityResult applies what comes back to the canvas background or to stickerView. The way to
 * each picker and to the share screen can first pass a full-screen ad, chosen by counters in
 * AdsConfig that the four confirm methods share. Saving and gallery picking need write-storage
 * permission, and a grant replays the button that asked for it.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdBasic;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdGradient;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.activity.FullScreenAdRoundRect;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.receiver.ConnectivityChangeReceiver;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.utils.UpdateUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Utils.MyUtils;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants.AppConstants;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview.DrawableSticker;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview.StickerView;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview.TextSticker;
import com.google.android.gms.ads.AdListener;
import com.soundcloud.android.crop.Crop;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.InputStream;

/**
 * Editor activity that receives every button tap itself and routes child-screen results through
 * onActivityResult by request code.
 */
@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes for the child screens; onActivityResult matches on them. In-house ad screens
     * use the separate codes 500 to 800 instead.
     */
    int REQUEST_BG = 200;
    int REQUEST_NAME = 100;
    int REQUEST_SYMBOL = 300;
    int REQUEST_QUOTE = 10;
    /**
     * Holds no content of its own; handleCrop loads the cropped file into it only to get a
     * BitmapDrawable, whose bitmap becomes the canvas background.
     */
    ImageView temp_ImageView;
    ImageView iv_save;
    /**
     * Container whose background is the chosen picture; takeScreenShot captures it with everything
     * drawn inside it.
     */
    RelativeLayout canvas;
    ImageView iv_addtext, iv_add_bg, iv_symbol, iv_gallery, iv_quote;
    /**
     * Holds the text, quote and symbol stickers added from onActivityResult; it is locked while
     * the canvas is captured for saving.
     */
    private StickerView stickerView;
    /** The last button tapped; a storage grant replays it. */
    private View tapped;

    /**
     * Inflates the layout, binds the views and opens the background picker straight away, so the
     * editor starts by asking for a background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Full-screen flag is set after setContentView and before any child screen is launched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewId();
        // IS_BG set to 1 is the extra passed every time BackgroundActivity is opened from this
        // class; the chosen asset path comes back under REQUEST_BG.
        Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
        mIntent.putExtra(AppConstants.IS_BG, 1);
        startActivityForResult(mIntent, REQUEST_BG);
    }

    /**
     * Looks up the views and makes this activity the click listener of all six toolbar buttons, so
     * each tap reaches onClick.
     */
    private void findViewId() {
        temp_ImageView = findViewById(R.id.temp_ImageView);
        iv_save = findViewById(R.id.iv_save);
        stickerView = findViewById(R.id.stickerView);
        canvas = findViewById(R.id.canvas);
        iv_addtext = findViewById(R.id.iv_addtext);
        iv_add_bg = findViewById(R.id.iv_add_bg);
        iv_symbol = findViewById(R.id.iv_symbol);
        iv_gallery = findViewById(R.id.iv_gallery);
        iv_quote = findViewById(R.id.iv_quote);
        iv_quote.setOnClickListener(this);
        iv_addtext.setOnClickListener(this);
        iv_add_bg.setOnClickListener(this);
        iv_symbol.setOnClickListener(this);
        iv_gallery.setOnClickListener(this);
        iv_save.setOnClickListener(this);
    }

    // Rotates between AdMob, in-house full-screen and StartApp interstitials before opening the next screen
    private void confirmSave() {
        if (ConnectivityChangeReceiver.isConnected()) {
            // interstitialTurn picks the network for this call and cycles 0, 1, 2, 0 across calls,
            // shared with the other confirm methods.
            switch (AdsConfig.interstitialTurn) {
                case 0:
                    // The share screen opens from either callback, after the ad is closed or when
                    // it fails to load, so navigation waits on the ad listener.
                    AdsConfig.setAdmobInterstitial(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                        }
                    });
                    break;
                case 1:
                    // With no in-house ad data the share screen opens at once and fullAdStyle
                    // stays where it is.
                    if (UpdateUtils.fullAdData == null) {
                        startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                    } else {
                        // fullAdStyle picks the in-house ad style: 1 is basic, 2 is gradient, 3
                        // is round-rect.
                        if (AdsConfig.fullAdStyle == 1) {
                            // Request code 500 comes back to onActivityResult, which then opens
                            // ShareActivity once the in-house ad finishes.
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 500), 500);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 500), 500);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            // The style cycles 1, 2, 3, 1: style 3 is reset to 0 here and the
                            // increment below makes it 1, so after a round-rect ad the next one is
                            // basic.
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 500), 500);
                        }
                        AdsConfig.fullAdStyle++;
                    }
                    break;
                case 2:
                    // Only adNotDisplayed and adHidden move on to the share screen; while the ad
                    // is on screen the user stays here.
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                        }

                        // Showing or clicking the ad leaves navigation to adHidden.
                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adHidden(Ad ad) {
                            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                        }
                    });
                    break;
            }
            // The turn advances whichever case ran, even when case 1 opened the share screen with
            // no ad. Example: turn 2 becomes 3, which is reset to 0, so the next call uses the
            // first network again.
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 2) {
                AdsConfig.interstitialTurn = 0;
            }
        } else {
            // Offline, the share screen opens directly and neither interstitialTurn nor
            // fullAdStyle changes.
            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
        }
    }

    /**
     * Same ad rotation as confirmSave, ending at BackgroundActivity under REQUEST_BG so a new
     * background can be chosen; in-house ads use request code 600.
     */
    private void confirmBG() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.interstitialTurn) {
                case 0:
                    // Both callbacks open the background picker, so a failed ad still reaches it.
                    AdsConfig.setAdmobInterstitial(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
                            mIntent.putExtra(AppConstants.IS_BG, 1);
                            startActivityForResult(mIntent, REQUEST_BG);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
                            mIntent.putExtra(AppConstants.IS_BG, 1);
                            startActivityForResult(mIntent, REQUEST_BG);
                        }

                    });
                    break;
                case 1:
                    if (UpdateUtils.fullAdData == null) {
                        Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
                        mIntent.putExtra(AppConstants.IS_BG, 1);
                        startActivityForResult(mIntent, REQUEST_BG);
                    } else {
                        // Shares the fullAdStyle cycle with the other confirm methods, so the
                        // style shown depends on the last in-house ad from any button.
                        if (AdsConfig.fullAdStyle == 1) {
                            // The 600 result is turned into the background picker by
                            // onActivityResult.
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 600), 600);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 600), 600);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 600), 600);
                        }
                        AdsConfig.fullAdStyle++;
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
                            mIntent.putExtra(AppConstants.IS_BG, 1);
                            startActivityForResult(mIntent, REQUEST_BG);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adHidden(Ad ad) {
                            Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
                            mIntent.putExtra(AppConstants.IS_BG, 1);
                            startActivityForResult(mIntent, REQUEST_BG);
                        }
                    });
                    break;
            }
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 2) {
                AdsConfig.interstitialTurn = 0;
            }
        } else {
            // Offline path goes straight to the picker with the same IS_BG extra as onCreate.
            Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
            mIntent.putExtra(AppConstants.IS_BG, 1);
            startActivityForResult(mIntent, REQUEST_BG);
        }
    }

    /**
     * Same ad rotation, ending at CategoryActivity under REQUEST_QUOTE; in-house ads use request
     * code 700.
     */
    private void confirmQuote() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.interstitialTurn) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);

                        }
                    });
                    break;
                case 1:
                    if (UpdateUtils.fullAdData == null) {
                        // With no in-house ad data the quote screen opens at once and fullAdStyle
                        // is not advanced.
                        startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);

                    } else {
                        if (AdsConfig.fullAdStyle == 1) {
                            // onActivityResult turns request code 700 into the CategoryActivity
                            // launch, so the quote screen follows the ad.
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 700), 700);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 700), 700);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 700), 700);
                        }
                        AdsConfig.fullAdStyle++;
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);

                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adHidden(Ad ad) {
                            startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);

                        }
                    });
                    break;
            }
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 2) {
                AdsConfig.interstitialTurn = 0;
            }
        } else {
            // Offline, the quote screen opens directly, leaving both ad counters unchanged.
            startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);
        }
    }

    /**
     * Same ad rotation, ending at SymbolActivity under REQUEST_SYMBOL; in-house ads use request
     * code 800.
     */
    private void confirmSymbol() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.interstitialTurn) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);
                        }
                    });
                    break;
                case 1:
                    if (UpdateUtils.fullAdData == null) {
                        startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);

                    } else {
                        if (AdsConfig.fullAdStyle == 1) {
                            // Request code 800 comes back to onActivityResult, which then opens
                            // SymbolActivity.
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 800), 800);
                        } else if (AdsConfig.fullAdStyle == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 800), 800);
                        } else if (AdsConfig.fullAdStyle == 3) {
                            AdsConfig.fullAdStyle = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 800), 800);
                        }
                        AdsConfig.fullAdStyle++;
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adHidden(Ad ad) {
                            startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);
                        }
                    });
                    break;
            }
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 2) {
                AdsConfig.interstitialTurn = 0;
            }
        } else {
            // Offline, the symbol screen opens directly, leaving both ad counters unchanged.
            startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);
        }
    }


    /**
     * Opens the name entry screen; its RESULT_OK reply under REQUEST_NAME carries the text, colour
     * and font for a new text sticker.
     */
    public void showNameDialog() {
        Intent i = new Intent(MainActivity.this, AddNameActivity.class);
        startActivityForResult(i, REQUEST_NAME);
    }


    /**
     * Dispatches each toolbar tap by view id. Every branch swallows exceptions and errors, so a
     * failed action only logs and leaves the screen as it was.
     */
    @Override
    public void onClick(View v) {
        // Stored before any permission check so onRequestPermissionsResult can call performClick
        // on the same button after a grant.
        tapped = v;

        if (R.id.iv_addtext == v.getId()) {
            try {

                showNameDialog();

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        } else if (R.id.iv_quote == v.getId()) {
            try {
                // Tints the quote button when it is tapped, before the ad rotation starts.
                iv_quote.setColorFilter(Color.parseColor("#6DE2D4"));
                confirmQuote();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }

        } else if (R.id.iv_add_bg == v.getId()) {
            try {
                confirmBG();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }

        } else if (R.id.iv_symbol == v.getId()) {
            try {
                confirmSymbol();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        } else if (R.id.iv_gallery == v.getId()) {
            try {
                // When checkPermission returns false it has just requested the permission; the
                // picker opens only after a grant replays this tap.
                if (checkPermission()) {
                    try {
                        // Crop's pick result returns under Crop.REQUEST_PICK and is passed on to
                        // beginCrop.
                        Crop.pickImage(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError E) {
                        E.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        } else if (R.id.iv_save == v.getId()) {
            try {
                // Saving runs only with storage permission; otherwise the request is made and a
                // grant replays the save tap.
                if (checkPermission()) {
                    try {
                        // The sticker view is locked only for the capture; the finally block
                        // unlocks it again even if saving throws.
                        stickerView.setLocked(true);
                        // The captured canvas bitmap is written by MyUtils.SaveImage, which
                        // returns the file then registered with the media store.
                        File file = MyUtils.SaveImage(takeScreenShot(), this);
                        Toast.makeText(this, "Save image successfully..", Toast.LENGTH_SHORT).show();
                        stickerView.setLocked(false);
                        // Indexing the saved file also records its path in MyUtils.path before the
                        // share screen is reached.
                        addImageToGallery(file.getPath());
                        // The ad rotation runs only after the file is saved, so the share screen
                        // never opens for a failed save.
                        confirmSave();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError E) {
                        E.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } finally {
                        stickerView.setLocked(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts a media-store row that points at an already written JPEG by its file path, stamped
     * with the current time as the date taken.
     */
    public void addImageToGallery(final String filePath) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The DATA column carries the absolute file path; no image bytes are written through the
        // resolver.
        values.put(MediaStore.MediaColumns.DATA, filePath);
        // Kept in a static field of MyUtils as the last saved image path.
        MyUtils.path = filePath;
        MainActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Captures the canvas, background and stickers, as drawn on screen, into a bitmap and keeps it
     * in MyUtils.bmp as well as returning it.
     */
    public Bitmap takeScreenShot() {
        // The drawing cache is enabled only around the capture and disabled right after, once
        // Bitmap.createBitmap has taken its result.
        canvas.setDrawingCacheEnabled(true);
        MyUtils.bmp = Bitmap.createBitmap(canvas.getDrawingCache());
        canvas.setDrawingCacheEnabled(false);
        return MyUtils.bmp;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each check below is a separate if, so one result can match more than one block; the ad
        // codes 500 to 800 act whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
        // 500-800: returning from an in-house full-screen ad, continue to the screen it was shown before
        if (requestCode == 500) {
            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
        }
        if (requestCode == 600) {
            Intent mIntent = new Intent(MainActivity.this, BackgroundActivity.class);
            mIntent.putExtra(AppConstants.IS_BG, 1);
            startActivityForResult(mIntent, REQUEST_BG);

        }
        if (requestCode == 700) {
            startActivityForResult(new Intent(getApplicationContext(), CategoryActivity.class), REQUEST_QUOTE);
        }
        if (requestCode == 800) {
            startActivityForResult(new Intent(MainActivity.this, SymbolActivity.class), REQUEST_SYMBOL);
        }
        // A named sticker is built only on RESULT_OK from the name screen; a cancel adds nothing.
        if ((Activity.RESULT_OK == resultCode) && (requestCode == REQUEST_NAME)) {
            try {
                TextSticker sticker = new TextSticker(this);
                // A transparent drawable is set as the sticker's drawable before the text.
                sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
                sticker.setText(data.getStringExtra(AppConstants.ADD_NAME));
                sticker.setTextColor(data.getIntExtra(AppConstants.TEXT_COLOR, Color.BLACK));
                // A blank font extra keeps the default typeface; otherwise the extra is read as a
                // path inside the app assets.
                if (!data.getStringExtra(AppConstants.TEXT_FONT).equalsIgnoreCase("")) {
                    try {
                        // A font file that cannot be loaded is caught here, so the sticker is
                        // still added with the default typeface.
                        Typeface type = Typeface.createFromAsset(getAssets(), data.getStringExtra(AppConstants.TEXT_FONT));
                        sticker.setTypeface(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                // Sizing runs after text, typeface and alignment are set, then the sticker is
                // added to the view.
                sticker.resizeText();
                stickerView.addSticker(sticker);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The background picker returns an asset path; the decoded image replaces the canvas
        // background, and a failed open keeps the old one.
        if ((Activity.RESULT_OK == resultCode) && (requestCode == REQUEST_BG)) {
            try {
                InputStream ims = getAssets().open(data.getStringExtra(AppConstants.ADD_BG));
                Drawable d = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(ims));
                // The stream is closed once the bitmap is decoded, before the drawable is applied.
                ims.close();
                canvas.setBackground(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A chosen symbol is decoded from its asset path the same way and added as a drawable
        // sticker.
        if ((Activity.RESULT_OK == resultCode) && (requestCode == REQUEST_SYMBOL)) {
            try {
                InputStream ims = getAssets().open(data.getStringExtra(AppConstants.ADD_SYMBOL));
                BitmapDrawable d = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(ims));
                ims.close();
                stickerView.addStickerCustom(new DrawableSticker(d));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A picked gallery image is handed to the cropper only on RESULT_OK; any result for the
        // crop request goes to handleCrop, which sorts success from error.
        if ((requestCode == Crop.REQUEST_PICK) && (resultCode == RESULT_OK)) {
            try {
                beginCrop(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((requestCode == Crop.REQUEST_CROP)) {
            try {
                handleCrop(resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The quote screen replies with result code 11 rather than RESULT_OK; the quote text
        // becomes a centred black sticker with the default typeface.
        if (requestCode == REQUEST_QUOTE && resultCode == 11) {
            try {
                // The quote text arrives in the categoryData extra.
                String mStringCategoryData = data.getStringExtra("categoryData");
                TextSticker sticker = new TextSticker(this);
                sticker.setText(mStringCategoryData);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                sticker.setTextColor(Color.BLACK);
                stickerView.addSticker(sticker);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts a square crop of the picked image, written to a file in the app cache whose result
     * comes back under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        // The destination name never changes, so each crop overwrites the previous one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * On success the cropped file becomes the canvas background; on a crop error its message is
     * shown in a toast; any other result, such as a cancel, changes nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                // Clearing the view first matters because the crop output is always the same cache
                // file, so its URI repeats, and ImageView does not reload a URI equal to the one
                // it already shows.
                temp_ImageView.setImageResource(0);
                temp_ImageView.setImageDrawable(null);
                temp_ImageView.setImageURI(Crop.getOutput(result));
                // The decoded drawable is cast to BitmapDrawable; a failed cast or load is caught
                // below and leaves the old background.
                canvas.setBackground(new BitmapDrawable(getResources(), ((BitmapDrawable) temp_ImageView.getDrawable()).getBitmap()));
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            try {
                // Crop.getError reads the error carried in the result intent.
                Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception E) {
                E.printStackTrace();
            } catch (OutOfMemoryError E) {
                E.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Returns true when write-storage access is already usable; otherwise asks for it and returns
     * false, and the caller simply does nothing for now.
     */
    private boolean checkPermission() {

        // Below API 23 the permission is granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        // Request code 777 is the one onRequestPermissionsResult answers by replaying the stored
        // tap.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);

        return false;
    }

    /**
     * Only request code 777 gets handling here; a denial or an empty result array does nothing,
     * and the user must tap again to be asked anew.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 777: {
                // A grant replays the tap that asked for it, save or gallery, so the pending action
                // runs without a second tap. A screen made anew since the tap has none to replay.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && tapped != null)
                    tapped.performClick();

            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        }
    }

    /**
     * Lifecycle hooks that only forward to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back asks for confirmation instead of leaving; Yes goes to StartActivity and finishes this
     * editor, No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // StartActivity is launched before finish, so the app lands on the start
                        // screen rather than whatever screen lies below.
                        startActivity(new Intent(getApplicationContext(), StartActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
