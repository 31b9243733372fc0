/*
 * Renders the bed-allocation success card in the AI chat list. The item data is unwrapped into
 * AiRongYunModelEntity and then its result into InHospitalBedSettingNotify; the allocation message
 * fills the description and the admission guide fills the HTML view.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.os.Build;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalBedSettingNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.widget.HtmlTextView;
import com.dratemex.registration.utils.CommonUtil;

/**
 * 床位配置成功
 */
public class AiInHospitalBedSettingSuccessProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        // Items with this code use this provider. The check-progress provider inflates the same
        // layout id under its own code.
        return AiConversationItemEnum.IN_HOSPITAL_BED_SETTING_SUCCESS.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_bed_setting_success;
    }


    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        HtmlTextView mHtmlTextView = helper.findView(R.id.mHtmlTextView);
        try {
            // A null payload at either level, or a shape mismatch, throws into the catch, which
            // blanks both views.
            AiRongYunModelEntity aiRongYunModelEntity = JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class);
            InHospitalBedSettingNotify result = JSON.parseObject(JSON.toJSONString(aiRongYunModelEntity.getResult()), InHospitalBedSettingNotify.class);
            mDescTV.setText(CommonUtil.getShowText(result.getAllocateBedMsg(), ""));
            // The guide HTML is set only on Android N (API 24) and newer; older versions leave the
            // HTML view unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHtmlTextView.setRichText(CommonUtil.getShowText(result.getAdmissionGuide(), ""));
            }
        } catch (Exception e) {
            // A failure is logged and earlier-bound text in a recycled row is cleared.
            e.printStackTrace();
            mDescTV.setText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHtmlTextView.setRichText("");
            }
        }
    }

}
