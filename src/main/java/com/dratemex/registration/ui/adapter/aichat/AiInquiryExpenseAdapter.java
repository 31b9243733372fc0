/*
 * Binds one expense record with its hospital, type, amount prefixed by "￥" and time. Tapping the
 * detail button opens the record's detail URL through the "/ipatientservice/h5" route.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiInquiryEntity;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AiInquiryExpenseAdapter extends BaseQuickAdapter<AiInquiryEntity.ExpenseEntity, BaseViewHolder> {

    /**
     * The layout id and the possibly null list go straight to BaseQuickAdapter.
     */
    public AiInquiryExpenseAdapter(int layoutResId, @Nullable List<AiInquiryEntity.ExpenseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiInquiryEntity.ExpenseEntity item) {
        final RTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        final AppCompatTextView mTypeTV = helper.findView(R.id.mTypeTV);
        final AppCompatTextView mAmountTV = helper.findView(R.id.mAmountTV);
        final AppCompatTextView mTimeTV = helper.findView(R.id.mTimeTV);
        final RTextView mDetailTV = helper.findView(R.id.mDetailTV);

        mHospitalNameTV.setText(CommonUtil.getShowText(item.getHospitalName(), ""));
        mTypeTV.setText(CommonUtil.getShowText(item.getType(), ""));
        // The prefix is added by concatenation, so a missing amount shows as "￥" alone and "12.5"
        // shows as "￥12.5".
        mAmountTV.setText("￥" + CommonUtil.getShowText(item.getTotalAmount(), ""));
        mTimeTV.setText(CommonUtil.getShowText(item.getTime(), ""));

        // throttleFirst passes only the first tap in each 1-second window, so two quick taps open
        // one page. The detail URL is passed to the route exactly as stored on the item.
        RxView.clicks(mDetailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", item.getDetailUrl())
                    .navigation();
        });
    }

}
