package com.dratemex.registration.ui.adapter.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的条目间距：列与列、行与行之间留 space 像素，外边缘不留，每列宽度相同
 */
public class NormalGridLayoutDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public NormalGridLayoutDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    /**
     * The column count; the subclasses take it from the grid's layout manager.
     */
    protected int getSpanCount(RecyclerView parent) {
        if (spanCount > 0) {
            return spanCount;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = getSpanCount(parent);
        int column = position % spans;
        // Splitting each gap between its two neighbours keeps all columns equally wide: with 3
        // columns and space 30 the offsets are 0/20, 10/10 and 20/0.
        outRect.left = column * space / spans;
        outRect.right = space - (column + 1) * space / spans;
        if (position >= spans) {
            outRect.top = space;
        }
    }
}
