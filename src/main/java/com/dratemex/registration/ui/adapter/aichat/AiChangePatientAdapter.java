/*
 * Shows the user's patients in the AI chat as tappable names, and turns any entry with an empty
 * name into an "add patient" link. Tapping a patient other than the current one saves it as the
 * current patient through ConfigUtil, then posts a ChangeHospitalEvent. Clicks on both kinds of
 * row are throttled to one per second.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.entity.aichat.AiChangePatientEntity;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiChangePatientAdapter extends BaseQuickAdapter<AiChangePatientEntity.PatientInfo, BaseViewHolder> {


    public AiChangePatientAdapter(int layoutResId, @Nullable List<AiChangePatientEntity.PatientInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiChangePatientEntity.PatientInfo item) {
        // 就诊人
        RTextView mPatientNameTV = helper.findView(R.id.mPatientNameTV);
        // 去添加
        LinearLayout mAddUserPatientLayout = helper.findView(R.id.mAddUserPatientLayout);

        // An entry with a null or empty name is treated as the add-patient placeholder rather than
        // a real patient.
        if (StrUtil.isEmpty(item.getPatientName())) {
            mPatientNameTV.setVisibility(View.GONE);
            mAddUserPatientLayout.setVisibility(View.VISIBLE);
            // 点击添加就诊人
            RxView.clicks(mAddUserPatientLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                // Opens the add-patient web page through DigitalMzUtil, without a hospital
                // context.
                DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
            });
        } else {
            mPatientNameTV.setVisibility(View.VISIBLE);
            mAddUserPatientLayout.setVisibility(View.GONE);

            mPatientNameTV.setText(CommonUtil.getShowText(item.getPatientName(), ""));

            // 点击就诊人 切换当前就诊人信息
            RxView.clicks(mPatientNameTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                // 无需重复选择当前就诊人
                if (ConfigUtil.getInstance().getPatientId().equals(item.getPatientId())) {
                    // Tapping the patient who is already current does nothing: nothing is saved
                    // and no event is posted.
                    return;
                }

                // 切换当前就诊人
                UserPatientInfoModel userPatientInfoModel = new UserPatientInfoModel();
                // Only the id, name, card number, encrypted card number and HIS card code (taken
                // from blcard) are copied; all other fields of the new model stay unset.
                userPatientInfoModel.setPatientId(item.getPatientId());
                userPatientInfoModel.setPatientName(item.getPatientName());
                userPatientInfoModel.setCardNo(item.getCardNo());
                userPatientInfoModel.setEncryptBlCard(item.getEncryptCardNo());
                userPatientInfoModel.setHisCardCode(item.getBlcard());
                ConfigUtil.getInstance().savePatientInfo(userPatientInfoModel);

                // The event is posted only after the patient has been saved, so subscribers that
                // read ConfigUtil see the new patient.
                EventBus.getDefault().post(new ChangeHospitalEvent(false, true, true));
            });
        }
    }
}
