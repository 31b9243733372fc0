/*
 * Renders the surgery-reminder card: the item's payload becomes a SurgicalInfoModel whose surgery,
 * anaesthesia and time fields fill the text views, and pre-operative education, when present, gets
 * two controls. One opens an H5 education page through ARouter; the other toggles speech of the
 * education text through the shared TextToSpeechUtil singleton. The speaker icon is kept in step
 * by comparing that singleton's current utterance id with an id hashed from this item, and by
 * rebinding the whole adapter after clicks and navigation.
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
import com.dratemex.registration.api.model.SurgicalInfoModel;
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
 * 手术提醒
 */
public class SurgicalRemindProvider extends BaseItemProvider<InHospitalItemEntity> {
    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.SURGICAL_REMIND.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_surgical_remind;
    }

    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity data) {
        // The robot tip shows only on the last item: with 5 items it appears only at position 4,
        // and a reminder that stops being last loses its tip when rebound.
        int position = getAdapter().getItemPosition(data);
        boolean showTip = position == getAdapter().getItemCount() - 1;
        LinearLayout mRobotTipLayout = helper.findView(R.id.mRobotTipLayout);
        mRobotTipLayout.setVisibility(showTip ? View.VISIBLE : View.GONE);
        PrinterTextView mRobotTipTV = helper.findView(R.id.mRobotTipTV);
        TextView mSuricalNameTV = helper.findView(R.id.mSuricalNameTV);
        TextView mMaZuiDoctorNameTV = helper.findView(R.id.mMaZuiDoctorNameTV);
        TextView mMaZuiTypeTV = helper.findView(R.id.mMaZuiTypeTV);
        TextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        TextView mSuricalTimeTV = helper.findView(R.id.mSuricalTimeTV);
        LinearLayout mPropagandaEducationLayout = helper.findView(R.id.mPropagandaEducationLayout);
        RelativeLayout mVideoLayout = helper.findView(R.id.mVideoLayout);
        ImageView mVideoIV = helper.findView(R.id.mVideoIV);
        TextView mTitleTV = helper.findView(R.id.mTitleTV);
        TextView mContentTV = helper.findView(R.id.mContentTV);

        // Round-tripping through JSON turns whatever object getData returns into a
        // SurgicalInfoModel, provided its property names match.
        SurgicalInfoModel model = JSON.parseObject(JSON.toJSONString(data.getData()), SurgicalInfoModel.class);

        if(showTip) {
            // StrUtil.format fills the {} slots in order, e.g. time "09:00", name "Appendectomy"
            // and non-empty education text give "scheduled at 09:00 for Appendectomy surgery,
            // please check the pre-operative education"; with empty education text the last slot
            // stays empty.
            mRobotTipTV.setPrintText(StrUtil.format("拟定于{}进行{}手术{}", CommonUtil.getShowText(model.getApplyOperTime(), ""),
                    CommonUtil.getShowText(model.getOperName(), "手术"), StrUtil.isNotEmpty(model.getBeforeOperationContent()) ? "，请注意查看术前宣教" : ""), true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        }

        mSuricalNameTV.setText(CommonUtil.getShowText(model.getOperName(), ""));
        mMaZuiDoctorNameTV.setText(CommonUtil.getShowText(model.getAnesDoc(), "--"));
        mMaZuiTypeTV.setText(CommonUtil.getShowText(model.getAnesType(), "--"));
        mDoctorNameTV.setText(CommonUtil.getShowText(model.getOperDoc(), "--"));
        mSuricalTimeTV.setText(StrUtil.format("计划手术时间：{}", CommonUtil.getShowText(model.getApplyOperTime(), "--")));

        // Both education controls and the speaker icon are set up only when there is pre-operative
        // text; otherwise the layout is hidden and no click handlers are attached here.
        boolean isVisivle = StrUtil.isNotEmpty(model.getBeforeOperationContent());
        mPropagandaEducationLayout.setVisibility(isVisivle ? View.VISIBLE : View.GONE);
        if(isVisivle) {
            // Clicks within three seconds of an accepted one are dropped, which keeps a double tap
            // from opening the page twice.
            RxView.clicks(mPropagandaEducationLayout).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
                // 关闭避免同时播放
                TextToSpeechUtil.getInstance().stop();
                mVideoIV.setImageResource(R.drawable.icon_edu_close);

                String url =  BaseConstant.URL.DOMAIN + "patientApp/#/hospitalEducation/surgery?code=" + model.getOperCode() + "&hospitalCode=" + ConfigUtil.getInstance().getHospitalCode() + "&type=1";
                ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation(getContext(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Half a second after the page is reached, every row is rebound so the
                        // speaker icons match the speech stopped by this click.
                        new Handler().postDelayed(() -> {
                            getAdapter().notifyDataSetChanged();
                        }, 500);
                    }
                });
            });
            // Utterance id for this item: MD5 of happen time plus education text, so the same
            // reminder yields the same id across rebinds and the icon can be matched to it.
            String filePath = MD5Util.getMD5Str(data.getHappenTime() + model.getBeforeOperationContent());
            RxView.clicks(mVideoLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                // Only requests a rebind of every row; it runs on a later layout pass, after this
                // handler has stopped or started speech, so each row's icon is then recomputed by
                // the check at the end of convert.
                getAdapter().notifyDataSetChanged();
                // A match means this item is the one speaking, so the click stops it; any other
                // id, including another item's, starts speaking this text under filePath.
                if(TextToSpeechUtil.getInstance().getCurrentUtteranceId().equalsIgnoreCase(filePath)) {
                    mVideoIV.setImageResource(R.drawable.icon_edu_close);
                    TextToSpeechUtil.getInstance().stop();
                } else {
                    mVideoIV.setImageResource(R.drawable.icon_edu_open);
                    TextToSpeechUtil.getInstance().speekDigitalMz(model.getBeforeOperationContent(), new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                           mVideoIV.setImageResource(R.drawable.icon_edu_open);
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // Clearing the id when speech ends or fails lets the next bind show
                            // the closed icon and the next click start playback again.
                            TextToSpeechUtil.getInstance().clearCurrentUtteranceId();
                            mVideoIV.setImageResource(R.drawable.icon_edu_close);
                        }

                        @Override
                        public void onError(String utteranceId) {
                            TextToSpeechUtil.getInstance().clearCurrentUtteranceId();
                            mVideoIV.setImageResource(R.drawable.icon_edu_close);
                        }
                    }, filePath);
                }

            });
            // Sets the icon from the shared state on every bind, so recycled views show open only
            // for the item whose id is current.
            if(!TextToSpeechUtil.getInstance().getCurrentUtteranceId().equalsIgnoreCase(filePath)) {
                mVideoIV.setImageResource(R.drawable.icon_edu_close);
            } else {
                mVideoIV.setImageResource(R.drawable.icon_edu_open);
            }

            mTitleTV.setText(CommonUtil.getShowText(model.getEduTitle(), ""));
            mContentTV.setText(CommonUtil.getShowText(model.getBeforeOperationContent(), ""));
        }
    }

}
