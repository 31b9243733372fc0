/*
 * Supplies the row for conversation items whose view type is the DEFAULT code: the adapter
 * inflates item_provider_default for them, and convert binds nothing, so the row shows only what
 * that layout holds.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;

public class AiDefaultProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DEFAULT.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_default;
    }
}
