/*
 * Shows an image the user sent by loading the item's content string as the image source into the
 * row's `ImageView`, using the context given to the constructor.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.GlideUtil;

public class AiUserImageProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * Kept from the constructor and passed to the image loader.
     */
    private final Context context;
    private float scaleFactor = 0.5f;

    public AiUserImageProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.USER_IMAGE.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_user_image;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        ImageView mContentIV = baseViewHolder.findView(R.id.mContentIV);
        // The content field holds the image source here rather than message text.
        GlideUtil.loadImage(context, entity.getContent(), mContentIV);
    }
}
