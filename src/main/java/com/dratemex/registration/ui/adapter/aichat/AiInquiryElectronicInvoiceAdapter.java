/*
 * Row adapter for electronic invoice entries from an inquiry result, built on BaseQuickAdapter
 * with the layout and list given to the constructor. Each bind looks up the row's hospital,
 * amount, time and detail views.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiInquiryEntity;
import com.dratemex.registration.ui.widget.RTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AiInquiryElectronicInvoiceAdapter extends BaseQuickAdapter<AiInquiryEntity.ElectronicInvoiceEntity, BaseViewHolder> {

    /**
     * The layout id chooses the row layout, and the data may be null as the annotation allows.
     */
    public AiInquiryElectronicInvoiceAdapter(int layoutResId, @Nullable List<AiInquiryEntity.ElectronicInvoiceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiInquiryEntity.ElectronicInvoiceEntity item) {
        // Views are looked up by id in the row layout; each bind repeats the lookups through the
        // holder.
        final RTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        final AppCompatTextView mAmountTV = helper.findView(R.id.mAmountTV);
        final AppCompatTextView mTimeTV = helper.findView(R.id.mTimeTV);
        final RTextView mDetailTV = helper.findView(R.id.mDetailTV);


        RxView.clicks(mDetailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
        });
    }

}
