/*
 * Shows one AI-chat item as a nested vertical list of InHospitalMedicationRemindNotify entries.
 * convert turns the item's raw data into JSON text and reads it as an AiRongYunModelEntity. It
 * then reads that entity's result as an array of those entries and passes them to
 * AiInHospitalMedicationRemindAdapter on the row's inner RecyclerView.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalMedicationRemindNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiInHospitalMedicationRemindAdapter;

import java.util.List;

/**
 * Ai-消息列表-住院患者-用药提醒放送
 * */
public class AiInHospitalMedicationRemindProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        // Items whose view type equals this code are bound by this provider.
        return AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_medication_remind;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        try {
            // Each element of the result array is mapped field by field onto an
            // InHospitalMedicationRemindNotify. A result that cannot be read as such an array
            // throws and reaches the catch.
            List<InHospitalMedicationRemindNotify> medicationRemindList = JSON.parseArray(
                    JSON.toJSONString(
                            JSON.parseObject(
                                    JSON.toJSONString(data.getData()),
                                    AiRongYunModelEntity.class).getResult()), InHospitalMedicationRemindNotify.class);

            // A fresh adapter is set on each bind, so a recycled row shows only the current
            // message's entries.
            AiInHospitalMedicationRemindAdapter aiInHospitalMedicationRemindAdapter =
                    new AiInHospitalMedicationRemindAdapter(R.layout.item_ai_in_hospital_medication_remind, medicationRemindList);
            mRecyclerView.setAdapter(aiInHospitalMedicationRemindAdapter);
        } catch (Exception e) {
            // A parse failure is printed, and the inner list is emptied.
            e.printStackTrace();
            mRecyclerView.setAdapter(null);
        }
    }


}
