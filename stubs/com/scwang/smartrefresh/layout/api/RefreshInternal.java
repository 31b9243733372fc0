/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): 
   what the layout asks of a header or footer view. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    /** The header or footer is fully shown and the refresh or load starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load has finished; returns how long the finish state stays shown (ms). */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
