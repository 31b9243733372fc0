/*
 * Binds one discharge medication row. The first line shows the drug name and quantity. The second
 * shows the usage, the single dose and the frequency, each separated by two spaces, with a divider
 * under every row except the last.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.view.View;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.OutHospitalDrugEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.util.List;

public class OutHospitalDrugAdapter extends BaseQuickAdapter<OutHospitalDrugEntity, BaseViewHolder> {
    public OutHospitalDrugAdapter(int layoutResId, List<OutHospitalDrugEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OutHospitalDrugEntity item) {
        TextView mDrugNameTV = viewHolder.findView(R.id.mDrugNameTV);
        TextView mUseTypeTV = viewHolder.findView(R.id.mUseTypeTV);
        View mLineView = viewHolder.findView(R.id.mLineView);
        // Missing name or quantity parts become empty strings, so the two-space gap stays even
        // when a value is absent.
        mDrugNameTV.setText(StrUtil.format("{}  {}", CommonUtil.getShowText(item.getDrugName(), ""), CommonUtil.getShowText(item.getQuantity(), "")));
        // The usage text goes through DigitalMzUtil.replaceUsage before display. The dose is
        // placed after the fixed per-dose wording.
        mUseTypeTV.setText(StrUtil.format("{}  一次{}  {}", DigitalMzUtil.replaceUsage(CommonUtil.getShowText(item.getUsage(), "")),
                CommonUtil.getShowText(item.getUseAmount(), ""), CommonUtil.getShowText(item.getFrequencyName(), "")));
        // The last row uses INVISIBLE rather than GONE, so the divider's space is kept and every
        // row has the same height.
        mLineView.setVisibility((getItemPosition(item) != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE));

    }
}
