/*
 * Binds each drug prescription model to one list row, filling five text views with the drug name,
 * quantity, specification, usage with frequency, and dose amount. CommonAdapter calls convert for
 * each position, and every field is passed through CommonUtil.getShowText with an empty fallback.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.DrugPrescriptionModel;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DrugPrescriptionAdapter extends CommonAdapter<DrugPrescriptionModel> {

    public DrugPrescriptionAdapter(Context context, int layoutId, List<DrugPrescriptionModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DrugPrescriptionModel item, int position) {
      TextView mNameTV=  holder.getView(R.id.mNameTV);
      TextView mQuantityTV=  holder.getView(R.id.mQuantityTV);
        TextView mSpecTV=  holder.getView(R.id.mSpecTV);
        TextView mUsageTV=  holder.getView(R.id.mUsageTV);
        TextView mUseAmountTV=  holder.getView(R.id.mUseAmountTV);
        mNameTV.setText(CommonUtil.getShowText(item.getDrugName(),""));
        mQuantityTV.setText(CommonUtil.getShowText(item.getQuantity(),""));
        mSpecTV.setText(CommonUtil.getShowText(item.getSpec(),""));
        // Usage is first rewritten by DigitalMzUtil.replaceUsage, then joined to the frequency
        // name by two spaces through StrUtil.format's {} placeholders; for example, usage X and
        // frequency Y give "X  Y", and the spaces remain even when one part is empty.
        mUsageTV.setText(StrUtil.format("{}  {}", DigitalMzUtil.replaceUsage(CommonUtil.getShowText(item.getUsage(),"")), CommonUtil.getShowText(item.getFrequencyName(),"")));
        mUseAmountTV.setText(CommonUtil.getShowText(item.getUseAmount(),""));
    }
}
