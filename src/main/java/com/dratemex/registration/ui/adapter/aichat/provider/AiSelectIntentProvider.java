/*
 * Shows a nested list of intent models for the user to choose from. `convert` parses the item's
 * data as a JSON array of `IntentModelResponse`. It passes that list to an `AiModelSelectAdapter`,
 * along with a callback and the owning conversation adapter's last user query. When the callback
 * fires, a DEFAULT-type item is appended to the conversation and the list is saved. The owning
 * adapter must be an `AiConversationAdapter`, because `getAdapter()` is cast to it.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.response.IntentModelResponse;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiModelSelectAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiSelectIntentProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.INTENT_SELECT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_select_intent;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        RecyclerView mModelList = baseViewHolder.findView(R.id.mModelList);
        // A fresh layout manager is installed on each bind, replacing the one from the previous
        // bind of this holder.
        mModelList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rebinding a recycled holder would otherwise add another 10dp divider each time, so the
        // spacing would grow with every rebind.
        if (mModelList.getItemDecorationCount() == 0) {
            mModelList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }
        // The data is expected to be a list; the round trip turns its elements into typed
        // responses.
        List<IntentModelResponse> intentModelResponses = JSON.parseArray(JSON.toJSONString(entity.getData()), IntentModelResponse.class);
        mModelList.setAdapter(new AiModelSelectAdapter(R.layout.item_ai_model_select, intentModelResponses, () -> {
            // The appended item carries only its item type.
            AiConversationItemEntity aiConversationItemEntity = new AiConversationItemEntity<>();
            aiConversationItemEntity.setItemType(AiConversationItemEnum.DEFAULT.getCode());
            // The item is added before saving, so the saved conversation already contains it.
            getAdapter().addData(aiConversationItemEntity);
            ((AiConversationAdapter) getAdapter()).saveConversationList();
        }, ((AiConversationAdapter) getAdapter()).getLastUserQuery()));
    }

    public interface CallBack {
        void click();
    }
}
