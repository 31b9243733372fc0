/* Stand-in for SmartRefreshLayout 1.x header (com.scwang.smartrefresh:SmartRefreshHeader, not served by any
   registry): a round indeterminate progress spinner shown above the content while refreshing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private final GradientDrawable mCircle = new GradientDrawable();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(0xFFFAFAFA);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setBackground(mCircle);
        int padding = (int) (6 * density);
        mProgress.setPadding(padding, padding, padding, padding);
        int size = (int) (40 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        addView(mProgress, lp);
        setMinimumHeight((int) (70 * density));
        // The spinner stays hidden while the user pulls in this stub; the library's header grows
        // its circle and arc as the drag goes on.
        mProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the first colour tints the spinner here; the library's header cycles its arc through
     * all the given colours.
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mCircle.setColor(colors[0]);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(View.INVISIBLE);
        return 0;
    }
}
