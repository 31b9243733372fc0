/*
 * Shows the payment-success card in the AI conversation as a vertical list of paid entries.
 * convert unwraps the item's data into AiRongYunModelEntity, takes its result field and parses it
 * as a list of WaitPaySuccessNotify. That list backs a new AiDigitalMzPaySuccessAdapter.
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
import com.dratemex.registration.entity.aichat.notifyresult.WaitPaySuccessNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiDigitalMzPaySuccessAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiDigitalMzPaySuccessProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DIGITAL_MZ_PAY_SUCCESS.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_digital_mz_pay_success;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        RecyclerView mPayRecyclerView = helper.findView(R.id.mPayRecyclerView);
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spacing is added only once, because a recycled RecyclerView keeps its decorations
        // and each rebind would otherwise stack another 8dp gap.
        if (mPayRecyclerView.getItemDecorationCount() == 0) {
            mPayRecyclerView.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(8f)));
        }

        try {
            // Serializing getData and parsing it back gives a typed model whatever object type the
            // item actually holds.
            AiRongYunModelEntity data = JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class);
            // result is untyped, so it is serialized again and parsed as an array of
            // WaitPaySuccessNotify, one per row.
            List<WaitPaySuccessNotify> list = JSON.parseArray(JSON.toJSONString(data.getResult()), WaitPaySuccessNotify.class);
            mPayRecyclerView.setAdapter(new AiDigitalMzPaySuccessAdapter(R.layout.item_ai_digital_mz_pay_success, list));
        }
        catch (Exception e) {
            e.printStackTrace();
            // Clearing the adapter on failure stops a recycled view from still showing the rows of
            // the item it held before.
            mPayRecyclerView.setAdapter(null);
        }

    }
}
