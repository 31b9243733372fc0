/*
 * Binds each recommended doctor in the chat's doctor-choice card to a row showing avatar, name,
 * job title and expertise, plus an ask button. Rows come from the list given to the constructor,
 * and convert runs for each row as it is bound. Tapping the ask button opens the item's jump URL
 * through DigitalMzUtil.jumpH5NoHospital.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.notifyresult.ChooseDoctorNotify;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 智能客服聊天界面 选择医生卡片
 */
public class ChooseDoctorAdapter extends BaseQuickAdapter<ChooseDoctorNotify.RecommendDoctorEntity, BaseViewHolder> {

    public ChooseDoctorAdapter(int layoutResId, @Nullable List<ChooseDoctorNotify.RecommendDoctorEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChooseDoctorNotify.RecommendDoctorEntity item) {
        AvatarImageView avatar = helper.findView(R.id.mAvatarIV);
        AppCompatTextView doctorName = helper.findView(R.id.mDoctorNameTV);
        AppCompatTextView doctorLevel = helper.findView(R.id.mDoctorLevelTV);
        AppCompatTextView expertise = helper.findView(R.id.mExpertiseTV);
        AppCompatTextView askDoctor = helper.findView(R.id.mAskDoctorTV);

        GlideUtil.loadDoctorAvatar(getContext(), item.getHeadImageUrl(), avatar);
        doctorName.setText(CommonUtil.getShowText(item.getName(), ""));
        doctorLevel.setText(CommonUtil.getShowText(item.getJobTitleName(), ""));
        expertise.setText(CommonUtil.getShowText(item.getExpertise(), ""));

        // throttleFirst keeps only the first tap in each 2-second window. Taps at 0.0 s and 0.5 s
        // open the page once, and a tap at 2.1 s opens it again. Each bind of the row creates a
        // new click subscription.
        RxView.clicks(askDoctor).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // When the jump URL is null or empty, StrUtil.isEmpty is true and the button does
            // nothing.
            if (StrUtil.isEmpty(item.getJumpUrl())) {
                return;
            }
            DigitalMzUtil.jumpH5NoHospital(item.getJumpUrl());
        });
    }


}
