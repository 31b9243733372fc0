/*
 * Binds an AI-chat service notice row with an optional title, a Markdown body and an optional
 * action button. The item data is parsed into a model entity, and that entity's result is parsed
 * again into the notice. The title hides when it is empty. The button shows only when both its
 * label and its target URL are present, and a tap opens that URL as an H5 page. On a parse failure
 * the row is cleared and the button loses its click action.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.NormalServiceNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import io.noties.markwon.Markwon;

public class AiNormalServiceNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * A single Markwon instance, built from the context at construction, is reused to render the
     * Markdown of every row.
     */
    private final Markwon markwon;
    public AiNormalServiceNotifyProvider(Context context) {
        markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.NORAML_SERVICE_NOTIFY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_normal_service_notify;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity entity) {
        RTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatTextView mContentTV = helper.findView(R.id.mContentTV);
        RTextView mGoTV = helper.findView(R.id.mGoTV);

        try {
            AiRongYunModelEntity modelEntity = JSON.parseObject(JSON.toJSONString(entity.getData()), AiRongYunModelEntity.class);
            NormalServiceNotify normalServiceNotify = JSON.parseObject(JSON.toJSONString(modelEntity.getResult()), NormalServiceNotify.class);

            mTitleTV.setVisibility(StrUtil.isEmpty(normalServiceNotify.getTitle()) ? View.GONE : View.VISIBLE);
            // A default label is used when the title is empty, although the view is hidden in that
            // case.
            mTitleTV.setText(CommonUtil.getShowText(normalServiceNotify.getTitle(), "服务通知"));

            // Renders the description as Markdown into the content view, replacing whatever the
            // recycled view held.
            markwon.setMarkdown(mContentTV, normalServiceNotify.getDescription());

            mGoTV.setVisibility(StrUtil.isEmpty(normalServiceNotify.getButtonName()) || StrUtil.isEmpty(normalServiceNotify.getOpenUrl()) ? View.GONE : View.VISIBLE);
            mGoTV.setText(CommonUtil.getShowText(normalServiceNotify.getButtonName(), ""));

            // The listener checks the URL again, so a tap does nothing when there is none.
            mGoTV.setOnClickListener(view -> {
                if (StrUtil.isEmpty(normalServiceNotify.getOpenUrl())) {
                    return;
                }
                DigitalMzUtil.jumpH5NoHospital(normalServiceNotify.getOpenUrl());
            });
        } catch (Exception e) {
            // Everything this row may have shown or armed is reset, so a recycled holder keeps no
            // old content or click target.
            e.printStackTrace();
            mTitleTV.setVisibility(View.GONE);
            mContentTV.setText("");
            mGoTV.setVisibility(View.GONE);
            mGoTV.setOnClickListener(null);
        }
    }

}
