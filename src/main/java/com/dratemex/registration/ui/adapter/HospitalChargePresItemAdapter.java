/*
 * Binds one charge line of a pending prescription into a row of name and amount. It serves as the
 * nested list adapter inside each HospitalChargePresAdapter card, and convert sets text only.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.HospitalInfoModel;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HospitalChargePresItemAdapter extends CommonAdapter<AppWaitPayModel.DrugInfoModel> {

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     */
    public HospitalChargePresItemAdapter(Context context, int layoutId, List<AppWaitPayModel.DrugInfoModel> datas) {
        super(context, layoutId, datas);
    }

    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, AppWaitPayModel.DrugInfoModel item, int position) {
        TextView mItemNameTV = viewHolder.getView(R.id.mItemNameTV);
        TextView mItemFeeTV = viewHolder.getView(R.id.mItemFeeTV);

        // An empty fallback keeps the name cell blank rather than showing placeholder text.
        mItemNameTV.setText(CommonUtil.getShowText(item.getChargeName(), ""));
        // The amount string is shown after the ￥ sign without reformatting, so "8.5" displays as
        // ￥8.5. "0.00" is passed as its fallback.
        mItemFeeTV.setText(StrUtil.format("￥{}", CommonUtil.getShowText(item.getAmount(), "0.00")));
    }


    public interface SelectListener {
        void select(HospitalInfoModel item);
    }
}
