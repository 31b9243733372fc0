/*
 * Shows the user's own text message by writing the item's content, through
 * `CommonUtil.getShowText` with an empty fallback, into `mContentTV`.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;

public class AiUserTextProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.USER_TEXT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_user_text;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity item) {
        // `BaseViewHolder.setText` finds the view by id and sets its text in one call.
        baseViewHolder.setText(R.id.mContentTV, CommonUtil.getShowText(item.getContent(), ""));
    }
}
