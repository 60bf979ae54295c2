/*
 * Shows a list of strings read from an XML file and hands the tapped one back to the screen that
 * opened it. The file path comes from the "urlValue" extra and the heading from "stickerTextName".
 * parse fills the list once during onCreate. A tap puts the item into the "categoryData" extra,
 * sets result code 11 and finishes, while the cancel button finishes without setting a result.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.R;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.XmlFileParsing;

import java.io.File;
import java.util.ArrayList;

public class SubcatagoryActivity extends AppCompatActivity
{
    TextView getcategoryname,categoryGetText;
    ListView listView;
    ImageButton cancelBtn;
    /**
     * Used in place of Activity.RESULT_OK, so the caller gets 11 as the result code and must
     * compare against 11.
     */
    int RESULT_QUOTE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcatagory);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both fields are bound to the same R.id.getText view, so text set through either one
        // shows on the single heading.
        getcategoryname=findViewById(R.id.getText);
        categoryGetText=findViewById(R.id.getText);
        listView=findViewById(R.id.alltextList);
        cancelBtn=findViewById(R.id.cancelBack);
        categoryGetText.setText(getIntent().getStringExtra("stickerTextName"));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast holds because parse builds the adapter from an ArrayList of String.
                String selectedItem = (String) listView.getItemAtPosition(position);
                // The CategoryActivity component is not launched here; the intent only carries the
                // chosen item back through setResult.
                Intent in = new Intent(getApplicationContext(), CategoryActivity.class);
                System.out.println("Selected Quotation_______"+selectedItem);

                in.putExtra("categoryData",selectedItem);

                // setResult has to run before finish so the caller receives this code and intent.
                setResult(RESULT_QUOTE,in);
                finish();
            }
        });

        parse();
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
              finish();
            }
        });
    }

    /**
     * Takes the first String array from XmlFileParsing.parseXML and shows it one entry per row. A
     * missing "urlValue" extra makes new File throw NullPointerException, and an empty result
     * makes get(0) throw. The outer catch prints either one and leaves the list without an
     * adapter.
     */
    public void parse()
    {
        try {
        String[]  samtakalist = null;
        XmlFileParsing obj=new XmlFileParsing(getApplicationContext());

        File xml=new File(getIntent().getStringExtra("urlValue"));
        ArrayList<String[]> dataarray = obj.parseXML(xml);
        // Only the first array is used; if the parser returns two arrays, the second is ignored.
        samtakalist = dataarray.get(0);
        ArrayList<String> nw = new ArrayList<String>(samtakalist.length);
        System.out.println("Length of array -----------"+samtakalist.length);

        for (String info : samtakalist)
        {
            try {
                System.out.println("*******************************"+info);
                nw.add(info);
            }catch (Exception e){
                e.printStackTrace();
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }catch (StackOverflowError e){
                e.printStackTrace();
            }
        }

        listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.single_rowtext, R.id.noautoText, nw));
        } catch (Exception e) {
            System.out.println("exception s"+e);
            e.printStackTrace();
        }
    }
}
