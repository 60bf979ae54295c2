/*
 * Full-screen grid of quote categories. A tap copies the category's XML asset to a folder on
 * external storage and opens SubcatagoryActivity with the display name, the grid position and the
 * path of the copy. When that screen comes back with result code 11, the chosen text goes on to
 * this screen's own caller under categoryData with the same code, and this screen closes.
 * GridAdapter fills the grid from a fixed drawable list paired with the Category_type string
 * array, in the order the tap handler's switch expects. Each onStart reloads the banner, trying up
 * to three ad sources in turn.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.adsconfig.AdsConfig;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    GridView gridView;
    GridAdapter gridAdapter;

    TextView category;

    ImageButton cancel,back;
    /**
     * Assigned in the GridAdapter constructor, which onCreate runs, so it stays null until the
     * adapter exists.
     */
    Resources res;
    Context context;
    File SDCardRoot2;

    /**
     * Result code of a chosen quote, used in place of Activity.RESULT_OK (-1). The result check and
     * setResult below use 11.
     */
    int RESULT_QUOTE = 11;
    /**
     * Request code for SubcatagoryActivity; onActivityResult acts only on results that carry this
     * code.
     */
    int REQUEST_SUBCATEGORY = 13;
    private RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adView = findViewById(R.id.adView);
        gridView = findViewById(R.id.Sticker_id);
        // Built with the application context. Because GridAdapter is an inner class, rows are
        // still inflated with this activity's getLayoutInflater and sized from its resources.
        gridAdapter = new GridAdapter(getApplicationContext());
        gridView.setAdapter(gridAdapter);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        category = findViewById(R.id.category_id);


        SDCardRoot2 = new File(Environment.getExternalStorageDirectory(), "/InstantQuotes");
        // mkdirs also creates any missing parent folders, and returns false without error when the
        // folder already exists.
        SDCardRoot2.mkdirs();
        cancel = findViewById(R.id.cancelBtn_id);
        back = findViewById(R.id.back);
        // Cancel finishes at once, while back goes through onBackPressed. Both close the screen
        // without setting a result.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The grid position picks a fixed category in the switch, so the case order must stay in
        // step with the Images array in GridAdapter. Each case repeats one pattern: put the
        // display name and position as extras, copy the asset, pass the copy's path, and start the
        // next screen for REQUEST_SUBCATEGORY.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(CategoryActivity.this, SubcatagoryActivity.class);
                InputStream is = null;
                byte[] buffer = null;
                // The target folder is made on every tap, and mkdirs leaves an existing folder as
                // it is. If the folder cannot be made, FileOutputStream below throws an
                // IOException and the toast path runs.
                File imageDirectory = new File(Environment.getExternalStorageDirectory(), "/InstantQuotesAsset");
                imageDirectory.mkdirs();
                // A position past 15 matches no case, so nothing is started for it.
                switch (position) {
                    case 0:
                        // The display name is a literal here, not taken from the Category_type
                        // array that labels the grid cell.
                        in.putExtra("stickerTextName", "Anniversary");
                        // findIndex is the raw grid position, so it always equals the case number,
                        // 0 here.
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("aniversaryFile.xml");
                            // The buffer is sized from available() and filled by one read. Its
                            // bytes are then written out unchanged.
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "aniversaryFile.xml");
                            // FileOutputStream truncates an existing file, so repeated taps
                            // replace the earlier copy of the same name rather than adding to it.
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            // urlValue is the path of the copy on external storage, not the asset
                            // name. If the copy throws, this extra is never set and the catch
                            // leaves the switch, so the next screen is not started.
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Reached only when the copy succeeded, so the receiver always gets
                        // urlValue.
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    case 1:
                        in.putExtra("stickerTextName", "Attitude");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("attitudeFile.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "aniversaryFile.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // Position 2 sends the lowercase display name birthday, unlike the capitalised
                    // names in the other cases.
                    case 2:
                        in.putExtra("stickerTextName", "birthday");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("birthFile.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "aniversaryFile.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // AssetManager names are case-sensitive, so Dreams.xml must match the packaged
                    // file name exactly.
                    case 3:
                        in.putExtra("stickerTextName", "Dreams");
                        in.putExtra("findIndex", position);
                        try{
                            is = getAssets().open("Dreams.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Dreams.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            // On success, urlValue is InstantQuotesAsset/Dreams.xml under the
                            // external storage root.
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e){
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // A failed open or write here shows the toast and leaves this screen in place,
                    // as in every case.
                    case 4:
                        in.putExtra("stickerTextName", "Education");
                        in.putExtra("findIndex", position);
                        try{
                            is = getAssets().open("Education.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Education.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e){
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // A missing asset makes open throw FileNotFoundException, which is an
                    // IOException, so the same toast-and-stay path runs.
                    case 5:
                        in.putExtra("stickerTextName", "Friendship");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Friendship.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Friendship.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;

                    // in, is and buffer are declared inside onItemClick, so nothing from an
                    // earlier tap carries over into this one.
                    case 6:
                        in.putExtra("stickerTextName", "Genius");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Genius.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Genius.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // Position 7 matches the eighth drawable, life, in GridAdapter.
                    case 7:
                        in.putExtra("stickerTextName", "Life");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Life.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Life.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;

                    case 8:
                        in.putExtra("stickerTextName", "Love");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Love.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Love.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;

                    // The display name Man pairs with the men drawable and with the Man.xml asset.
                    case 9:
                        in.putExtra("stickerTextName", "Man");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Man.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Man.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // The display name Miss U contains a space, while the asset and its copy are
                    // named Missu.xml.
                    case 10:
                        in.putExtra("stickerTextName", "Miss U");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Missu.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Missu.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    case 11:
                        in.putExtra("stickerTextName", "Money");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Money.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Money.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // The display name is the singular Saying, while the asset and its copy are
                    // named Sayings.xml.
                    case 12:
                        in.putExtra("stickerTextName", "Saying");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Sayings.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Sayings.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    case 13:
                        in.putExtra("stickerTextName", "Success");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Success.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Success.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    case 14:
                        in.putExtra("stickerTextName", "Wisdom");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Wisdom.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Wisdom.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                    // Position 15 is the last case. It matches the sixteenth drawable, women, and
                    // the loop bound of 16 in GridAdapter.
                    case 15:
                        in.putExtra("stickerTextName", "Woman");
                        in.putExtra("findIndex", position);
                        try {
                            is = getAssets().open("Woman.xml");
                            int size = is.available();
                            buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            File f = new File(imageDirectory, "Woman.xml");
                            FileOutputStream fs = new FileOutputStream(f);
                            fs.write(buffer);
                            fs.close();
                            in.putExtra("urlValue", f.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, "Quotes could not be loaded", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivityForResult(in, REQUEST_SUBCATEGORY);
                        break;
                }
            }
        });
    }




    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, in place of the last start's banners. See
        // loadBannerAd for the network fallback order.
        adView.removeAllViews();
        loadBannerAd(true, false, false);

    }

    /**
     * One flag is true per call. A failure of the first source, reported to onError, retries with
     * the second source. The second source's onAdFailedToLoad retries with the third, which has no
     * fallback. An exception from any AdsConfig call hides the container, and nothing in this
     * class makes it visible again.
     */
    private void loadBannerAd(boolean isFacebook, boolean isAdmob, boolean isStartApp) {
        try {
            if (isFacebook) {
                adView.addView(AdsConfig.setFbBanner(CategoryActivity.this, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The failed banner view stays in adView, and the replacement is appended
                        // next to it.
                        loadBannerAd(false, true, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }));
            } else if (isAdmob) {
                adView.addView(AdsConfig.setAdmobBanner(CategoryActivity.this, new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadBannerAd(false, false, true);
                    }
                }));
            } else if (isStartApp) {
                adView.addView(AdsConfig.setStartAppBanner(CategoryActivity.this));
            }

        } catch (Exception e) {
            // Only the container's visibility changes here, so after this, later onStart calls
            // still add banners, but they stay hidden.
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a result for REQUEST_SUBCATEGORY with code 11 is acted on. Any other code,
     * RESULT_CANCELED included, leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SUBCATEGORY && resultCode == RESULT_QUOTE) {
            try {
                System.out.println("*********************");
                // If data is null, the resulting NullPointerException is caught below and the
                // screen stays open without a result.
                String selectedCat = data.getStringExtra("categoryData");
                // The MainActivity component on this intent is not launched. setResult only
                // delivers the intent, with its categoryData extra, to whichever screen started
                // this one.
                Intent u = new Intent(getApplicationContext(), MainActivity.class);
                System.out.println("Selected Quotation_______" + selectedCat);
                u.putExtra("categoryData", selectedCat);
                // Reusing 11 lets the caller test for the same code this method tested for.
                setResult(RESULT_QUOTE, u);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * An inner class rather than a static one, so it can call the activity's getLayoutInflater and
     * getResources and assign the activity's res field.
     */
    class GridAdapter extends BaseAdapter {
        ArrayList<Imageclass> arrayList = new ArrayList<>();

        Context context;

        GridAdapter(Context context) {
            this.context = context;
            res = context.getResources();

            // This order defines grid positions 0 to 15 and must match both the tap handler's
            // switch and the Category_type array.
            int Images[] = {R.drawable.annivarsary, R.drawable.attitude,
                    R.drawable.birthday, R.drawable.dreams, R.drawable.education, R.drawable.friendship,
                    R.drawable.genius,R.drawable.life, R.drawable.love,
                    R.drawable.men, R.drawable.missu, R.drawable.money,
                    R.drawable.saying,R.drawable.success, R.drawable.wisdom,R.drawable.women};
            String text[] = res.getStringArray(R.array.Category_type);

            // The bound is fixed at 16 rather than taken from either array. An entry that throws,
            // such as an index past the end of a shorter Category_type array, is logged and
            // skipped, so getCount can fall below 16. Only trailing entries can fail that way, so
            // the earlier positions keep their mapping.
            for (int i = 0; i < 16; i++) {
                try {
                    arrayList.add(new Imageclass(Images[i], text[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id, which is the id that onItemClick receives.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Imageclass itemPosition = arrayList.get(position);
            final View flashView = getLayoutInflater().inflate(R.layout.row, null);
            ImageView iv = flashView.findViewById(R.id.imageView);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            TextView STname = flashView.findViewById(R.id.stickername);
            // Sizes come from the whole display, not the grid column: on a 1080x1920 screen each
            // image is 540 px wide and 480 px tall. Integer division drops remainders, so a width
            // of 1081 px also gives 540.
            iv.getLayoutParams().width = width / 2;
            iv.getLayoutParams().height = height / 4;

            iv.setImageResource(itemPosition.getImages());
            STname.setText(itemPosition.getText());
            return flashView;
        }
    }

    /**
     * Holds one grid cell's drawable id and label. The id is fixed at construction, and only the
     * label has a setter.
     */
    class Imageclass {
        private int images;
        private String text;

        public Imageclass(int images, String text) {
            this.images = images;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getImages() {
            return images;
        }
    }

    /**
     * No result is set on this path, so the caller receives RESULT_CANCELED instead of 11.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
