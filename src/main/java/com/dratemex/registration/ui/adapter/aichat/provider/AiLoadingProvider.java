/*
 * Supplies the layout for the loading placeholder row in the AI conversation list. convert binds
 * nothing, so the row shows only the static layout.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;

public class AiLoadingProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.LOADING.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_loading;
    }

    /**
     * No item data is bound.
     */
    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity entity) {

    }

}
