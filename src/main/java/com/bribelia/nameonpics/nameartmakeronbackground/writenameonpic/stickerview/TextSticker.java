package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** A sticker showing text, sized to fit inside its box. */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private int width, height;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public TextSticker(Context context) {
        // The quote path never calls setDrawable: its box is as wide as the screen and half as
        // high, room for a sentence on a few lines.
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
    }

    /** The drawable is drawn behind the text and its size becomes the text box. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** Lays the text out, starting one box high and shrinking until all its lines fit the box. */
    public void resizeText() {
        float size = height;
        do {
            paint.setTextSize(size--);
            layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
        } while (layout.getHeight() > height && size > 1);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
        // The layout keeps the paint, so a colour set after resizeText still applies.
        canvas.save();
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
