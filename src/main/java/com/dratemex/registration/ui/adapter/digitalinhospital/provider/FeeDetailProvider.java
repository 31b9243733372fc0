/*
 * Provides the FEE_DETAIL view type: ward, bed and admission number read from the Hawk entry
 * CURRENT_INHOSPITAL_INFO, followed by three amounts. InHospitalFeeDetailTask delivers the fee
 * model through a callback, which fills the balance, today's cost and total cost with styled spans
 * and attaches tap handlers. The balance always opens the payment page. The two cost rows open the
 * fee detail page only when the fee model has an admission id, and only then are their amounts
 * underlined.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.annotation.SuppressLint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.InHospitalFeeDetailTask;
import com.dratemex.registration.utils.SpannyUtil;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

public class FeeDetailProvider extends BaseItemProvider<InHospitalItemEntity> {

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.FEE_DETAIL.getCode();
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity item) {
        TextView mWardNameTV = helper.findView(R.id.mWardNameTV);
        TextView mBedNumberTV = helper.findView(R.id.mBedNumberTV);
        TextView mAdmissionNumberTV = helper.findView(R.id.mAdmissionNumberTV);
        // The Hawk default keeps the three getters callable when nothing is stored, and
        // getShowText receives "" as its fallback.
        InspatientInfoModel mInspatientInfoModel = Hawk.get("CURRENT_INHOSPITAL_INFO", new InspatientInfoModel());

        mWardNameTV.setText(CommonUtil.getShowText(mInspatientInfoModel.getWardName(), ""));
        mBedNumberTV.setText(CommonUtil.getShowText(mInspatientInfoModel.getBedNumber(), ""));
        mAdmissionNumberTV.setText(CommonUtil.getShowText(mInspatientInfoModel.getAdmissionNumber(), ""));

        LinearLayout mRemainingSumLayout = helper.findView(R.id.mRemainingSumLayout);
        TextView mRemainingSumTV = helper.findView(R.id.mRemainingSumTV);

        LinearLayout mTodayCostLayout = helper.findView(R.id.mTodayCostLayout);
        TextView mTodayCostTV = helper.findView(R.id.mTodayCostTV);

        LinearLayout mTotalCostLayout = helper.findView(R.id.mTotalCostLayout);
        TextView mTotalCostTV = helper.findView(R.id.mTotalCostTV);

        // Everything below runs once per callback, and each run subscribes new click handlers on
        // the same layouts.
        InHospitalFeeDetailTask.getInstance().start((inHospitalFeeModel) -> {
            // The currency sign is 12 dip and the amount 18 dip, because AbsoluteSizeSpan's true
            // flag means dip units. The amount is underlined as a tap hint, with "0.00" as the
            // fallback value.
            mRemainingSumTV.setText(new SpannyUtil()
                    .append("￥", new AbsoluteSizeSpan(12, true))
                    .append(CommonUtil.getShowText(inHospitalFeeModel.getRemainingSum(), "0.00"), new AbsoluteSizeSpan(18, true), new UnderlineSpan())
            );
            // The balance tap is not gated on admission id and always opens
            // BaseConstant.URL.ZYJF_URL.
            RxView.clicks(mRemainingSumLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> DigitalMzUtil.jumpH5(BaseConstant.URL.ZYJF_URL));

            // "not yet settled" is shown as plain text without the currency sign
            CharSequence notSettled = "暂未结算";
            // With no admission id the cost taps below return early, so these amounts carry no
            // underline. For example, a todayCost of "12.50" shows as ￥12.50, while "暂未结算" shows
            // bare, without the currency sign.
            if (StrUtil.isEmpty(inHospitalFeeModel.getAdmissionId())) {
                SpannyUtil todayCost = new SpannyUtil()
                        .append("￥", new AbsoluteSizeSpan(12, true))
                        .append(inHospitalFeeModel.getTodayCost(), new AbsoluteSizeSpan(18, true));
                mTodayCostTV.setText(!"暂未结算".equals(inHospitalFeeModel.getTodayCost()) ? todayCost : notSettled);
                mTotalCostTV.setText(new SpannyUtil()
                        .append("￥", new AbsoluteSizeSpan(12, true))
                        .append(CommonUtil.getShowText(inHospitalFeeModel.getTotalCost(), "0.00"), new AbsoluteSizeSpan(18, true))
                );
            } else {
                // With an admission id both amounts are underlined, because their taps lead to the
                // detail page.
                SpannyUtil todayCost = new SpannyUtil()
                        .append("￥", new AbsoluteSizeSpan(12, true))
                        .append(inHospitalFeeModel.getTodayCost(), new AbsoluteSizeSpan(18, true), new UnderlineSpan());
                mTodayCostTV.setText(!"暂未结算".equals(inHospitalFeeModel.getTodayCost()) ? todayCost : notSettled);
                mTotalCostTV.setText(new SpannyUtil()
                        .append("￥", new AbsoluteSizeSpan(12, true))
                        .append(CommonUtil.getShowText(inHospitalFeeModel.getTotalCost(), "0.00"), new AbsoluteSizeSpan(18, true), new UnderlineSpan())
                );
            }

            // The empty check repeats the one used for styling, so an un-underlined amount never
            // navigates. The template's ${hospitalId}, ${siteId} and ${admissionId} come from the
            // fee model.
            RxView.clicks(mTodayCostLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                if (StrUtil.isEmpty(inHospitalFeeModel.getAdmissionId())) return;
                DigitalMzUtil.jumpH5(BaseConstant.URL.ZYFY_DETAIL_URL.replace("${hospitalId}", inHospitalFeeModel.getHospitalId()).replace("${siteId}", inHospitalFeeModel.getSiteId()).replace("${admissionId}", inHospitalFeeModel.getAdmissionId()));
            });

            // The total-cost tap opens the same detail URL as today's cost.
            RxView.clicks(mTotalCostLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                if (StrUtil.isEmpty(inHospitalFeeModel.getAdmissionId())) return;
                DigitalMzUtil.jumpH5(BaseConstant.URL.ZYFY_DETAIL_URL.replace("${hospitalId}", inHospitalFeeModel.getHospitalId()).replace("${siteId}", inHospitalFeeModel.getSiteId()).replace("${admissionId}", inHospitalFeeModel.getAdmissionId()));
            });
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_fee_detail;
    }
}
