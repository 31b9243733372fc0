/*
 * Binds one inquiry report per list row: hospital name, report type, an item-name line and a time
 * line, plus a detail button. The detail button opens the report's detail URL in the app's H5 page
 * route. Each text passes through CommonUtil.getShowText with an empty default before it is
 * displayed.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;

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

public class AiInquiryReportAdapter extends BaseQuickAdapter<AiInquiryEntity.ReportEntity, BaseViewHolder> {

    public AiInquiryReportAdapter(int layoutResId, List<AiInquiryEntity.ReportEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiInquiryEntity.ReportEntity item) {
        RTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        AppCompatTextView mTypeTV = helper.findView(R.id.mTypeTV);
        AppCompatTextView mItemNameTV = helper.findView(R.id.mItemNameTV);
        AppCompatTextView mTimeTV = helper.findView(R.id.mTimeTV);
        RTextView mDetailTV = helper.findView(R.id.mDetailTV);

        mHospitalNameTV.setText(CommonUtil.getShowText(item.getHospitalName(), ""));
        mTypeTV.setText(CommonUtil.getShowText(item.getReportType(), ""));
        // For the 体检 report type, the item-name line shows the report time instead of the report
        // name, and the separate time line is hidden below, so the time appears only once.
        if ("体检".equals(CommonUtil.getShowText(item.getReportType(), ""))) {
            mItemNameTV.setText(CommonUtil.getShowText(item.getTime(), ""));
        } else {
            mItemNameTV.setText(CommonUtil.getShowText(item.getReportName(), ""));
        }
        mTimeTV.setText(CommonUtil.getShowText(item.getTime(), ""));
        mTimeTV.setVisibility("体检".equals(CommonUtil.getShowText(item.getReportType(), "")) ? View.GONE : View.VISIBLE);
        // throttleFirst passes only the first click in each one-second window: taps at 0 s, 0.4 s
        // and 1.2 s open the page at 0 s and 1.2 s.
        RxView.clicks(mDetailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(z -> {
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", item.getDetailUrl()).navigation();
        });
    }
}
