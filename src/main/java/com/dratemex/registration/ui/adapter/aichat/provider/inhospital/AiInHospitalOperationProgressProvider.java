/*
 * Shows a surgery-progress message: the operation and doctor fields plus a fixed six-step
 * timeline. convert reads the item's data directly as a SurgicalInfoModel, without the result
 * wrapper the other providers unwrap, and fills four text views from it. It builds the timeline
 * list from the model's times, gated by getNowstate(), and binds it through
 * SurgicalProgressAdapter on a four-column grid.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.api.model.SurgicalProgressEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.digitalinhospital.SurgicalProgressAdapter;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Ai-消息列表-住院手术-手术进度播报
 * */
public class AiInHospitalOperationProgressProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        // Items whose view type equals this code are bound by this provider.
        return AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_operation_progress;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        RTextView mOperationNameTV = helper.findView(R.id.mOperationNameTV);
        TextView mMaZuiDoctorNameTV = helper.findView(R.id.mMaZuiDoctorNameTV);
        TextView mMaZuiTypeTV = helper.findView(R.id.mMaZuiTypeTV);
        TextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);

        //手术进度
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));

        try {
            // The data is re-encoded to JSON text and read straight into SurgicalInfoModel. A
            // failure here skips every setText below and goes to the catch.
            SurgicalInfoModel surgicalInfoModel = JSON.parseObject(JSON.toJSONString(data.getData()), SurgicalInfoModel.class);

            // 手术
            mOperationNameTV.setText(CommonUtil.getShowText(surgicalInfoModel.getOperName(), ""));
            // 麻醉医生
            mMaZuiDoctorNameTV.setText(CommonUtil.getShowText(surgicalInfoModel.getAnesDoc(), "--"));
            // 麻醉类型
            mMaZuiTypeTV.setText(CommonUtil.getShowText(surgicalInfoModel.getAnesType(), "--"));
            // 主刀医生
            mDoctorNameTV.setText(CommonUtil.getShowText(surgicalInfoModel.getOperDoc(), "--"));

            // Steps are added in display order, and the adapter shows them in list order.
            List<SurgicalProgressEntity> surgicalProgressList = new ArrayList<>();
            // The in-room step always shows getInRoomTime(), whatever the state. Each later step
            // shows its time only once getNowstate() reaches that step's threshold, and "--:--"
            // before that.
            surgicalProgressList.add(new SurgicalProgressEntity("入室",surgicalInfoModel.getInRoomTime(), false, true));
            // The thresholds rise by 3, from 21 to 33. For a state of 25, the in-room step and the
            // next two steps show times, and the last three show "--:--". For a state below 21,
            // only the in-room time appears.
            surgicalProgressList.add(new SurgicalProgressEntity("麻醉开始", surgicalInfoModel.getNowstate() >= 21 ? surgicalInfoModel.getAnesStartTime() : "--:--", true, true));
            surgicalProgressList.add(new SurgicalProgressEntity("手术开始", surgicalInfoModel.getNowstate() >= 24 ? surgicalInfoModel.getOprStartDate() : "--:--", true, true));
            surgicalProgressList.add(new SurgicalProgressEntity("手术结束", surgicalInfoModel.getNowstate() >= 27 ? surgicalInfoModel.getOprEndDate() : "--:--", true, false));
            surgicalProgressList.add(new SurgicalProgressEntity("麻醉结束", surgicalInfoModel.getNowstate() >= 30 ? surgicalInfoModel.getAnesEndTime() : "--:--", false, true));
            surgicalProgressList.add(new SurgicalProgressEntity("出室", surgicalInfoModel.getNowstate() >= 33 ? surgicalInfoModel.getOutRoomEndTime() : "--:--", true, false));

            // Six entries on a four-column grid form one row of four and one row of two. The two
            // booleans on each entry go to SurgicalProgressAdapter as given.
            SurgicalProgressAdapter surgicalProcessAdapter = new SurgicalProgressAdapter(R.layout.item_inhospital_surgical_progress, surgicalProgressList);
            mRecyclerView.setAdapter(surgicalProcessAdapter);
        } catch (Exception e) {
            // On failure, the texts fall back to their empty placeholders and the progress grid
            // is cleared.
            e.printStackTrace();
            mOperationNameTV.setText("");
            mMaZuiDoctorNameTV.setText("--");
            mMaZuiTypeTV.setText("--");
            mDoctorNameTV.setText("--");
            mRecyclerView.setAdapter(null);
        }
    }


}
