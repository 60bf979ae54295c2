package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the editor's canvas holding the stickers. A touched sticker is selected, outlined and
 * follows the finger; while locked, touches are ignored and no outline is drawn.
 */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private Sticker selected;
    private boolean locked;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.GRAY);
    }

    /** Adds text (a name or a quote), fitted to nearly the whole view. */
    public void addSticker(Sticker sticker) {
        add(sticker, 0.9f);
    }

    /** Adds a symbol, fitted to a smaller share of the view so text around it stays in sight. */
    public void addStickerCustom(Sticker sticker) {
        add(sticker, 0.4f);
    }

    private void add(Sticker sticker, float fit) {
        sticker.fit = fit;
        stickers.add(sticker);
        selected = sticker;
        // Before layout the size is 0; onSizeChanged places the sticker then.
        if (getWidth() > 0) {
            place(sticker);
        }
        invalidate();
    }

    /** Scales the sticker to its share of the view, keeping its shape, and centres it. */
    private void place(Sticker sticker) {
        sticker.scale = Math.min(getWidth() * sticker.fit / sticker.getWidth(),
                getHeight() * sticker.fit / sticker.getHeight());
        sticker.x = (getWidth() - sticker.getWidth() * sticker.scale) / 2;
        sticker.y = (getHeight() - sticker.getHeight() * sticker.scale) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            if (sticker.scale == 0) {
                place(sticker);
            }
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            canvas.scale(sticker.scale, sticker.scale);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (selected != null && !locked) {
            canvas.drawRect(selected.getBounds(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger, the last one drawn, is picked.
                selected = null;
                for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                    if (stickers.get(i).getBounds().contains(x, y)) {
                        selected = stickers.get(i);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    selected.x += x - lastX;
                    selected.y += y - lastY;
                    invalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
