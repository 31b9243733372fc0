/*
 * Remembers the position passed to scrollToPosition. After the next layout completes, if that item
 * is cut off at the bottom, it shifts the item so its bottom meets the list's bottom padding edge.
 */
package com.dratemex.registration.ui.adapter.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 对话列表用：scrollToPosition 的目标条目比列表还高或只露出一部分时，等布局完成后
 * 再把它的底部对齐列表底部，保证最新一条消息的结尾可见
 */
public class LayoutCompletedLayoutManager extends LinearLayoutManager {

    private int mPendingBottomPosition = RecyclerView.NO_POSITION;

    public LayoutCompletedLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingBottomPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int position = mPendingBottomPosition;
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The pending position is cleared before any check, so each scrollToPosition call gets
        // exactly one attempt. scrollToPositionWithOffset does not go through this override, so
        // the layout that follows does not repeat the shift.
        mPendingBottomPosition = RecyclerView.NO_POSITION;
        View target = findViewByPosition(position);
        if (target == null) {
            return;
        }
        int listBottom = getHeight() - getPaddingBottom();
        if (getDecoratedBottom(target) > listBottom) {
            // The offset counts from the top, so the item's top lands at listBottom minus its
            // height. For example, a 1000 px list with no top padding, 20 px bottom padding and a
            // 1200 px item gives 980 - 0 - 1200 = -220, which puts the item's bottom at 980.
            int offset = listBottom - getPaddingTop() - getDecoratedMeasuredHeight(target);
            // Posted, since a new scroll may not be requested from inside a layout pass.
            target.post(() -> scrollToPositionWithOffset(position, offset));
        }
    }
}
