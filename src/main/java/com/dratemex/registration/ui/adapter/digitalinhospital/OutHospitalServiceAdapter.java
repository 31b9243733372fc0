/*
 * Binds one post-discharge service tile. The entity supplies the background, title, description
 * and icon resource. Tapping the tile opens the item's URL as an H5 page.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.OutHospitalServiceEntity;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.util.List;

public class OutHospitalServiceAdapter extends BaseQuickAdapter<OutHospitalServiceEntity, BaseViewHolder> {
    public OutHospitalServiceAdapter(int layoutResId, List<OutHospitalServiceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OutHospitalServiceEntity item) {
        LinearLayout mRootLayout = viewHolder.findView(R.id.mRootLayout);
        TextView mTitleTV = viewHolder.findView(R.id.mTitleTV);
        TextView mDescTV = viewHolder.findView(R.id.mDescTV);
        ImageView mIconIV = viewHolder.findView(R.id.mIconIV);
        // getBgColor and getIcon are passed as resource IDs, so they must be drawable resources
        // and not colour values.
        mRootLayout.setBackgroundResource(item.getBgColor());
        mTitleTV.setText(item.getTitle());
        mDescTV.setText(item.getDesc());
        mIconIV.setImageResource(item.getIcon());

        // Tiles without a URL ignore taps; otherwise the URL is handed to DigitalMzUtil.jumpH5.
        mRootLayout.setOnClickListener(v -> {
            if (StrUtil.isEmpty(item.getUrl())) {
                return;
            }
            DigitalMzUtil.jumpH5(item.getUrl());
        });
    }
}
