/*
 * Renders a post-operative education entry. It shows a robot prompt naming the operation and, when
 * the data has after-operation content, an education block with a title, text, a tap-through to an
 * H5 page and a button that reads the content aloud through TextToSpeechUtil. The prompt is
 * printed only on the last item in the adapter, and earlier items get plain text. The speaking
 * state lives in TextToSpeechUtil's current utterance id. Each card derives its own id from its
 * data and, on every bind, sets its icon by comparing that id with the current one. Opening the
 * page and pressing the button both end in notifyDataSetChanged, so every card rebinds and sets
 * its icon again.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PostOperativeEducationRemindModel;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.TextToSpeechUtil;
import com.dratemex.registration.utils.encrypt.MD5Util;

import java.util.concurrent.TimeUnit;

/**
 * 术后宣教项
 */
public class SurgicalEducationProvider extends BaseItemProvider<InHospitalItemEntity> {

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.POST_OPERATIVE_EDUCATION.getCode();
    }

    /**
     * 术后宣教项
     */
    @Override
    public void convert(BaseViewHolder holder, InHospitalItemEntity item) {
        // True only for the item at index itemCount - 1, the newest entry.
        boolean isLatestData = getAdapter().getItemPosition(item) == getAdapter().getItemCount() - 1;

        PrinterTextView mRobotTipTV = holder.findView(R.id.mRobotTipTV);
        LinearLayout mPropagandaEducationLayout = holder.findView(R.id.mPropagandaEducationLayout);
        RelativeLayout mVideoLayout = holder.findView(R.id.mVideoLayout);
        ImageView mVideoIV = holder.findView(R.id.mVideoIV);
        TextView mTitleTV = holder.findView(R.id.mTitleTV);
        TextView mContentTV = holder.findView(R.id.mContentTV);
        // Hides the mXuLineView view on every item of this type.
        holder.findView(R.id.mXuLineView).setVisibility(View.GONE);

        // The JSON round trip converts the untyped data into a PostOperativeEducationRemindModel.
        PostOperativeEducationRemindModel data = JSON.parseObject(JSON.toJSONString(item.getData()), PostOperativeEducationRemindModel.class);
        if (isLatestData) {
            // The newest item prints the prompt through PrinterTextView. "手术" is passed to
            // CommonUtil.getShowText as the fallback text for the operation name.
            mRobotTipTV.setPrintText(StrUtil.format("{}手术已完成，请查看术后宣教", CommonUtil.getShowText(data.getOperationName(), "手术")), true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        } else {
            // Older items show the same sentence with plain setText.
            mRobotTipTV.setText(StrUtil.format("{}手术已完成，请查看术后宣教", CommonUtil.getShowText(data.getOperationName(), "手术")));
        }

        // An empty content string hides the whole education block and attaches no click handlers
        // for this bind.
        boolean hasData = StrUtil.isNotEmpty(data.getAfterOperationContent());
        mPropagandaEducationLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
        String hospitalCode = ConfigUtil.getInstance().getHospitalCode();
        if (hasData) {
            RxView.clicks(mPropagandaEducationLayout)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // Stops any speech and shows the closed icon before leaving for the page.
                        TextToSpeechUtil.getInstance().stop();
                        mVideoIV.setImageResource(R.drawable.icon_edu_close);

                        // The page address carries the operation code, the configured hospital
                        // code and type=2 as query parameters.
                        String url = BaseConstant.URL.DOMAIN + "patientApp/#/hospitalEducation/surgery?code=" + data.getOperCode() + "&hospitalCode=" + hospitalCode + "&type=2";
                        ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation(getContext(), new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Half a second after the page opens, the list is redrawn so every
                                // card's icon reflects the stopped speech.
                                new Handler().postDelayed(() -> getAdapter().notifyDataSetChanged(), 500);
                            }
                        });
                    });

            // Hashing the happen time plus the content gives the same id every time this card is
            // bound. Two items with equal time and content would share an id.
            String utteranceId = MD5Util.getMD5Str(item.getHappenTime() + data.getAfterOperationContent());
            // The one-second throttle drops repeat presses of the play button within that window.
            RxView.clicks(mVideoLayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // Rebinds every card first, so the other cards' icons are recomputed from
                        // the utterance state.
                        getAdapter().notifyDataSetChanged();
                        // If this card's id is the one being spoken, the press stops playback.
                        // Otherwise it starts reading this card's content under that id.
                        if (TextToSpeechUtil.getInstance().getCurrentUtteranceId().equalsIgnoreCase(utteranceId)) {
                            mVideoIV.setImageResource(R.drawable.icon_edu_close);
                            TextToSpeechUtil.getInstance().stop();
                        } else {
                            mVideoIV.setImageResource(R.drawable.icon_edu_open);
                            TextToSpeechUtil.getInstance().speekDigitalMz(data.getAfterOperationContent(), new UtteranceProgressListener() {
                                @Override
                                public void onStart(String utteranceId) {
                                    mVideoIV.setImageResource(R.drawable.icon_edu_open);
                                }

                                @Override
                                public void onDone(String utteranceId) {
                                    // Clearing the current id on completion lets the next bind
                                    // show this card as closed.
                                    TextToSpeechUtil.getInstance().clearCurrentUtteranceId();
                                    mVideoIV.setImageResource(R.drawable.icon_edu_close);
                                }

                                @Override
                                public void onError(String utteranceId) {
                                    // Errors reset the same state as completion, so the card can
                                    // be played again.
                                    TextToSpeechUtil.getInstance().clearCurrentUtteranceId();
                                    mVideoIV.setImageResource(R.drawable.icon_edu_close);
                                }
                            }, utteranceId);
                        }
                    });

            // On bind, the icon shows open only while this card's id is the current utterance.
            // Every other card shows closed.
            if (!TextToSpeechUtil.getInstance().getCurrentUtteranceId().equalsIgnoreCase(utteranceId)) {
                mVideoIV.setImageResource(R.drawable.icon_edu_close);
            } else {
                mVideoIV.setImageResource(R.drawable.icon_edu_open);
            }

            // An empty string is passed as the fallback for a missing title and content.
            mTitleTV.setText(CommonUtil.getShowText(data.getEduTitle(), ""));
            mContentTV.setText(CommonUtil.getShowText(data.getAfterOperationContent(), ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_surgical_education;
    }
}
