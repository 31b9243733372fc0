/*
 * The same grid spacing, passing 0 columns so the span count comes from the GridLayoutManager.
 */
package com.dratemex.registration.ui.adapter.itemdecoration;

/**
 * 视频资讯网格的间距，列数取自 GridLayoutManager
 */
public class VideoInformationListDecoration extends NormalGridLayoutDecoration {

    public VideoInformationListDecoration(int space) {
        super(space, 0);
    }
}
