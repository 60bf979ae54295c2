/*
 * Streams an XML file with a pull parser and groups item texts under their enclosing string-array.
 * It returns one array per group, in document order.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Reads the quote files: resources holding string-array elements of item texts. */
public class XmlFileParsing {

    public XmlFileParsing(Context context) {
    }

    /** One String[] per string-array in the file, each with its item texts in order. */
    public ArrayList<String[]> parseXML(File file) throws IOException, XmlPullParserException {
        ArrayList<String[]> arrays = new ArrayList<>();
        // Items collect here until a string-array closes, so items after the last closing tag are
        // never returned.
        ArrayList<String> items = new ArrayList<>();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // nextText moves the parser to the item's end tag, so the loop's next call
                    // continues after it.
                    items.add(parser.nextText());
                } else if (event == XmlPullParser.END_TAG && "string-array".equals(parser.getName())) {
                    // The items are copied out and the list cleared, so each array holds only its
                    // own items; an empty string-array gives an empty array.
                    arrays.add(items.toArray(new String[0]));
                    items.clear();
                }
            }
        }
        return arrays;
    }
}
