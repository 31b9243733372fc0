/*
 * ViewPager that neither handles nor intercepts touch events, so swipes never change pages and
 * touches reach the page contents. Pages change only through code, and setCurrentItem(int) always
 * jumps without the slide animation.
 */
package com.dratemex.registration.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止左右滑动的 ViewPager，只能通过 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so no swipe paging happens.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets views inside the pages receive every touch.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Pages switch without the slide animation.
        super.setCurrentItem(item, false);
    }
}
