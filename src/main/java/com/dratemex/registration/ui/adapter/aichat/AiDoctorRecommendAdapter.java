/*
 * Fills each recommended-doctor row with an avatar loaded through GlideUtil, the name, job title,
 * hospital plus clinical department, and an optional two-colour expertise line. The divider under
 * a row is hidden for the last item. Tapping the online-consultation button opens the doctor's
 * home URL through the "/ipatientservice/h5" route, but only when that URL is non-empty.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiInterDoctorEntity;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.SpannyUtil;

import java.util.List;

public class AiDoctorRecommendAdapter extends BaseQuickAdapter<AiInterDoctorEntity, BaseViewHolder> {

    /**
     * The layout id chooses the row layout and data may be null, as the annotation allows; both go
     * straight to BaseQuickAdapter.
     */
    public AiDoctorRecommendAdapter(int layoutResId, @Nullable List<AiInterDoctorEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiInterDoctorEntity item) {
        final AvatarImageView mAvatarIV = helper.findView(R.id.mAvatarIV);
        final AppCompatTextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        final AppCompatTextView mJobTimeTV = helper.findView(R.id.mJobTimeTV);
        final AppCompatTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        final RTextView mOnLineConsultationTV = helper.findView(R.id.mOnLineConsultationTV);
        final AppCompatTextView mExpertiseTV = helper.findView(R.id.mExpertiseTV);
        final View mLineView = helper.findView(R.id.mLineView);

        // getItemPosition finds this item in the list, so with 3 items the row at position 2
        // equals getItemCount() - 1 and loses its divider, while positions 0 and 1 keep it.
        // Visibility is set on every bind because rows are recycled.
        mLineView.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // 显示头像
        GlideUtil.loadDoctorAvatar(getContext(), item.getSmallHeadAddress(), mAvatarIV);
        mDoctorNameTV.setText(CommonUtil.getShowText(item.getDoctorName(), ""));
        mJobTimeTV.setText(CommonUtil.getShowText(item.getJobTitleName(), ""));
        // Hospital name and second clinical name are separated by two spaces, and either part
        // falls back to "".
        mHospitalNameTV.setText(StrUtil.format("{}  {}",
                CommonUtil.getShowText(item.getHospitalName(), ""),
                CommonUtil.getShowText(item.getSecondClinicalName(), "")));
        // StrUtil.isEmpty treats null and "" alike, so either hides the expertise view. Both
        // branches set visibility because a recycled row hidden for one doctor must be shown again
        // for the next.
        if (StrUtil.isEmpty(item.getExpertise())) {
            mExpertiseTV.setVisibility(View.GONE);
        } else {
            mExpertiseTV.setVisibility(View.VISIBLE);
            // The "擅长 " label is tinted rgb(107, 223, 194) and the expertise text rgb(58, 59, 59);
            // they are added as separate spans so each keeps its own colour.
            SpannyUtil spannyUtil = new SpannyUtil("擅长 ", new ForegroundColorSpan(Color.rgb(107, 223, 194)));
            spannyUtil.append(CommonUtil.getShowText(item.getExpertise(), ""), new ForegroundColorSpan(Color.rgb(58, 59, 59)));
            mExpertiseTV.setText(spannyUtil);
        }
        // This is a plain click listener with no throttle; setting it replaces the listener left
        // from the row's previous bind.
        mOnLineConsultationTV.setOnClickListener(v -> {
            // When the doctor has no home URL the tap does nothing.
            if (StrUtil.isNotEmpty(item.getDoctorHomeUrl())) {
                ARouter.getInstance().build("/ipatientservice/h5")
                        .withString("url", item.getDoctorHomeUrl())
                        .navigation();
            }
        });
    }

}
