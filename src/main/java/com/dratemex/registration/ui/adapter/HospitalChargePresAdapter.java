/*
 * Renders each pending outpatient charge as a card with a fee label, a total summed from its drug
 * lines, the doctor and time, and a nested list of those lines built with
 * HospitalChargePresItemAdapter. The selection icon only shows the item's isSelect state; its
 * click handler shows a toast or returns and does not change that state. setPayConfig stores the
 * config that the click handler checks for null. setData replaces the rows only when
 * DigitalMzUtil.isSameObj reports a difference.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class HospitalChargePresAdapter extends CommonAdapter<AppWaitPayModel.PresInfoModel> {

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     */
    public HospitalChargePresAdapter(Context context, int layoutId, List<AppWaitPayModel.PresInfoModel> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Set through setPayConfig; while it is null, a tap on the select icon of an ordinary
     * prescription does nothing.
     */
    private AppWaitPayModel.ClinicPayConfigModel configModel;

    public void setPayConfig(AppWaitPayModel.ClinicPayConfigModel configModel) {
        this.configModel = configModel;
    }


    /**
     * 适配数据
     */
    @Override
    protected void convert(ViewHolder viewHolder, AppWaitPayModel.PresInfoModel item, int position) {
        RecyclerView mRecyclerView = viewHolder.getView(R.id.mRecyclerView);
        ImageView mSelectIV = viewHolder.getView(R.id.mSelectIV);
        TextView mFeeTypeTV = viewHolder.getView(R.id.mFeeTypeTV);
        TextView mFeeAmountTV = viewHolder.getView(R.id.mFeeAmountTV);
        TextView mDoctorTimeTV = viewHolder.getView(R.id.mDoctorTimeTV);
        View mBootomLayout = viewHolder.getView(R.id.mBootomLayout);

        // Only the last row shows the bottom layout. With 3 items, position 2 equals
        // getItemCount() - 1, so it is the only visible one.
        mBootomLayout.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        mSelectIV.setImageResource(item.isSelect() ? R.drawable.icon_charget_selected : R.drawable.icon_charget_unselected);
        // The code "examinations" gets the consultation-fee label. A code of "-1", or an empty
        // one, gets the plain outpatient label. Any other code is appended in brackets, so "A12"
        // shows 门诊费用(A12).
        if ("examinations".equals(item.getPresCode())) {
            mFeeTypeTV.setText("诊查费");
        } else {
            mFeeTypeTV.setText(!"-1".equals(item.getPresCode()) && !StrUtil.isEmpty(item.getPresCode()) ?
                    StrUtil.format("门诊费用({})", item.getPresCode()) : "门诊费用");
        }

        mFeeAmountTV.setText(StrUtil.format("￥{}", getFeeAmount(item).toString()));
        mDoctorTimeTV.setText(StrUtil.format("医生：{} {}", item.getDoctorName(), item.getCreateTime()));

        // With no drug lines the nested list is hidden and gets no adapter. Otherwise each bind
        // creates a fresh LinearLayoutManager and a fresh item adapter.
        mRecyclerView.setVisibility(CollUtil.isNotEmpty(item.getDrugInfoVOs()) ? View.VISIBLE : View.GONE);
        if (CollUtil.isNotEmpty(item.getDrugInfoVOs())) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(new HospitalChargePresItemAdapter(mContext, R.layout.item_hospital_charge_pres_item, item.getDrugInfoVOs()));
        }


        // Checks run in order: consultation fee, forbidden prescription, then missing config. Each
        // earlier case shows its own toast or returns, and the last case also only shows a toast.
        mSelectIV.setOnClickListener(v -> {
            //附带诊查费不可选择
            if ("examinations".equals(item.getPresCode())) {
                ToastUtil.showToast("附带诊查费不可取消");
                return;
            }
            if (item.isForbiddenPres()) {
                ToastUtil.showToast("该处方不允许线上支付");
                return;
            }
            if (configModel == null) {
                return;
            }
            ToastUtil.showToast("不可取消");
        });
    }

    /**
     * 设置数据
     */
    public void setData(List<AppWaitPayModel.PresInfoModel> list) {
        //相同数据，不用刷新
        if (DigitalMzUtil.isSameObj(getDatas(), list)) return;

        // The adapter's own list is cleared and refilled. notifyDataSetChanged then rebinds every
        // row, which also moves the bottom layout to the new last row.
        getDatas().clear();
        getDatas().addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 金额总计
     */
    private BigDecimal getFeeAmount(AppWaitPayModel.PresInfoModel item) {
        // Starts at 0.00 and adds each drug line's amount string as a BigDecimal, so the scale is
        // kept. For example, "12.50" and "3.5" give 16.00. A null item or one with no lines
        // returns 0.00. A non-numeric amount makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal amount = new BigDecimal("0.00");
        if (item == null || CollUtil.isEmpty(item.getDrugInfoVOs())) return amount;
        for (int i = 0; i < item.getDrugInfoVOs().size(); i++) {
            AppWaitPayModel.DrugInfoModel model = item.getDrugInfoVOs().get(i);
            amount = amount.add(new BigDecimal(model.getAmount()));
        }
        return amount;
    }


    public interface SelectListener {
        void select();
    }
}
