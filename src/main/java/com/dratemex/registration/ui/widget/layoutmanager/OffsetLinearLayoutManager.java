/*
 * Records the decorated height of each item position it has laid out or scrolled over, and uses
 * those heights to report an exact scroll offset for a vertical list. Layout completion and every
 * scroll refresh the map from the attached children. computeVerticalScrollOffset adds the recorded
 * heights of all positions above the first visible item to how far that item has moved past the
 * top padding.
 */
package com.dratemex.registration.ui.widget.layoutmanager;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 记录每个已布局条目的高度，computeVerticalScrollOffset 返回列表顶部已滚出的准确像素值
 * （条目高度不一时系统的估算值不准）
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Maps adapter position to its last seen decorated height.
     */
    private final SparseIntArray mHeights = new SparseIntArray();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                mHeights.put(getPosition(child), getDecoratedMeasuredHeight(child));
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Heights are read after the scroll, so items that have just come into view are recorded
        // too.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                mHeights.put(getPosition(child), getDecoratedMeasuredHeight(child));
            }
        }
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int firstPosition = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(firstPosition);
        if (firstPosition < 0 || firstView == null) {
            return 0;
        }
        // Starts with how far the first visible item sits above the top padding, then adds the
        // heights of all earlier positions, where a position never laid out counts as 0. Example:
        // items of 100 px, first visible position 3 and its top 40 px above the padding give 40 +
        // 300 = 340.
        int offset = getPaddingTop() - getDecoratedTop(firstView);
        for (int i = 0; i < firstPosition; i++) {
            offset += mHeights.get(i, 0);
        }
        return offset;
    }
}
