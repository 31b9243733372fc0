/*
 * Shows one pharmacy entry per row: a dispensing window, an address and a room name, each hidden
 * when its value is empty. Texts are set after visibility, with the address and name prefixed by
 * fixed labels through StrUtil.format.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PharmacyAddressAdapter extends CommonAdapter<PrescriptionInfoModel.PharmacyAddressModel> {
    public PharmacyAddressAdapter(Context context, int layoutId, List<PrescriptionInfoModel.PharmacyAddressModel> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, PrescriptionInfoModel.PharmacyAddressModel bean, final int position) {
        LinearLayout mRoomWindowLayout = holder.getView(R.id.mRoomWindowLayout);
        TextView mRoomWindowTV = holder.getView(R.id.mRoomWindowTV);
        TextView mAddressTV = holder.getView(R.id.mAddressTV);
        TextView mRoomNameTV = holder.getView(R.id.mRoomNameTV);
        // StrUtil.isNotEmpty is false for both null and "", so either case hides that part of the
        // row.
        mRoomWindowLayout.setVisibility(StrUtil.isNotEmpty(bean.getDrugWindow()) ? View.VISIBLE : View.GONE);
        mAddressTV.setVisibility(StrUtil.isNotEmpty(bean.getRoomAddress()) ? View.VISIBLE : View.GONE);
        mRoomNameTV.setVisibility(StrUtil.isNotEmpty(bean.getRoomName()) ? View.VISIBLE : View.GONE);
        mRoomWindowTV.setText(CommonUtil.getShowText(bean.getDrugWindow(), ""));
        // The prefixed text is built even when the view is hidden; for a room address "A" the line
        // reads "药房地址：A".
        mAddressTV.setText(StrUtil.format("药房地址：{}",CommonUtil.getShowText(bean.getRoomAddress(), "")));
        mRoomNameTV.setText(StrUtil.format("药房名称：{}",CommonUtil.getShowText(bean.getRoomName(), "")));
    }
}
