/*
 * Adapts an array of asset file names to grid cells and decodes each image from the assets on
 * every getView call. The tag set on each image view lets a click handler find which asset the
 * cell shows.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid cells for the image files of one asset folder. Each cell's R.id.imageView shows the image
 * and carries its full asset path (folder + name) as its tag.
 */
public class BackgroundAdapter extends ArrayAdapter<String> {
    private final int layout;
    /**
     * Joined directly to each name, so it needs its own trailing slash; "backgrounds/" plus
     * "a.png" gives "backgrounds/a.png".
     */
    private final String folder;

    public BackgroundAdapter(Context context, int layout, String[] files, String folder) {
        super(context, layout, files);
        this.layout = layout;
        this.folder = folder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; image and tag are set again on every
            // bind.
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.imageView);
        String path = folder + getItem(position);
        imageView.setTag(path);
        try (InputStream in = getContext().getAssets().open(path)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // When the asset can't be opened, the image stays as it was, while the tag already
            // names the new path.
            e.printStackTrace();
        }
        return convertView;
    }
}
