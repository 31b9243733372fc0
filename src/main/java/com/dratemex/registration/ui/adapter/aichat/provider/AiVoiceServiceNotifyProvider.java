/*
 * Binds a service notification that can also be played as voice. The audio icon and throttled play
 * click are bound first, outside any parsing. Then the item's data is unwrapped into
 * `NormalServiceNotify` for the title, the Markdown description and an optional action button. The
 * praise-and-step row is always hidden. The action button shows only when both a button name and
 * an open URL are present, and tapping it opens that URL.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.NormalServiceNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

public class AiVoiceServiceNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * Shared Markdown renderer, built once in the constructor.
     */
    private final Markwon markwon;

    public AiVoiceServiceNotifyProvider(Context context) {
        markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.VOICE_SERVICE_NOTIFY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_voice_service_notify;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        RTextView mTitleTV = baseViewHolder.findView(R.id.mTitleTV);
        AppCompatTextView mContentTV = baseViewHolder.findView(R.id.mContentTV);
        RTextView mGoTV = baseViewHolder.findView(R.id.mGoTV);
        LinearLayout mMsunGptLayout = baseViewHolder.findView(R.id.mMsunGptLayout);
        //播放语音
        AppCompatImageView mPlayAudioIV = baseViewHolder.findView(R.id.mPlayAudioIV);
        LinearLayout mPraiseAndStepLayout = baseViewHolder.findView(R.id.mPraiseAndStepLayout);
        //语音服务只要播放语音的按钮
        mPraiseAndStepLayout.setVisibility(View.GONE);
        // Both branches set the image, so a recycled row does not keep the playing animation.
        if (entity.isPlaying()) {
            GlideUtil.loadGif(R.drawable.icon_ai_audio_playing, mPlayAudioIV);
        } else {
            mPlayAudioIV.setImageResource(R.drawable.icon_ai_audio_noplaying);
        }
        // Playback reads `entity.getContent()`, not the parsed description, so audio still works
        // when the parsing below fails.
        RxView.clicks(mMsunGptLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> ((AiConversationAdapter) getAdapter()).playAudio(entity, entity.getContent()));
        //后续结果
        try {
            // Two levels are unpacked by JSON round trip. If either fails, the audio controls
            // above stay bound, and the title, content and button are cleared and hidden.
            AiRongYunModelEntity aiRongYunMessage = JSON.parseObject(JSON.toJSONString(entity.getData()), AiRongYunModelEntity.class);
            NormalServiceNotify normalServiceNotify = JSON.parseObject(JSON.toJSONString(aiRongYunMessage.getResult()), NormalServiceNotify.class);
            // The title text is set even when the view is hidden, using the Chinese fallback
            // meaning "service notice".
            mTitleTV.setVisibility(StrUtil.isEmpty(normalServiceNotify.getTitle()) ? View.GONE : View.VISIBLE);
            mTitleTV.setText(CommonUtil.getShowText(normalServiceNotify.getTitle(), "服务通知"));
            markwon.setMarkdown(mContentTV, normalServiceNotify.getDescription());
            // Example: button name "Go" with an empty open URL gives GONE; both non-empty gives
            // VISIBLE.
            mGoTV.setVisibility(StrUtil.isEmpty(normalServiceNotify.getButtonName()) || StrUtil.isEmpty(normalServiceNotify.getOpenUrl()) ? View.GONE : View.VISIBLE);
            mGoTV.setText(CommonUtil.getShowText(normalServiceNotify.getButtonName(), ""));
            mGoTV.setOnClickListener(v -> {
                // This check repeats the visibility rule for the URL, because the listener is set
                // whether or not the button is shown.
                if (StrUtil.isEmpty(normalServiceNotify.getOpenUrl())) {
                    return;
                }
                DigitalMzUtil.jumpH5NoHospital(normalServiceNotify.getOpenUrl());
            });
        } catch (Exception e) {
            e.printStackTrace();
            mTitleTV.setVisibility(View.GONE);
            mContentTV.setText("");
            mGoTV.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled button from opening the URL of the item it
            // last showed.
            mGoTV.setOnClickListener(null);
        }
    }
}
