/*
 * Shows the prescription card in the AI conversation as a vertical list of drug guidance entries.
 * convert turns the item's data into AiRongYunModelEntity, parses its result field as
 * DrugGuidanceNotify objects, and hands them to a new AiDigitalMzPrescriptionAdapter. Unlike the
 * pay-success card, it adds no item spacing.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.digitalmz;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.DrugGuidanceNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiDigitalMzPrescriptionAdapter;

import java.util.List;

public class AiDigitalMzPrescriptionProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DIGITAL_MZ_PRESCRIPTION.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_digital_mz_prescription;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        // A new layout manager is set on every bind, replacing the one left by an earlier item on
        // a recycled view.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        try {
            AiRongYunModelEntity data = JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class);
            // result is untyped, so it goes through a JSON string and is parsed as an array, each
            // element becoming one prescription row.
            List<DrugGuidanceNotify> list = JSON.parseArray(JSON.toJSONString(data.getResult()), DrugGuidanceNotify.class);
            mRecyclerView.setAdapter(new AiDigitalMzPrescriptionAdapter(R.layout.item_ai_digital_mz_prescription, list));
        }
        catch (Exception e) {
            e.printStackTrace();
            // If parsing fails the list is cleared, so a recycled view does not keep showing the
            // previous item's drugs.
            mRecyclerView.setAdapter(null);
        }

    }
}
