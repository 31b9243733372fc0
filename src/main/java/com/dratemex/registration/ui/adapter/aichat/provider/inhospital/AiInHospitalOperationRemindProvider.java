/*
 * Shows a surgery-reminder message: a tip line, the operation and doctor fields, a planned time
 * and an optional education section. convert reads the item's data as an AiRongYunModelEntity,
 * then reads its result as an InHospitalOperationRemindNotify. The tip line comes from that
 * notify. Everything else comes from its nested operatorInfo. When that info has before-operation
 * content, the section is shown and a tap opens an H5 page. The page's URL is built from the
 * operation code and the wrapper's hospital code. Once that page is reached, the whole list is
 * rebound.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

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
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationRemindNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;

import java.util.concurrent.TimeUnit;

/**
 * Ai-消息列表-住院手术-手术提醒
 * */
public class AiInHospitalOperationRemindProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        // Items whose view type equals this code are bound by this provider.
        return AiConversationItemEnum.IN_HOSPITAL_OPERATION_REMIND.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_operation_remind;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        RTextView mOperationNameTV = helper.findView(R.id.mOperationNameTV);
        TextView mMaZuiDoctorNameTV = helper.findView(R.id.mMaZuiDoctorNameTV);
        TextView mMaZuiTypeTV = helper.findView(R.id.mMaZuiTypeTV);
        TextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        TextView mSuricalTimeTV = helper.findView(R.id.mSuricalTimeTV);
        LinearLayout mPropagandaEducationLayout = helper.findView(R.id.mPropagandaEducationLayout);
        TextView mTitleTV = helper.findView(R.id.mTitleTV);
        TextView mContentTV = helper.findView(R.id.mContentTV);

        try {
            // The outer entity is kept in a variable because the click handler below reads its
            // hospital code when building the URL.
            AiRongYunModelEntity aiRongYunModelEntity = JSON.parseObject(JSON.toJSONString(data.getData()), AiRongYunModelEntity.class);
            InHospitalOperationRemindNotify inHospitalOperationRemindNotify = JSON.parseObject(JSON.toJSONString(aiRongYunModelEntity.getResult()), InHospitalOperationRemindNotify.class);

            // The tip line is set before the null check, so it is filled even when operatorInfo is
            // missing.
            mDescTV.setText(CommonUtil.getShowText(inHospitalOperationRemindNotify.getOperatorTipMsg(), ""));

            // A null operatorInfo resets the remaining fields to their defaults and hides the
            // education section, so a reused row shows no earlier values.
            InHospitalOperationRemindNotify.OperateEntity operatorInfo = inHospitalOperationRemindNotify.getOperatorInfo();
            if (operatorInfo == null) {
                mOperationNameTV.setText("");
                mMaZuiDoctorNameTV.setText("--");
                mMaZuiTypeTV.setText("--");
                mDoctorNameTV.setText("--");
                // StrUtil.format puts "--" in place of {}, giving the label followed by "--".
                mSuricalTimeTV.setText(StrUtil.format("计划手术时间：{}", "--"));
                mPropagandaEducationLayout.setVisibility(View.GONE);
                return;
            }
            mOperationNameTV.setText(CommonUtil.getShowText(operatorInfo.getOperName(), ""));
            mMaZuiDoctorNameTV.setText(CommonUtil.getShowText(operatorInfo.getAnesDoc(), "--"));
            mMaZuiTypeTV.setText(CommonUtil.getShowText(operatorInfo.getAnesType(), "--"));
            mDoctorNameTV.setText(CommonUtil.getShowText(operatorInfo.getOperDoc(), "--"));
            mSuricalTimeTV.setText(StrUtil.format("计划手术时间：{}",CommonUtil.getShowText(operatorInfo.getApplyOperTime(), "--")));

            //手术宣教
            boolean shouYeSuriCalPropagandEducation = StrUtil.isNotEmpty(operatorInfo.getBeforeOperationContent());
            // The section shows only when the before-operation content is non-empty. An empty or
            // null string hides it.
            mPropagandaEducationLayout.setVisibility(shouYeSuriCalPropagandEducation ? View.VISIBLE : View.GONE);
            if (shouYeSuriCalPropagandEducation) {
                // throttleFirst lets the first tap in any three-second window navigate and drops
                // later taps inside that window.
                RxView.clicks(mPropagandaEducationLayout)
                        .throttleFirst(3, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // The URL is built at tap time from the operation code, the hospital
                            // code and type=1. The post-operation provider builds the same URL
                            // with type=2.
                            String url = BaseConstant.URL.DOMAIN+"patientApp/#/hospitalEducation/surgery?code="+operatorInfo.getOperCode()+"&hospitalCode="+aiRongYunModelEntity.getHospitalCode()+"&type=1";
                            // ARouter opens the "/ipatientservice/h5" route and passes the built
                            // address as the "url" string extra.
                            ARouter.getInstance()
                                    .build("/ipatientservice/h5")
                                    .withString("url", url)
                                    .navigation(getContext(), new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            // Half a second after the target page is reached,
                                            // notifyDataSetChanged rebinds every row, so convert
                                            // runs again for each visible item.
                                            new Handler().postDelayed(() -> {
                                                getAdapter().notifyDataSetChanged();
                                            }, 500);
                                        }
                                    });
                        });

                // The title and content are set only when the section is visible. A hidden section
                // keeps whatever text it held.
                mTitleTV.setText(CommonUtil.getShowText(operatorInfo.getEduTitle(), ""));
                mContentTV.setText(CommonUtil.getShowText(operatorInfo.getBeforeOperationContent(), ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
