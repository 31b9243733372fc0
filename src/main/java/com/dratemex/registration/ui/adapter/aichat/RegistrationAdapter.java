/*
 * Binds the user's registrations in the AI chat to rows showing doctor, department, address and
 * appointment time, and lets an active one be cancelled. A cancel tap sends a cancel-appointment
 * intent with the record's identifiers through AiIntentRecognitionUtil. A successful response
 * passes the record id to the owner's callback, and a failure shows a toast.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.aichat.AiRegistrationEntity;
import com.dratemex.registration.entity.aichat.extraobj.CancelRegisterExtra;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.ui.adapter.aichat.provider.AiAppointmentCancelProvider;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.AiIntentRecognitionUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegistrationAdapter extends BaseQuickAdapter<AiRegistrationEntity, BaseViewHolder> {
    /**
     * Receives the record id of each successful cancel. It may be null, and then a success gives
     * no feedback.
     */
    AiAppointmentCancelProvider.CallBack callBack;

    public RegistrationAdapter(int layoutResId, @Nullable List<AiRegistrationEntity> data, AiAppointmentCancelProvider.CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiRegistrationEntity item) {
        AvatarImageView avatar = helper.findView(R.id.mAvatarIV);
        AppCompatTextView doctorName = helper.findView(R.id.mDoctorNameTV);
        AppCompatTextView deptName = helper.findView(R.id.mDeptNameTV);
        AppCompatTextView state = helper.findView(R.id.mStateTV);
        AppCompatTextView address = helper.findView(R.id.mAddressTV);
        AppCompatTextView appoientTime = helper.findView(R.id.mAppoientTimeTV);
        AppCompatTextView cancelRegistration = helper.findView(R.id.mCancelRegistrationTV);
        GlideUtil.loadDoctorAvatar(getContext(), item.getDocPic(), avatar);
        doctorName.setText(CommonUtil.getShowText(item.getDocName(), ""));
        deptName.setText(CommonUtil.getShowText(item.getDeptName(), ""));
        // StrUtil.format replaces the {} placeholder with the address, which follows a fixed
        // visit-location label.
        address.setText(StrUtil.format("就诊地点：{}", CommonUtil.getShowText(item.getDeptAddr(), "")));
        appoientTime.setText(CommonUtil.getShowText(item.getAppointTime(), ""));
        // Exactly one of these two views is visible. A cancelled item shows the state label and
        // hides the cancel button, and an active item does the reverse.
        state.setVisibility(item.isCancel() ? View.VISIBLE : View.GONE);
        cancelRegistration.setVisibility(item.isCancel() ? View.GONE : View.VISIBLE);
        // Taps within 2 seconds of the first are ignored, so a quick double tap sends one cancel
        // request, not two.
        RxView.clicks(cancelRegistration).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            CancelRegisterExtra extra = new CancelRegisterExtra();
            extra.setRecordId(item.getRecordId());
            extra.setIsCloudHealth(item.getIsCloudHealth());
            extra.setYyghCode(item.getYyghCode());
            extra.setAppointmentInfoId(item.getAppointmentInfoId());
            // The extra carries the record id, the cloud-health flag, the YyghCode and the
            // appointment info id. The intent code is taken from AiIntentEnum.CANCEL_APPOINT.
            AiIntentRecognitionUtil.startIntentRecognition(true, "", "", AiIntentEnum.CANCEL_APPOINT.getCode(), extra, new AiIntentRecognitionUtil.CallBack() {
                @Override
                public void success(IntentRecognitionResponse response) {
                    // A response that arrives but is not successful counts as a failed cancel and
                    // shows the plain failure toast. Errors reported through fail show the toast
                    // with their message appended.
                    if (response.isSuccess()) {
                        if (callBack != null) {
                            callBack.cancel(item.getRecordId());
                        }

                    } else {
                        ToastUtil.showCenterToast("取消失败");
                    }

                }

                @Override
                public void fail(String msg) {
                    ToastUtil.showCenterToast("取消失败：" + msg);
                }
            }, "");


        });


    }
}
