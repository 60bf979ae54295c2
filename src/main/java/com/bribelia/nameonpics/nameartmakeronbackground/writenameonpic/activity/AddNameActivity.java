package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the name, its colour and its font. OK returns them to MainActivity; back returns
 * nothing.
 */
public class AddNameActivity extends AppCompatActivity {
    EditText et_name;
    RadioGroup rg_color;
    Spinner sp_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_name);
        et_name = findViewById(R.id.et_name);
        rg_color = findViewById(R.id.rg_color);
        sp_font = findViewById(R.id.sp_font);

        // The first choice keeps the default typeface; the others are the fonts in assets/fonts.
        List<String> fonts = new ArrayList<>();
        fonts.add("Default");
        try {
            fonts.addAll(Arrays.asList(getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fonts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_font.setAdapter(adapter);

        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Each colour choice is written in its own colour, so that colour is the one returned.
            RadioButton color = findViewById(rg_color.getCheckedRadioButtonId());
            int font = sp_font.getSelectedItemPosition();
            Intent data = new Intent();
            data.putExtra(AppConstants.ADD_NAME, et_name.getText().toString());
            data.putExtra(AppConstants.TEXT_COLOR, color.getCurrentTextColor());
            data.putExtra(AppConstants.TEXT_FONT, font == 0 ? "" : "fonts/" + fonts.get(font));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
