/*
 * Binds an AI doctor answer bubble: a markdown answer, an audio play toggle, like and dislike
 * icons, and an optional button to start a consult. Playback and rating go back through
 * AiConversationAdapter.playAudio and praiseOrStep. The consult request is posted as an
 * AiAsyncMsgEvent on the default EventBus. The item's generic data is converted to
 * PrivateDoctorAnswerEntity, and its isContinue value decides which text is both shown and spoken.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.PrivateDoctorAnswerEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.event.AiAsyncMsgEvent;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.StringUtils;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiPrivateDoctorProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * One Markwon instance is created in the constructor and reused for every row this provider
     * binds.
     */
    private final Markwon markwon;

    public AiPrivateDoctorProvider(Context context) {
        this.markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.PRIVATE_DOCTOR.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_private_doctor;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        AppCompatTextView mContentTV = helper.findView(R.id.mContentTV);
        TextView mNeedTV = helper.findView(R.id.mNeedTV);

        LinearLayout mMsunGptLayout = helper.findView(R.id.mMsunGptLayout);
        AppCompatImageView mPlayAudioIV = helper.findView(R.id.mPlayAudioIV);
        // The icon is chosen from the item's playing flag at each bind, so the row must be redrawn
        // for the icon to change. A playing item gets an animated GIF through GlideUtil; otherwise
        // it gets a static image.
        if (data.isPlaying()) {
            GlideUtil.loadGif(R.drawable.icon_ai_audio_playing, mPlayAudioIV);
        } else {
            mPlayAudioIV.setImageResource(R.drawable.icon_ai_audio_noplaying);
        }

        LinearLayout mPraiseAndStepLayout = helper.findView(R.id.mPraiseAndStepLayout);
        // With a blank message id the rating row is hidden. With an id present, both icons reflect
        // the item's current praise and step flags.
        if (StringUtils.isBlank(data.getMessageId())) {
            mPraiseAndStepLayout.setVisibility(View.GONE);
        } else {
            mPraiseAndStepLayout.setVisibility(View.VISIBLE);
            AppCompatImageView mPraiseIV = helper.findView(R.id.mPraiseIV);
            if (data.isPraise()) {
                mPraiseIV.setImageResource(R.drawable.icon_ai_praise_on);
            } else {
                mPraiseIV.setImageResource(R.drawable.icon_ai_praise);
            }
            RxView.clicks(mPraiseIV)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        AiConversationAdapter adapter = (AiConversationAdapter) getAdapter();
                        // The code passes "1" for praise and "2" for step to the same adapter
                        // method.
                        adapter.praiseOrStep(data, "1");
                    });

            AppCompatImageView mStepIV = helper.findView(R.id.mStepIV);
            if (data.isStep()) {
                mStepIV.setImageResource(R.drawable.icon_ai_step_on);
            } else {
                mStepIV.setImageResource(R.drawable.icon_ai_step);
            }
            RxView.clicks(mStepIV)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        AiConversationAdapter adapter = (AiConversationAdapter) getAdapter();
                        adapter.praiseOrStep(data, "2");
                    });
        }

        // If parsing fails, the content is cleared, the audio click removed, the consult button
        // hidden and the error printed.
        try {
            // The JSON round trip converts whatever object the item holds into the typed answer
            // entity. Any exception here or below goes to the catch block.
            PrivateDoctorAnswerEntity privateDoctorAnswerEntity = JSON.parseObject(JSON.toJSONString(data.getData()), PrivateDoctorAnswerEntity.class);
            String answerStr;
            // Only the exact value "是" selects the question text. Null or any other value selects
            // the description, and calling equals on the literal cannot throw on null.
            if ("是".equals(privateDoctorAnswerEntity.getIsContinue())) {
                answerStr = privateDoctorAnswerEntity.getQuestion();
            } else {
                answerStr = privateDoctorAnswerEntity.getDescription();
            }
            // answerStr is assigned in two branches, so it is copied into a final variable that
            // the click lambda can capture.
            final String finalAnswerStr = answerStr;
            RxView.clicks(mMsunGptLayout)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        AiConversationAdapter adapter = (AiConversationAdapter) getAdapter();
                        // The same string that is rendered as markdown is the one passed for audio
                        // playback.
                        adapter.playAudio(data, finalAnswerStr);
                    });

            markwon.setMarkdown(mContentTV, answerStr);

            // The consult button appears only when canConsultFlag is exactly "1"; null or any
            // other value hides it.
            mNeedTV.setVisibility("1".equals(privateDoctorAnswerEntity.getCanConsultFlag()) ? View.VISIBLE : View.GONE);
            RxView.clicks(mNeedTV)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        AiAsyncMsgEvent event = new AiAsyncMsgEvent();
                        // The event is posted with type 2 and carries the entity's chief complaint
                        // and consult id to whichever EventBus subscriber handles it.
                        event.setType(2);
                        event.setChiefComplaint(privateDoctorAnswerEntity.getChiefComplaint());
                        event.setConsultId(privateDoctorAnswerEntity.getConsultId());
                        EventBus.getDefault().post(event);
                    });
        } catch (Exception e) {
            mContentTV.setText("");
            mMsunGptLayout.setOnClickListener(null);
            mNeedTV.setOnClickListener(null);
            mNeedTV.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

}
