/*
 * Lists prescribed drugs with each drug's name, quantity and usage instructions. A divider line is
 * drawn below every row except the last, so the list ends without a trailing line. Missing values
 * show as empty text.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.notifyresult.DrugGuidanceNotify;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiDigitalMzPrescriptionAdapter extends BaseQuickAdapter<DrugGuidanceNotify, BaseViewHolder> {

    public AiDigitalMzPrescriptionAdapter(int layoutResId, @Nullable List<DrugGuidanceNotify> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugGuidanceNotify item) {
        // 药品名称
        AppCompatTextView mDrugNameTV = helper.findView(R.id.mDrugNameTV);
        // 实际数量
        AppCompatTextView mDrugNumTV = helper.findView(R.id.mDrugNumTV);
        // 用法说明
        TextView mDescTV = helper.findView(R.id.mDescTV);
        // 分割线
        View mLineView = helper.findView(R.id.mLineView);

        // The row's position is looked up from the item itself and compared with the item count;
        // with three items, only the row at index 2 hides its divider.
        mLineView.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        mDrugNameTV.setText(CommonUtil.getShowText(item.getDrugName(), ""));
        mDrugNumTV.setText(CommonUtil.getShowText(item.getQuantity(), ""));
        mDescTV.setText(CommonUtil.getShowText(item.getUsage(), ""));
    }
}
