/*
 * Shows the picture chosen elsewhere through the static MyUtils fields and offers it to other apps
 * with a send intent. The image shown comes from the saved file when a path is set, and otherwise
 * from the in-memory bitmap. Sharing always builds its URI from the path.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Utils.MyUtils;

import java.io.File;

/**
 * Shows the picture at MyUtils.path (or MyUtils.bmp when there is no path) and shares it.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView iv_share_image = findViewById(R.id.iv_share_image);
        if (MyUtils.path != null) {
            iv_share_image.setImageBitmap(BitmapFactory.decodeFile(MyUtils.path));
        } else {
            iv_share_image.setImageBitmap(MyUtils.bmp);
        }

        findViewById(R.id.btn_share).setOnClickListener(v -> {
            // A content:// URI from the FileProvider, as file:// URIs may not leave the app.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // The authority is the package name plus ".fileprovider" and must name the file
            // provider this app declares.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(MyUtils.path)));
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image"));
        });
    }
}
