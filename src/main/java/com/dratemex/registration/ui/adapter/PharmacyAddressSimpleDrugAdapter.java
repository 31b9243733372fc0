/*
 * Fills each drug row inside a pharmacy address entry with the drug name and quantity. It draws a
 * separator line under every row except the last.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PharmacyAddressSimpleDrugAdapter extends CommonAdapter<PrescriptionInfoModel.DrugDetailInfoModel> {

    public PharmacyAddressSimpleDrugAdapter(Context context, int layoutId, List<PrescriptionInfoModel.DrugDetailInfoModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PrescriptionInfoModel.DrugDetailInfoModel entity, int position) {
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mNumTV = holder.getView(R.id.mNumTV);
        View mLineView = holder.getView(R.id.mLineView);
        mNameTV.setText(CommonUtil.getShowText(entity.getDrugName(),""));
        mNumTV.setText(CommonUtil.getShowText(entity.getQuantity(),""));
        // Only the last row hides its divider. With 3 drugs, position 2 equals getItemCount() - 1
        // and gets GONE, while positions 0 and 1 stay VISIBLE.
        mLineView.setVisibility(position == getItemCount() - 1?View.GONE:View.VISIBLE);
    }
}
