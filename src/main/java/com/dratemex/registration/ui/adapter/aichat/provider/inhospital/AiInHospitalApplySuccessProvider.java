/*
 * Renders the admission-success card in the AI chat list from a notification payload. convert
 * unwraps the item data twice: first into AiRongYunModelEntity, then its result into
 * AiApplyHospitalSuccessNotify. It copies the patient, inpatient code, diagnosis, department,
 * ward, address and completion time into text views, using blank text for missing values.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.os.Build;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.AiApplyHospitalSuccessNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.widget.HtmlTextView;
import com.dratemex.registration.utils.CommonUtil;

/**
 * 申请住院成功
 */
public class AiInHospitalApplySuccessProvider extends BaseItemProvider<AiConversationItemEntity> {


    @Override
    public int getItemViewType() {
        // Items with this code are routed to this provider and the success layout below.
        return AiConversationItemEnum.IN_HOSPITAL_APPLY_SUCCESS.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_apply_success;
    }


    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        TextView mPatientNameTV = helper.findView(R.id.mPatientNameTV);
        TextView mInHosCodeTV = helper.findView(R.id.mInHosCodeTV);
        TextView mDiagnosisTV = helper.findView(R.id.mDiagnosisTV);
        TextView mDeptNameTV = helper.findView(R.id.mDeptNameTV);
        TextView mWardNameTV = helper.findView(R.id.mWardNameTV);
        TextView mWardAddressTV = helper.findView(R.id.mWardAddressTV);
        TextView mInHospitalTimeTV = helper.findView(R.id.mInHospitalTimeTV);
        HtmlTextView mHtmlTextView = helper.findView(R.id.mHtmlTextView);
        try {
            // The JSON round trip turns whatever object or map the item holds into typed models. A
            // null payload at either level, or a shape that doesn't fit, throws into the catch.
            AiRongYunModelEntity aiRongYunModelEntity = JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class);
            AiApplyHospitalSuccessNotify result = JSON.parseObject(JSON.toJSONString(aiRongYunModelEntity.getResult()), AiApplyHospitalSuccessNotify.class);

            mPatientNameTV.setText(CommonUtil.getShowText(result.getHisPatientName(), ""));
            mInHosCodeTV.setText(CommonUtil.getShowText(result.getPatInHosCode(), ""));
            mDiagnosisTV.setText(CommonUtil.getShowText(result.getDiagnosis(), ""));
            mDeptNameTV.setText(CommonUtil.getShowText(result.getHisDeptName(), ""));
            mWardNameTV.setText(CommonUtil.getShowText(result.getHisWardName(), ""));
            // The ward address view is filled from the department address field, hisDeptAddress.
            mWardAddressTV.setText(CommonUtil.getShowText(result.getHisDeptAddress(), ""));
            mInHospitalTimeTV.setText(CommonUtil.getShowText(result.getCompleteTime(), ""));
            // The admission notice HTML is set only on Android N (API 24) and above; older
            // versions leave this view unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHtmlTextView.setRichText(CommonUtil.getShowText(result.getAdmissionNotice(), ""));
            }
        } catch (Exception e) {
            // A parse failure is logged and the views are cleared so the recycled row shows no stale data.
            e.printStackTrace();
            mPatientNameTV.setText("");
            mInHosCodeTV.setText("");
            mDiagnosisTV.setText("");
            mDeptNameTV.setText("");
            mWardNameTV.setText("");
            mWardAddressTV.setText("");
            mInHospitalTimeTV.setText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHtmlTextView.setRichText("");
            }
        }
    }

}
