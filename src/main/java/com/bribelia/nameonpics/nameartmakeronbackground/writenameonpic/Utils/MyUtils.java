package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyUtils {
    /** Path of the last saved picture, for the share screen. */
    public static String path;
    /** The last captured canvas picture. */
    public static Bitmap bmp;

    /** Writes the bitmap as a JPEG into the app's folder (named after app_name) and returns it. */
    public static File SaveImage(Bitmap bitmap, Context context) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
