/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): 
   a footer view, which can show that there is no more data. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    boolean setNoMoreData(boolean noMoreData);
}
