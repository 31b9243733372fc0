/*
 * Shows hospital service entries, each an icon resource and title from the model. A tap opens the
 * entry's jump URL through DigitalMzUtil.jumpH5. There is no listener, so navigation is decided
 * inside the adapter.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.HospitalServiceModel;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HospitalServiceAdapter extends CommonAdapter<HospitalServiceModel> {

    /**
     * 构造方法
     */
    public HospitalServiceAdapter(Context context, int layoutId, List<HospitalServiceModel> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, HospitalServiceModel item, int position) {
        LinearLayout mRootLayout = viewHolder.getView(R.id.mRootLayout);
        ImageView mIconIV = viewHolder.getView(R.id.mIconIV);
        TextView mTitleTV = viewHolder.getView(R.id.mTitleTV);

        // getIcon() is used directly as a drawable resource id.
        mIconIV.setImageResource(item.getIcon());
        mTitleTV.setText(item.getTitle());

        // Each row's handler captures its own item, so a rebind with another item replaces the
        // target URL.
        mRootLayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5(item.getJumpUrl());
        });
    }

}
