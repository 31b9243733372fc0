/*
 * Binds one drug inside a medication reminder: the order name, the fixed route text "口服", and the
 * dose followed by its unit.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalMedicationRemindNotify;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiInHospitalMedicationRemindItemAdapter extends BaseQuickAdapter<InHospitalMedicationRemindNotify.DrugEntity, BaseViewHolder> {

    public AiInHospitalMedicationRemindItemAdapter(int layoutResId, @Nullable List<InHospitalMedicationRemindNotify.DrugEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InHospitalMedicationRemindNotify.DrugEntity item) {
        final TextView mDrugNameTV = helper.findView(R.id.mDrugNameTV);
        final TextView mUsageTV = helper.findView(R.id.mUsageTV);
        final TextView mUseAmountTV = helper.findView(R.id.mUseAmountTV);
        final View mLineView = helper.findView(R.id.mLineView);

        // Position is counted within this inner list only; with 2 drugs the row at position 1
        // equals 2 - 1 and hides its divider, while position 0 keeps it.
        mLineView.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        mDrugNameTV.setText(CommonUtil.getShowText(item.getOrderName(), ""));
        // The route text is the same for every drug and is not read from the item.
        mUsageTV.setText("口服");
        // Dose and unit are joined with no separator, so "0.5" and "g" give "0.5g"; a missing part
        // becomes "".
        mUseAmountTV.setText(StrUtil.format("{}{}", CommonUtil.getShowText(item.getDosageString(), ""), CommonUtil.getShowText(item.getDosageUnit(), "")));
    }

}
