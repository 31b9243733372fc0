/*
 * Binds a rich-text notification card with an optional picture, a title, a description and a tap
 * target. `convert` unwraps the item's data twice by JSON round trip into `RichTextNotify` and
 * fills the views from it. It makes the whole card open the notification's URL. An empty image URL
 * hides the picture, and an empty open URL turns the tap into a no-op.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.RichTextNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;

public class AiRichTextNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.RICH_TEXT_NOTIFY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_rich_text_notify;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        LinearLayout mRootLayout = baseViewHolder.findView(R.id.mRootLayout);
        AppCompatImageView mPicIV = baseViewHolder.findView(R.id.mPicIV);
        AppCompatTextView mTitleTV = baseViewHolder.findView(R.id.mTitleTV);
        AppCompatTextView mContentTV = baseViewHolder.findView(R.id.mContentTV);

        // Outer level: the item data becomes the message model, whose result is then converted
        // into the notification itself.
        AiRongYunModelEntity aiRongYunMessage = JSON.parseObject(JSON.toJSONString(entity.getData()), AiRongYunModelEntity.class);
        RichTextNotify richTextNotify = JSON.parseObject(JSON.toJSONString(aiRongYunMessage.getResult()), RichTextNotify.class);

        // Visibility is set on every bind because holders are recycled; a row that last showed a
        // picture must hide it when this item's URL is null or empty.
        mPicIV.setVisibility(StrUtil.isEmpty(richTextNotify.getImageUrl()) ? View.GONE : View.VISIBLE);
        // The load is still issued for an empty URL; in that case the view has already been set to
        // GONE above.
        GlideUtil.loadImage(getContext(), richTextNotify.getImageUrl(), mPicIV);
        mTitleTV.setText(CommonUtil.getShowText(richTextNotify.getTitle(), ""));
        mContentTV.setText(CommonUtil.getShowText(richTextNotify.getDescription(), ""));
        // Setting a new listener replaces the one left by an earlier bind, and the lambda captures
        // this item's parsed notify object.
        mRootLayout.setOnClickListener(v -> {
            // `StrUtil.isEmpty` is true for both null and "", so either leaves the tap with
            // nothing to do.
            if (StrUtil.isEmpty(richTextNotify.getOpenUrl())) {
                return;
            }
            DigitalMzUtil.jumpH5NoHospital(richTextNotify.getOpenUrl());
        });
    }
}
