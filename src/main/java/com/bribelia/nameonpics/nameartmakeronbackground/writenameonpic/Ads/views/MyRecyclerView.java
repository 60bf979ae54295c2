/*
 * A RecyclerView that resizes its own layout height before drawing whenever its child count
 * differs from the count at the last resize, then draws as usual.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.Ads.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private int oldCount;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(getChildCount()!=oldCount) {
            // grow the view to fit all children at the height of the first one
            int h = getChildCount() > 0 ? getChildAt(0).getHeight() + 1 : 0;
            oldCount = getChildCount();
            ViewGroup.LayoutParams params = getLayoutParams();
            // With 3 children and a first child 100 px tall, h is 101 and the height becomes 303
            // px. With no children the height becomes 0. setLayoutParams asks for a new layout,
            // and oldCount stops later draws from resizing again until the count changes.
            params.height = getChildCount() * h;
            setLayoutParams(params);
        }

        super.onDraw(canvas);
    }
}
