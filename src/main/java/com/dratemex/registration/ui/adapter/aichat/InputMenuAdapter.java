/*
 * Lists the chat input menu entries, each shown as a titled button with an icon. A tap builds an
 * AI model conversation record from the entry's model type, name and description. It saves that
 * record through the ConfigUtil singleton and changes nothing else here.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.aichat.InputMenuEntity;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.ConfigUtil;

import java.util.List;

public class InputMenuAdapter extends BaseQuickAdapter<InputMenuEntity, BaseViewHolder> {

    public InputMenuAdapter(int layoutResId, @Nullable List<InputMenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputMenuEntity item) {
        RTextView menu = helper.findView(R.id.mMenuTV);
        menu.setText(item.getTitle());
        // getDrawableId must return an existing drawable resource, because Context.getDrawable
        // throws for an unknown id.
        menu.setIconNormal(getContext().getDrawable(item.getDrawableId()));
        menu.setOnClickListener(view -> {
            AiModelConversationEntity modelConversationEntity = new AiModelConversationEntity();
            modelConversationEntity.setModelType(item.getModelType());
            modelConversationEntity.setModelName(item.getModelName());
            modelConversationEntity.setModelDescription(item.getModelDescription());
            ConfigUtil.getInstance().saveAiModelConversation(modelConversationEntity);
        });
    }

}
