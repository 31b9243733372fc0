/*
 * Binds the report interpretation result bubble: a status title, markdown content, audio playback,
 * like and dislike icons, and a reinterpret button. The title is derived from whether the item has
 * a message id and from its showReinterpretationButton flag. A tap on reinterpret hides the
 * button, builds an AiReportModelEntity from the item's ReportInterpretationRecordDTO and posts it
 * on the default EventBus for whatever subscriber starts the new interpretation. Playback and
 * rating go back through AiConversationAdapter.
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
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ReportInterpretationRecordDTO;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiReportModelEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.StringUtils;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiReportTextProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * One Markwon instance is created in the constructor and reused for every row this provider
     * binds.
     */
    private final Markwon markwon;

    public AiReportTextProvider(Context context) {
        this.markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.REPORT_TEXT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_report_text;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatTextView mContentTV = helper.findView(R.id.mContentTV);
        TextView mSubmitTV = helper.findView(R.id.mSubmitTV);
        // This click is not throttled. The button hides itself on the first tap, so it cannot be
        // tapped again until a later bind shows it from the item's flag.
        RxView.clicks(mSubmitTV)
                .subscribe(o -> {
                    mSubmitTV.setVisibility(View.GONE);

                    // The data is first serialized with fastjson and then parsed into the record
                    // DTO with Gson.
                    Gson gson = new Gson();
                    String json = JSON.toJSONString(data.getData());
                    ReportInterpretationRecordDTO recordDTO = gson.fromJson(json, ReportInterpretationRecordDTO.class);

                    AiReportModelEntity aiReportModelEntity = new AiReportModelEntity();
                    aiReportModelEntity.setPdfUrl(recordDTO.getReferenceReportUrl());
                    // The request sets the report source to "3". The report URL, report id and
                    // message id are copied from the record.
                    aiReportModelEntity.setReportSource("3");
                    aiReportModelEntity.setReportId(recordDTO.getReportId());
                    aiReportModelEntity.setMessageId(recordDTO.getMessageId());
                    EventBus.getDefault().post(aiReportModelEntity);
                });
        // Visibility is set from the item flag on every bind, so a recycled view does not keep the
        // button from another item.
        mSubmitTV.setVisibility(data.isShowReinterpretationButton() ? View.VISIBLE : View.GONE);

        AppCompatImageView mPlayAudioIV = helper.findView(R.id.mPlayAudioIV);
        if (data.isPlaying()) {
            GlideUtil.loadGif(R.drawable.icon_ai_audio_playing, mPlayAudioIV);
        } else {
            mPlayAudioIV.setImageResource(R.drawable.icon_ai_audio_noplaying);
        }
        RxView.clicks(mPlayAudioIV)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    AiConversationAdapter adapter = (AiConversationAdapter) getAdapter();
                    // The raw content string, which is the same markdown source rendered below, is
                    // passed for playback.
                    adapter.playAudio(data, data.getContent());
                });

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

        String title;
        // The title has three cases. If there is a message id, the completed title is shown and
        // the content is rendered. With a blank id and the reinterpret flag set, the error title
        // is shown. With a blank id and the flag unset, the in-progress title is shown.
        if (!StringUtils.isBlank(data.getMessageId())) {
            //报告解读完成
            title = "报告解读完成";
            markwon.setMarkdown(mContentTV, data.getContent());
        } else {
            if (data.isShowReinterpretationButton()) {
                title = "报告解读异常!";
            } else {
                title = "报告解读中...";
            }
            // Both blank-id cases render empty markdown, so a recycled view does not show another
            // item's content.
            markwon.setMarkdown(mContentTV, "");
        }
        mTitleTV.setText(CommonUtil.getShowText(title, ""));
    }

}
