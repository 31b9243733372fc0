/*
 * Keeps a row of BottomBarItem children and one selected index in step with an optional ViewPager.
 * Every added child triggers a rescan that numbers the BottomBarItem children in order, wires
 * their clicks and refreshes the selected state. A click goes to the listener when one is set,
 * otherwise straight to setCurrentItem, which marks the item and moves the pager. Page changes
 * made on the pager flow back into mCurrentItem and the selection.
 */
package com.dratemex.registration.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：子控件为布局中的 BottomBarItem，与 ViewPager 联动。
 * 点击标签只回调 OnItemSelectedListener，由页面决定是否调用 setCurrentItem 切换；
 * 没有设置监听时直接切换。
 */
public class BottomBarLayout extends LinearLayout {

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private ViewPager mViewPager;
    private OnItemSelectedListener mListener;
    /**
     * Index among BottomBarItem children only, not among all children of the layout.
     */
    private int mCurrentItem = 0;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Rescanning on every addition gives each item a click handler as it is added, including
        // items inflated from XML; children that are not BottomBarItem are skipped and take no
        // index.
        collectItems();
    }

    private void collectItems() {
        mItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                BottomBarItem item = (BottomBarItem) child;
                int position = mItems.size();
                mItems.add(item);
                // position is captured per item, so a click reports the index the item had at the
                // last rescan.
                item.setOnClickListener(v -> onItemClick(position));
            }
        }
        updateSelected();
    }

    private void onItemClick(int position) {
        if (mListener != null) {
            // The listener gets the previous and the clicked index and must call setCurrentItem
            // itself to switch; nothing changes here.
            mListener.onItemSelected(mItems.get(position), mCurrentItem, position);
        } else {
            setCurrentItem(position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position != mCurrentItem) {
                        mCurrentItem = position;
                        updateSelected();
                    }
                }
            });
            // Moves the pager to the bar's current index without animation, so a pager set later
            // starts in step with the bar.
            mViewPager.setCurrentItem(mCurrentItem, false);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setCurrentItem(int position) {
        // Out-of-range indexes are ignored, including every index while no items exist yet.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mCurrentItem = position;
        updateSelected();
        // The pager is only moved when it shows another page; its onPageSelected then finds
        // position equal to mCurrentItem and does nothing more.
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    private void updateSelected() {
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == mCurrentItem);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
