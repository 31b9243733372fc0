/*
 * Full-size overlay with a white background that shows either a centered spinner or the empty-text
 * label. showContent() hides it entirely, and it starts GONE.
 */
package com.dratemex.registration.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态层：盖在页面内容上，显示加载中或暂无数据；showContent() 时隐藏露出内容
 */
public class StateView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mEmptyTV;

    public StateView(Context context) {
        super(context);
        // Being clickable, it consumes touches, so the content beneath cannot be tapped while it
        // shows.
        setClickable(true);
        setBackgroundColor(0xFFFFFFFF);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyTV = new TextView(context);
        mEmptyTV.setText("暂无数据");
        addView(mEmptyTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
        // Only one child is visible at a time, and both sit centered in the same spot.
        mEmptyTV.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        mProgressBar.setVisibility(GONE);
        mEmptyTV.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
