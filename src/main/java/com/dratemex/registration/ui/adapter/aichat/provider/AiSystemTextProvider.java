/*
 * Binds an AI text reply made of Markdown content, a play-audio control and thumbs-up/thumbs-down
 * buttons. The play icon follows `entity.isPlaying()`, and tapping the reply area asks the owning
 * `AiConversationAdapter` to play the content as audio. The praise and step buttons show only when
 * the item has a message id, and they call `praiseOrStep` with "1" or "2". Each click is throttled
 * to the first tap in two seconds, and the `getAdapter()` casts require an `AiConversationAdapter`
 * owner.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.StringUtils;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

public class AiSystemTextProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * One Markdown renderer per provider, created from the constructor's context.
     */
    private final Markwon markwon;

    public AiSystemTextProvider(Context context) {
        markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.SYSTEM_TEXT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_system_text;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        LinearLayout mMsunGptLayout = baseViewHolder.findView(R.id.mMsunGptLayout);
        AppCompatTextView mContentTV = baseViewHolder.findView(R.id.mContentTV);
        //播放语音
        AppCompatImageView mPlayAudioIV = baseViewHolder.findView(R.id.mPlayAudioIV);
        // Both branches set the image, so a recycled row never keeps the animated icon of an item
        // that stopped playing.
        if (entity.isPlaying()) {
            GlideUtil.loadGif(R.drawable.icon_ai_audio_playing, mPlayAudioIV);
        } else {
            mPlayAudioIV.setImageResource(R.drawable.icon_ai_audio_noplaying);
        }
        // The adapter receives the entity itself along with the text to speak, so it can update
        // that item's playing state.
        RxView.clicks(mMsunGptLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> ((AiConversationAdapter) getAdapter()).playAudio(entity, entity.getContent()));
        //点赞和踩
        LinearLayout mPraiseAndStepLayout = baseViewHolder.findView(R.id.mPraiseAndStepLayout);
        // `isBlank` also treats whitespace-only ids as missing; without an id, the whole feedback
        // row is hidden.
        if (StringUtils.isBlank(entity.getMessageId())) {
            mPraiseAndStepLayout.setVisibility(View.GONE);
        } else {
            mPraiseAndStepLayout.setVisibility(View.VISIBLE);
            //点赞
            AppCompatImageView mPraiseIV = baseViewHolder.findView(R.id.mPraiseIV);
            // Icons come from the entity's flags on every bind, so after a praise or step the
            // rebind shows the new state.
            if (entity.isPraise()) {
                mPraiseIV.setImageResource(R.drawable.icon_ai_praise_on);
            } else {
                mPraiseIV.setImageResource(R.drawable.icon_ai_praise);
            }
            // Praise sends "1" to the adapter.
            RxView.clicks(mPraiseIV).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(unit -> ((AiConversationAdapter) getAdapter()).praiseOrStep(entity, "1"));
            //踩
            AppCompatImageView mStepIV = baseViewHolder.findView(R.id.mStepIV);
            if (entity.isStep()) {
                mStepIV.setImageResource(R.drawable.icon_ai_step_on);
            } else {
                mStepIV.setImageResource(R.drawable.icon_ai_step);
            }
            // Step sends "2"; the adapter tells the two apart by this string.
            RxView.clicks(mStepIV).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(unit -> ((AiConversationAdapter) getAdapter()).praiseOrStep(entity, "2"));
        }
        // The content is rendered for every item, whether or not the feedback row is shown.
        markwon.setMarkdown(mContentTV, entity.getContent());
    }
}
