/*
 * Binds one fee category row with its category name and category total, each passed through
 * getShowText with "" as its second argument.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiFeeDetailEntity;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiFeeDetailTypeAdapter extends BaseQuickAdapter<AiFeeDetailEntity.TypeEntity, BaseViewHolder> {

    /**
     * The layout id and the possibly null list go straight to BaseQuickAdapter.
     */
    public AiFeeDetailTypeAdapter(int layoutResId, @Nullable List<AiFeeDetailEntity.TypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiFeeDetailEntity.TypeEntity item) {
        final AppCompatTextView mTypeTV = helper.findView(R.id.mTypeTV);
        final AppCompatTextView mAmountTV = helper.findView(R.id.mAmountTV);

        // Any exception while setting text is printed and swallowed, so one bad item leaves its
        // row partly filled while the rest of the list still binds.
        try {
            mTypeTV.setText(CommonUtil.getShowText(item.getChargeCategoryName(), ""));
            mAmountTV.setText(CommonUtil.getShowText(item.getChargeCategoryTotal(), ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
