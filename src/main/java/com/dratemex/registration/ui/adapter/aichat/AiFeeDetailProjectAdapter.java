/*
 * Binds one charge line of a fee detail: the type, item name, quantity, total amount with a yen
 * sign, and an optional line of surcharge and discount amounts. All text setting runs in a try
 * block that prints and swallows any exception, so a failure leaves the row only partly filled
 * instead of breaking the list.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiFeeDetailEntity;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiFeeDetailProjectAdapter extends BaseQuickAdapter<AiFeeDetailEntity.ProjectEntity, BaseViewHolder> {

    public AiFeeDetailProjectAdapter(int layoutResId, @Nullable List<AiFeeDetailEntity.ProjectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiFeeDetailEntity.ProjectEntity item) {
        final AppCompatTextView mTypeTV = helper.findView(R.id.mTypeTV);
        final AppCompatTextView mNameTV = helper.findView(R.id.mNameTV);
        final AppCompatTextView mNumTV = helper.findView(R.id.mNumTV);
        final AppCompatTextView mJinETV = helper.findView(R.id.mJinETV);
        final AppCompatTextView mOtherTV = helper.findView(R.id.mOtherTV);

        try {
            mTypeTV.setText(CommonUtil.getShowText(item.getType(), ""));
            mNameTV.setText(CommonUtil.getShowText(item.getChargeItemName(), ""));
            mNumTV.setText(CommonUtil.getShowText(item.getQuantity(), ""));

            // The total is passed to getShowText with "0" as its second argument, so a missing
            // total is meant to read "￥0".
            mJinETV.setText(StrUtil.format("￥{}", CommonUtil.getShowText(item.getChargeNameTotal(), "0")));

            // Collects the optional amount parts; an empty result hides the extra line below.
            final StringBuilder sb = new StringBuilder();

            // Amounts are compared as strings, so only the exact text "0" is skipped, not "0.00".
            // With a surcharge of "5" and a discount of "2" the line reads "加收: ¥5 优惠: ¥2 ",
            // trailing space included.
            if (StrUtil.isNotEmpty(item.getAscendAmount()) && !"0".equals(item.getAscendAmount())) {
                sb.append(StrUtil.format("加收: ¥{} ", CommonUtil.getShowText(item.getAscendAmount(), "")));
            }
            if (StrUtil.isNotEmpty(item.getPreferentialAmount()) && !"0".equals(item.getPreferentialAmount())) {
                sb.append(StrUtil.format("优惠: ¥{} ", CommonUtil.getShowText(item.getPreferentialAmount(), "")));
            }

            // Set on every bind because rows are recycled; a row that showed amounts for one item
            // must hide the line for an item that has none.
            mOtherTV.setVisibility(StrUtil.isEmpty(sb.toString()) ? View.GONE : View.VISIBLE);
            mOtherTV.setText(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
