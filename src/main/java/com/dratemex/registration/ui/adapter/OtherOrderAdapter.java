/*
 * Shows one order item per row: its name, and a quantity line only when the item has a count.
 * convert is the only hook; the base adapter calls it for each visible position.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.OtherOrderModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OtherOrderAdapter extends CommonAdapter<OtherOrderModel> {
    public OtherOrderAdapter(Context context, int layoutId, List<OtherOrderModel> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, OtherOrderModel bean, final int position) {
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mNumTV = holder.getView(R.id.mNumTV);
        mNameTV.setText(CommonUtil.getShowText(bean.getItemName(), ""));
        // A null count leaves the text empty; otherwise StrUtil.format puts the count in place of
        // {}, so a count of 3 shows "数量：3".
        mNumTV.setText(bean.getItemCount() != null ? StrUtil.format("数量：{}",bean.getItemCount()) :"");
    }

}
