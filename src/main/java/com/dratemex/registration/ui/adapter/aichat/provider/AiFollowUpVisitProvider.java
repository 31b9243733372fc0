/*
 * Binds a follow-up visit message from the AI. The question text is rendered as Markdown, and an
 * audio button plays it through the owning AiConversationAdapter. For messages that carry a
 * message id, praise and step buttons report feedback to that adapter. The item's playing, praise
 * and step flags choose which icons appear.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.FollowVisitEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.StringUtils;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

public class AiFollowUpVisitProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * Built once in the constructor and reused for every bind, so the provider needs a Context
     * when it is created.
     */
    private final Markwon markwon;
    public AiFollowUpVisitProvider(Context context){
        markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.FOLLOW_VISIT.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        // 显示的内容
        AppCompatTextView mContentTV = helper.findView(R.id.mContentTV);
        LinearLayout mMsunGptLayout = helper.findView(R.id.mMsunGptLayout);
        AppCompatImageView mPlayAudioIV =  helper.findView(R.id.mPlayAudioIV);
        // A playing item shows the animated gif; any other state resets to the static icon, which
        // matters for recycled rows.
        if (item.isPlaying()) {
            GlideUtil.loadGif(R.drawable.icon_ai_audio_playing, mPlayAudioIV);
        }else {
            mPlayAudioIV.setImageResource(R.drawable.icon_ai_audio_noplaying);
        }

        String question = JSON.parseObject(JSON.toJSONString(item.getData()),FollowVisitEntity.class).getQuestion();
        // throttleFirst passes the first tap and drops further taps for the next two seconds, so a
        // burst of taps starts playback once; the cast requires this provider to be registered on
        // an AiConversationAdapter.
        RxView.clicks(mMsunGptLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            ((AiConversationAdapter)getAdapter()).playAudio(item, question);
        });
        LinearLayout mPraiseAndStepLayout = helper.findView(R.id.mPraiseAndStepLayout);

        // A blank message id hides the whole praise/step bar, so feedback can only be sent for
        // messages that have one.
        if (StringUtils.isBlank(item.getMessageId())) {
            mPraiseAndStepLayout.setVisibility(View.GONE);
        }else {
            mPraiseAndStepLayout.setVisibility(View.VISIBLE);
            AppCompatImageView mPraiseIV = helper.findView(R.id.mPraiseIV);
            if (item.isPraise()) {
                mPraiseIV.setImageResource(R.drawable.icon_ai_praise_on);
            }else {
                mPraiseIV.setImageResource(R.drawable.icon_ai_praise);
            }

            // Praise sends "1" and step sends "2" to praiseOrStep, each with the same two-second
            // throttle.
            RxView.clicks(mPraiseIV).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                ((AiConversationAdapter)getAdapter()).praiseOrStep(item, "1");
            });

            AppCompatImageView mStepIV = helper.findView(R.id.mStepIV);

            if (item.isStep()) {
                mStepIV.setImageResource(R.drawable.icon_ai_step_on);
            }else {
                mStepIV.setImageResource(R.drawable.icon_ai_step);
            }

            RxView.clicks(mStepIV).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                ((AiConversationAdapter)getAdapter()).praiseOrStep(item, "2");
            });
        }

        markwon.setMarkdown(mContentTV, question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_followup_visit;
    }
}
