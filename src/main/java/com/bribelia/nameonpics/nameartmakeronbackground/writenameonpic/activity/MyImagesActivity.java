/*
 * Builds a thumbnail grid over the files in the app's folder on external storage, listed once when
 * the screen opens. Each cell is a square image a third of the screen width. A tap stores the
 * file's path in the shared MyUtils.path field, and the ShareActivity it opens reads that field.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Utils.MyUtils;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Lists the pictures saved in the app's folder; a tap opens one in ShareActivity.
 */
public class MyImagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_images);
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File[] listed = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable; the empty array then
        // gives an empty grid instead of a failure.
        final File[] files = listed == null ? new File[0] : listed;
        // A third of the screen width, so a 1080 px wide screen gives 360 px square cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;

        GridView gv_images = findViewById(R.id.gv_images);
        gv_images.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.length;
            }

            @Override
            public Object getItem(int position) {
                return files[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = (ImageView) convertView;
                // Only new cells get the size and scale type; recycled cells already have them and
                // just get a new image.
                if (thumb == null) {
                    thumb = new ImageView(MyImagesActivity.this);
                    thumb.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Glide decodes the picture scaled down to the thumbnail's size.
                Glide.with(MyImagesActivity.this).load(files[position]).into(thumb);
                return thumb;
            }
        });
        gv_images.setOnItemClickListener((parent, view, position, id) -> {
            // Set before ShareActivity starts, because that screen reads this static field in its
            // onCreate.
            MyUtils.path = files[position].getPath();
            startActivity(new Intent(MyImagesActivity.this, ShareActivity.class));
        });
    }
}
