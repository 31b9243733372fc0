/*
 * Grid spacing that passes 0 as the column count, so the count is read from the RecyclerView's
 * GridLayoutManager.
 */
package com.dratemex.registration.ui.adapter.itemdecoration;

/**
 * 网格间距（区县、就诊人、服务卡片等），列数取自 GridLayoutManager
 */
public class SelectHospitalCountyDecoration extends NormalGridLayoutDecoration {

    public SelectHospitalCountyDecoration(int space) {
        super(space, 0);
    }
}
