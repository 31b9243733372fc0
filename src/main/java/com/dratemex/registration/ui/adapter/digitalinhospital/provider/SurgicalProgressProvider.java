/*
 * Renders the surgical-progress card in the in-hospital list: the provider claims the
 * SURGICAL_PROGRESS view type, supplies its layout, and on each bind prints a fixed robot tip and
 * sets up the progress grid.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.widget.PrinterTextView;

/**
 * 手术进度
 */
public class SurgicalProgressProvider extends BaseItemProvider<InHospitalItemEntity> {
    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.SURGICAL_PROGRESS.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_surgical_progress;
    }

    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity data) {
        PrinterTextView mRobotTipTV = helper.findView(R.id.mRobotTipTV);
        // Fixed tip, roughly "Patient has entered the room, please follow the surgery's progress",
        // printed with the IN_HOSPITAL judge type on every bind.
        mRobotTipTV.setPrintText("患者已入室，请关注手术进展", true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        TextView mSuricalNameTV = helper.findView(R.id.mSuricalNameTV);
        TextView mMaZuiDoctorNameTV = helper.findView(R.id.mMaZuiDoctorNameTV);
        TextView mMaZuiTypeTV = helper.findView(R.id.mMaZuiTypeTV);
        TextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        RecyclerView mProgressRecyclerView = helper.findView(R.id.mProgressRecyclerView);

        // A fresh four-column grid manager is attached on every bind, so the progress list lays
        // out four cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mProgressRecyclerView.setLayoutManager(gridLayoutManager);
    }
}
