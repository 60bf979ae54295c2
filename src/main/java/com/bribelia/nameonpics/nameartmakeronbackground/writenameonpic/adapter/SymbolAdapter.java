package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.adapter;

import android.content.Context;

/** The symbol grid: the same cells as the background grid, over the symbol assets. */
public class SymbolAdapter extends BackgroundAdapter {

    public SymbolAdapter(Context context, int layout, String[] files, String folder) {
        super(context, layout, files, folder);
    }
}
