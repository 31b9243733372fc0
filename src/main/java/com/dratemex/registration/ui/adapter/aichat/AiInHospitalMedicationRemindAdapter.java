/*
 * Binds each in-hospital medication reminder as a time label above a nested vertical list of
 * drugs. The drug rows are drawn by AiInHospitalMedicationRemindItemAdapter.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalMedicationRemindNotify;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiInHospitalMedicationRemindAdapter extends BaseQuickAdapter<InHospitalMedicationRemindNotify, BaseViewHolder> {

    public AiInHospitalMedicationRemindAdapter(int layoutResId, @Nullable List<InHospitalMedicationRemindNotify> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InHospitalMedicationRemindNotify item) {
        final RTextView mRemindTimeTV = helper.findView(R.id.mRemindTimeTV);
        final RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        // A new layout manager and a new inner adapter are built on every bind, so a recycled row
        // always shows the drugs of its current reminder, never those of the reminder it held
        // before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The reminder time falls back to "" when missing.
        mRemindTimeTV.setText(CommonUtil.getShowText(item.getHappenTime(), ""));
        // The inner rows use item_ai_in_hospital_medication_remind_item, and item.getData()
        // becomes the inner list; the inner constructor's @Nullable allows a null list.
        mRecyclerView.setAdapter(new AiInHospitalMedicationRemindItemAdapter(R.layout.item_ai_in_hospital_medication_remind_item, item.getData()));
    }

}
