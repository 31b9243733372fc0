/*
 * Lists plain strings, one per row, each string set directly as the row text.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;

import java.util.List;

public class AiInHospitalEmptyStomachRemindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout id and the possibly null list go straight to BaseQuickAdapter.
     */
    public AiInHospitalEmptyStomachRemindAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final AppCompatTextView mItemNameTV = helper.findView(R.id.mItemNameTV);
        // The string is not passed through getShowText; TextView.setText shows a null item as
        // empty text.
        mItemNameTV.setText(item);
    }

}
