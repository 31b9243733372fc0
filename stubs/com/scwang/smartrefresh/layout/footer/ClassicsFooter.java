/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry):
   the classic footer, a spinner and a status text below the content. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /**
     * These texts are private constants here. The library keeps them as public static fields,
     * which an app may reassign to change the footer's wording.
     */
    private static final String REFRESH_FOOTER_PULLING = "上拉加载更多";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String REFRESH_FOOTER_FAILED = "加载失败";
    private static final String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.GONE);
        addView(mProgress, new LayoutParams((int) (20 * density), (int) (20 * density)));
        mTitle = new TextView(context);
        mTitle.setText(REFRESH_FOOTER_PULLING);
        mTitle.setTextColor(0xFF666666);
        mTitle.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (10 * density);
        addView(mTitle, lp);
        setMinimumHeight((int) (60 * density));
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.width = px;
        lp.height = px;
        mProgress.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitle.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!mNoMoreData) {
            mProgress.setVisibility(View.VISIBLE);
            mTitle.setText(REFRESH_FOOTER_LOADING);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(View.GONE);
        if (!mNoMoreData) {
            mTitle.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
        // Always 0 here, so the finish text is not held on screen. The library's footer instead
        // returns its finish duration (500 ms by default) whenever there is still more data.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mProgress.setVisibility(View.GONE);
        mTitle.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        return true;
    }
}
