/*
 * Hosts a banner ViewPager with a row of indicator dots laid over its bottom centre, and turns the
 * page every INTERVAL ms while there is more than one page and the view is attached to a window.
 * setDataAdapter stops the loop, feeds the adapter, rebuilds one dot per page and restarts the
 * loop. Page selection recolours the dots, and the drag state pauses or resumes the loop. The loop
 * is a chain of delayed MSG_NEXT messages on a handler given this view as its HandlerOperate; each
 * handled message queues the next.
 */
package com.dratemex.registration.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 轮播图容器：ViewPager + 底部指示点，多于一页时自动轮播
 */
public class BannerWrapperView extends FrameLayout implements BaseHandler.HandlerOperate {

    private static final int MSG_NEXT = 1;
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final BaseHandler mHandler;
    /**
     * Page count of the current adapter; a value of 0 or 1 turns off both the dots and the loop.
     */
    private int mCount = 0;

    public BannerWrapperView(Context context) {
        this(context, null);
    }

    public BannerWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new BaseHandler(context, this);
        mViewPager = new WrapHeightViewPager(context);
        // A generated id lets the pager's state be saved with the view hierarchy, which Android
        // only does for views that have an id.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp2px(6);
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the banner pauses the loop until it lets go.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopLoop();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startLoop();
                }
            }
        });
    }

    /**
     * Stops the loop first, so a message queued for the old pages cannot turn the new pager.
     * mCount is read after setData, so it counts the adapter's own copy and is 0 for a null list.
     * With one page no dots are added, updateIndicator(0) has nothing to colour and startLoop
     * queues nothing.
     */
    public <T> void setDataAdapter(List<T> data, BannerPagerAdapter<T> adapter) {
        stopLoop();
        adapter.setData(data);
        mCount = adapter.getCount();
        mViewPager.setAdapter(adapter);
        mIndicatorLayout.removeAllViews();
        if (mCount > 1) {
            for (int i = 0; i < mCount; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
                lp.leftMargin = dp2px(3);
                lp.rightMargin = dp2px(3);
                mIndicatorLayout.addView(dot, lp);
            }
        }
        updateIndicator(0);
        startLoop();
    }

    /**
     * Builds a new oval background for each dot, giving the dot at position the white fill and
     * every other dot the second colour; with no dots the loop body never runs.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: with 3 pages and item 2 showing, (2 + 1) % 3 wraps back to 0 with a smooth
        // scroll. The mCount check also ends the chain if a message arrives after the data has
        // shrunk to one page.
        if (msg.what == MSG_NEXT && mCount > 1) {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mCount, true);
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, INTERVAL);
        }
    }

    /**
     * Removing any pending MSG_NEXT first keeps at most one message in flight, so repeated calls
     * (attach, drag release, new data) never speed up the loop. While detached it queues nothing
     * and leaves onAttachedToWindow to start it.
     */
    private void startLoop() {
        mHandler.removeMessages(MSG_NEXT);
        if (mCount > 1 && isAttachedToWindow()) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, INTERVAL);
        }
    }

    private void stopLoop() {
        mHandler.removeMessages(MSG_NEXT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before the detach stops the handler from turning a pager that is no longer on
        // screen.
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * Under a wrap_content height the pager takes the height of its tallest page.
     */
    private static class WrapHeightViewPager extends ViewPager {
        WrapHeightViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass also creates the pages.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // A height fixed by the parent is kept as is; only wrap_content or at-most heights are
            // recomputed.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                return;
            }
            // Each page is measured at the pager's full width with unlimited height and the
            // largest height wins, e.g. pages of 120 px and 180 px give 180 px.
            int height = 0;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // A second super pass with that height as EXACTLY lays every page out at it; with no
            // pages yet the height becomes 0.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Converts dp to pixels with rounding, e.g. 6 dp at density 2.0 gives 12 px.
     */
    private int dp2px(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
