/*
 * Lists the items paid after a successful payment, one row per item, showing its name and amount.
 * Missing values show as empty text.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.notifyresult.WaitPaySuccessNotify;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiDigitalMzPaySuccessAdapter extends BaseQuickAdapter<WaitPaySuccessNotify, BaseViewHolder> {


    public AiDigitalMzPaySuccessAdapter(int layoutResId, @Nullable List<WaitPaySuccessNotify> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitPaySuccessNotify item) {
        // 缴费项目名称
        AppCompatTextView mItemNameTV = helper.findView(R.id.mItemNameTV);
        // 缴费项目金额
        AppCompatTextView mAmountTV = helper.findView(R.id.mAmountTV);

        mItemNameTV.setText(CommonUtil.getShowText(item.getItemName(), ""));
        // The amount is shown exactly as provided; this adapter adds no currency sign or number
        // formatting.
        mAmountTV.setText(CommonUtil.getShowText(item.getAmount(), ""));
    }
}
