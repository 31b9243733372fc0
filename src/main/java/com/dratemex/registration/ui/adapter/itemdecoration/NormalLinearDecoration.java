/*
 * Adds a fixed gap before every item except the first, so gaps appear only between neighbours and
 * not at either end. The gap goes on the left for a horizontal LinearLayoutManager and on top for
 * anything else.
 */
package com.dratemex.registration.ui.adapter.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的条目间距：相邻条目之间留 space 像素，首尾不留（横向列表留在左右，纵向留在上下）
 */
public class NormalLinearDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public NormalLinearDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and NO_POSITION (-1) get no offset. With space 16, items 1, 2 and onward each
        // get 16 px before them, and nothing is added after the last item.
        if (position <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
