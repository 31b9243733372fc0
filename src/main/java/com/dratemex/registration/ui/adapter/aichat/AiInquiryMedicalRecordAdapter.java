/*
 * Binds one medical record with its hospital, type, department, and a combined line of doctor and
 * time. Tapping the detail button opens the record's detail URL through the "/ipatientservice/h5"
 * route.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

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

public class AiInquiryMedicalRecordAdapter extends BaseQuickAdapter<AiInquiryEntity.MedicalRecordEntity, BaseViewHolder> {

    /**
     * The layout id and the possibly null list go straight to BaseQuickAdapter.
     */
    public AiInquiryMedicalRecordAdapter(int layoutResId, @Nullable List<AiInquiryEntity.MedicalRecordEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiInquiryEntity.MedicalRecordEntity item) {
        final RTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        final AppCompatTextView mTypeTV = helper.findView(R.id.mTypeTV);
        final AppCompatTextView mDeptNameTV = helper.findView(R.id.mDeptNameTV);
        final AppCompatTextView mDoctorTimeTV = helper.findView(R.id.mDoctorTimeTV);
        final RTextView mDetailTV = helper.findView(R.id.mDetailTV);

        mHospitalNameTV.setText(CommonUtil.getShowText(item.getHospitalName(), ""));
        mTypeTV.setText(CommonUtil.getShowText(item.getType(), ""));
        mDeptNameTV.setText(CommonUtil.getShowText(item.getDeptName(), ""));
        // Doctor and time share one view; doctor "A" and time "T" give "医生:A 时间:T", and a missing
        // doctor gives "医生: 时间:T" because each part falls back to "".
        mDoctorTimeTV.setText(StrUtil.format("医生:{} 时间:{}", CommonUtil.getShowText(item.getDoctorName(), ""), CommonUtil.getShowText(item.getTime(), "")));

        // Only the first tap in each 1-second window gets through, so a quick double tap opens the
        // detail page once. The URL is taken from the item as stored.
        RxView.clicks(mDetailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", item.getDetailUrl())
                    .navigation();
        });
    }

}
