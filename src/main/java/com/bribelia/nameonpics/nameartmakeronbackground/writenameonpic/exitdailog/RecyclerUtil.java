/*
 * Reports whether a RecyclerView's content runs past its visible area. isRecyclerView lets callers
 * check the type before canRecyclerViewScroll casts the view.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtil {

    /**
     * Returns true when the last visible position is not the last item, or when the last child's
     * bottom lies below the height minus the bottom padding. For example, 10 items with position 6
     * last visible gives true. No visible item gives false, and a layout manager other than the
     * two handled ones throws.
     */
    public static boolean canRecyclerViewScroll(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int itemCount = recyclerView.getAdapter().getItemCount();
        int lastVisibleItem = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if(layoutManager instanceof GridLayoutManager){
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            throw new MaterialDialog.NotImplementedException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
        }

        if (lastVisibleItem == RecyclerView.NO_POSITION) {
            return false;
        } else if (lastVisibleItem != itemCount - 1 || recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() > recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
            return true;
        }
        return false;
    }

    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }
}
