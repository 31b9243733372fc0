/*
 * Renders a medication reminder entry with its reminder time and a nested vertical list of
 * medication records parsed from the item's data. The robot prompt row is shown, and its message
 * printed, only when this item is the last one in the adapter. Older reminders show only the time
 * and the list.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.InHospitalItemMedicationRemindEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.adapter.digitalinhospital.InHospitalMedicationRemindAdapter;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

/**
 * 用药提醒
 */
public class MedicationRemindProvider extends BaseItemProvider<InHospitalItemEntity> {
    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.MEDICATION_REMIND.getCode();
    }

    /**
     * 用药提醒
     */
    @Override
    public void convert(BaseViewHolder holder, InHospitalItemEntity item) {
        LinearLayout mRobotTipLayout = holder.findView(R.id.mRobotTipLayout);
        // The last index marks the newest entry. For example, with 5 items the one at index 4 gets
        // true and indexes 0 to 3 get false.
        boolean isLatestData = getAdapter().getItemPosition(item) == getAdapter().getItemCount() - 1;
        // Hiding the row on non-latest items also clears a row left visible by an earlier bind of
        // a recycled holder.
        mRobotTipLayout.setVisibility(isLatestData ? View.VISIBLE : View.GONE);

        PrinterTextView mRobotTipTV = holder.findView(R.id.mRobotTipTV);
        TextView mRemindTimeTV = holder.findView(R.id.mRemindTimeTV);
        RecyclerView mRecyclerView = holder.findView(R.id.mRecyclerView);

        if (isLatestData) {//最新的数据 才处理数字人机器人播报
            mRobotTipTV.setPrintText("您有新的用药提醒，请及时用药", true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        }

        // Shows only the hour and minute that CommonUtil.getHourMinute takes from the item's
        // happen time.
        mRemindTimeTV.setText(CommonUtil.getHourMinute(item.getHappenTime()));
        // A new layout manager and adapter are set on every bind. This replaces whatever nested
        // list the recycled holder showed before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Round-trips the data through JSON text to get a typed list of medication reminder
        // entities.
        List<InHospitalItemMedicationRemindEntity> data = JSON.parseArray(JSON.toJSONString(item.getData()), InHospitalItemMedicationRemindEntity.class);
        InHospitalMedicationRemindAdapter inHospitalMedicationRemindAdapter = new InHospitalMedicationRemindAdapter(R.layout.item_inhospital_medication_remind, data);
        mRecyclerView.setAdapter(inHospitalMedicationRemindAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_medication_remind;
    }
}
