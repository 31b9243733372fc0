/*
 * Renders a reminder that consent forms are waiting to be signed, listing them in a nested
 * vertical list parsed from the item's data. Only the last item in the adapter shows the robot
 * prompt row and prints its message. Earlier reminders keep the row hidden and show only their
 * list.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PatientSmartSignModel;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.adapter.digitalinhospital.PatientSignAdapter;
import com.dratemex.registration.ui.widget.PrinterTextView;

import java.util.List;

/**
 * 患者签字提醒
 */
public class PatientSignProvider extends BaseItemProvider<InHospitalItemEntity> {
    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.PATIENT_SIGN.getCode();
    }

    /**
     * 患者签字提醒
     */
    @Override
    public void convert(BaseViewHolder holder, InHospitalItemEntity item) {
        LinearLayout mRobotTipLayout = holder.findView(R.id.mRobotTipLayout);
        // Latest means this item sits at index itemCount - 1. For example, with 3 items only index
        // 2 qualifies.
        boolean isLatestData = getAdapter().getItemPosition(item) == getAdapter().getItemCount() - 1;
        // GONE is set explicitly so a recycled holder does not keep a row made visible by an
        // earlier latest item.
        mRobotTipLayout.setVisibility(isLatestData ? View.VISIBLE : View.GONE);

        PrinterTextView mRobotTipTV = holder.findView(R.id.mRobotTipTV);

        if (isLatestData) {//最新的数据 才处理数字人机器人播报
            mRobotTipTV.setPrintText("您有新的知情同意书待签署，请确认并签字", true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        }

        RecyclerView mRecyclerView = holder.findView(R.id.mRecyclerView);
        // The layout manager and PatientSignAdapter are rebuilt on every bind, replacing the
        // holder's previous nested list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The JSON round trip converts the untyped data into PatientSmartSignModel objects.
        List<PatientSmartSignModel> data = JSON.parseArray(JSON.toJSONString(item.getData()), PatientSmartSignModel.class);
        PatientSignAdapter patientSignAdapter = new PatientSignAdapter(R.layout.item_patient_sign, data);
        mRecyclerView.setAdapter(patientSignAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_patient_sign_remind;
    }
}
