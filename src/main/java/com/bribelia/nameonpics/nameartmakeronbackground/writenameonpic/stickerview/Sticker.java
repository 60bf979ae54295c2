package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * One item on the StickerView. It draws itself at its own size from 0,0; the view keeps where it
 * sits (x, y) and how much it is scaled.
 */
public abstract class Sticker {
    float x, y;
    /** 0 until the view has placed the sticker. */
    float scale;
    /** Share of the view the sticker is fitted to when placed. */
    float fit;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** Where the sticker sits in the view. */
    RectF getBounds() {
        return new RectF(x, y, x + getWidth() * scale, y + getHeight() * scale);
    }
}
