/*
 * Binds one medication reminder row: the drug's order name, a fixed oral-route label, and the
 * dosage amount followed by its unit.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemMedicationRemindEntity;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class InHospitalMedicationRemindAdapter extends BaseQuickAdapter<InHospitalItemMedicationRemindEntity, BaseViewHolder> {

    public InHospitalMedicationRemindAdapter(int layoutResId, List<InHospitalItemMedicationRemindEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InHospitalItemMedicationRemindEntity item) {
        TextView mDrugNameTV = viewHolder.findView(R.id.mDrugNameTV);
        TextView mUsageTV = viewHolder.findView(R.id.mUsageTV);
        TextView mUseAmountTV = viewHolder.findView(R.id.mUseAmountTV);

        mDrugNameTV.setText(CommonUtil.getShowText(item.getOrderName(), ""));
        // The route label is the same for every row and is not read from the item.
        mUsageTV.setText("口服");
        // Amount and unit are joined with no separator; for example, "0.5" and "g" give "0.5g". A
        // missing part becomes an empty string.
        mUseAmountTV.setText(StrUtil.format("{}{}", CommonUtil.getShowText(item.getDosageString(), ""), CommonUtil.getShowText(item.getDosageUnit(), "")));
    }
}
