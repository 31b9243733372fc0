/*
 * Simpler row binding for the same prescription model: convert, called by CommonAdapter for each
 * position, fills only the drug name and one combined description line.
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

public class DrugPrescriptionSimpleAdapter extends CommonAdapter<DrugPrescriptionModel> {

    public DrugPrescriptionSimpleAdapter(Context context, int layoutId, List<DrugPrescriptionModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DrugPrescriptionModel item, int position) {
      TextView mNameTV=  holder.getView(R.id.mNameTV);
      TextView mDescTV=  holder.getView(R.id.mDescTV);
        mNameTV.setText(CommonUtil.getShowText(item.getDrugName(),""));

        // Builds the same usage-plus-frequency string as the fuller adapter and nests it in a
        // label meaning "usage and dosage: …   once …"; for example, usage X, frequency Y and
        // amount Z give "用法用量： X  Y   一次Z".
        mDescTV.setText(StrUtil.format("用法用量： {}   一次{}", StrUtil.format("{}  {}", DigitalMzUtil.replaceUsage(CommonUtil.getShowText(item.getUsage(),"")), CommonUtil.getShowText(item.getFrequencyName(),"")), CommonUtil.getShowText(item.getUseAmount(),"")));

    }
}
