/*
 * Shows one AI-chat item as a nested vertical list of strings. convert turns the item's raw data
 * into JSON text, reads that as an AiRongYunModelEntity, then reads its result as a list of
 * String. It hands the list to AiInHospitalEmptyStomachRemindAdapter on the row's inner
 * RecyclerView.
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
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiInHospitalEmptyStomachRemindAdapter;

import java.util.List;

/**
 * 住院-空腹提醒
 * */
public class AiInHospitalEmptyStomachRemindProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        // The multi-type list binds the items whose view type equals this code with this provider.
        return AiConversationItemEnum.IN_HOSPITAL_EMPTY_STOMACH_REMIND.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_empty_stomach_remind;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        try {
            // The double trip through JSON text turns whatever objects getData() and getResult()
            // hold into typed values. For example, a result of ["a","b"] gives a two-entry list.
            // Any exception thrown while reading lands in the catch.
            List<String> emptyStomachDescList = JSON.parseArray(
                    JSON.toJSONString(
                            JSON.parseObject(
                                    JSON.toJSONString(data.getData()),
                                    AiRongYunModelEntity.class).getResult()),
                    String.class);

            // A new adapter is built on every bind, so a recycled row never keeps the list of an
            // earlier message.
            AiInHospitalEmptyStomachRemindAdapter aiInHospitalEmptyStomachRemindAdapter =
                    new AiInHospitalEmptyStomachRemindAdapter(R.layout.item_ai_in_hospital_empty_stomach_remind, emptyStomachDescList);
            mRecyclerView.setAdapter(aiInHospitalEmptyStomachRemindAdapter);
        } catch (Exception e) {
            // A parse failure is printed, and the inner list is emptied.
            e.printStackTrace();
            mRecyclerView.setAdapter(null);
        }

    }


}
