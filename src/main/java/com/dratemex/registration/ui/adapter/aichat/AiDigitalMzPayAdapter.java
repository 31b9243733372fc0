/*
 * Shows each pending-payment prescription group with a fee label, a total amount and a nested list
 * of its drug lines. The label depends on the prescription code, and the total is the BigDecimal
 * sum of the drug line amounts. When a group has no drug lines, the nested list is hidden and the
 * amount shows as zero.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.ui.adapter.HospitalChargePresAdapter;
import com.dratemex.registration.ui.adapter.HospitalChargePresItemAdapter;

import java.math.BigDecimal;
import java.util.List;

public class AiDigitalMzPayAdapter extends BaseQuickAdapter<AppWaitPayModel.PresInfoModel, BaseViewHolder> {


    public AiDigitalMzPayAdapter(int layoutResId, @Nullable List<AppWaitPayModel.PresInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppWaitPayModel.PresInfoModel item) {
        TextView mFeeTypeTV = helper.findView(R.id.mFeeTypeTV);
        TextView mFeeAmountTV = helper.findView(R.id.mFeeAmountTV);
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);

        // The code "examinations" marks the consultation fee group and gets its own label.
        if ("examinations".equals(item.getPresCode())) {
            // 诊查费
            mFeeTypeTV.setText("诊查费");
        } else {
            // A code of "-1" or an empty code gets the plain outpatient label; any other code is
            // shown in brackets, so "R001" gives "门诊费用(R001)".
            if ("-1".equals(item.getPresCode()) || StrUtil.isEmpty(item.getPresCode())) {
                mFeeTypeTV.setText("门诊费用");
            } else {
                mFeeTypeTV.setText(StrUtil.format("门诊费用({})", item.getPresCode()));
            }
        }
        mFeeAmountTV.setText(StrUtil.format("￥{}", getFeeAmount(item).toString()));

        // Groups without drug lines hide the nested list; otherwise the layout manager and adapter
        // are rebuilt on every bind.
        mRecyclerView.setVisibility(CollUtil.isNotEmpty(item.getDrugInfoVOs()) ? View.VISIBLE : View.GONE);
        if (CollUtil.isNotEmpty(item.getDrugInfoVOs())) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(new HospitalChargePresItemAdapter(getContext(), R.layout.item_hospital_charge_pres_item, item.getDrugInfoVOs()));
        }

    }

    private BigDecimal getFeeAmount(AppWaitPayModel.PresInfoModel item) {
        // Starting at scale 2 makes an empty group show "0.00" and keeps at least two decimal
        // places in every total.
        BigDecimal feeAmount = new BigDecimal("0.00");

        // A null item or an empty drug list leaves the total at 0.00.
        if (item != null && !CollUtil.isEmpty(item.getDrugInfoVOs())) {
            for (int i = 0; i < item.getDrugInfoVOs().size(); i++) {
                AppWaitPayModel.DrugInfoModel drugInfoModel = item.getDrugInfoVOs().get(i);
                // BigDecimal addition keeps the larger scale, so the amounts "12.50" and "3.2" add
                // up to 15.70.
                feeAmount = feeAmount.add(new BigDecimal(drugInfoModel.getAmount()));
            }
        }

        return feeAmount;
    }

    /******************************************************** 事件回调 ***************************************************************/

    private HospitalChargePresAdapter.SelectListener listener;

    public void setListener(HospitalChargePresAdapter.SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void select();
    }

}
