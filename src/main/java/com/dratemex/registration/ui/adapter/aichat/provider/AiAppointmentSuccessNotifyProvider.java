/*
 * Renders an appointment confirmation card with department, doctor, time and a cancel button, and
 * carries out the cancellation. The item's data is a wrapper AiRongYunModelEntity, and its result
 * is parsed into an AiRegistrationEntity. Tapping cancel sends a CANCEL_APPOINT request through
 * AiIntentRecognitionUtil with the record's identifiers. On a successful response the same entity
 * is flagged cancelled and stored back in the wrapper and the item. The row is then rebound
 * through the adapter and the conversation is saved, so the cancelled state is kept.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRegistrationEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.extraobj.CancelRegisterExtra;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.AiIntentRecognitionUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AiAppointmentSuccessNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.APPOINTMENT_SUCCESS_NOTIFY.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mDeptNameTV = helper.findView(R.id.mDeptNameTV);
        AppCompatTextView mDeptAddressTV = helper.findView(R.id.mDeptAddressTV);
        AvatarImageView mAvatarIV = helper.findView(R.id.mAvatarIV);
        AppCompatTextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        AppCompatTextView mDoctorLevelTV = helper.findView(R.id.mDoctorLevelTV);
        AppCompatTextView mStateTV = helper.findView(R.id.mStateTV);
        AppCompatTextView mAppoientTimeTV = helper.findView(R.id.mAppoientTimeTV);
        AppCompatTextView mCancelRegistrationTV = helper.findView(R.id.mCancelRegistrationTV);

        // A parse or binding error is caught and printed, and the texts and the cancel button are
        // cleared.
        try {
            // Two JSON round trips are needed: the first types the wrapper, and the second types
            // its result, which is still untyped after the first parse.
            AiRongYunModelEntity rongYunModelEntity = JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class);
            AiRegistrationEntity notify = JSON.parseObject(JSON.toJSONString(rongYunModelEntity.getResult()), AiRegistrationEntity.class);
            mDeptNameTV.setText(CommonUtil.getShowText(notify.getDeptName(), ""));
            // StrUtil.format replaces the {} placeholder with the address text returned by
            // getShowText.
            mDeptAddressTV.setText(StrUtil.format("就诊地点：{}", CommonUtil.getShowText(notify.getDeptAddr(), "")));
            GlideUtil.loadDoctorAvatar(getContext(), notify.getDocPic(), mAvatarIV);
            mDoctorNameTV.setText(CommonUtil.getShowText(notify.getDocName(), ""));
            mDoctorLevelTV.setText(CommonUtil.getShowText(notify.getDocTitle(), ""));
            // These two lines are complementary: a cancelled record shows the status label and
            // hides the cancel button, and an active record does the reverse.
            mStateTV.setVisibility(notify.isCancel() ? View.VISIBLE : View.GONE);
            mCancelRegistrationTV.setVisibility(notify.isCancel() ? View.GONE : View.VISIBLE);
            mAppoientTimeTV.setText(CommonUtil.getShowText(notify.getAppointTime(), ""));
            // throttleFirst passes only the first tap in any two-second window, so a double tap
            // sends one cancel request.
            RxView.clicks(mCancelRegistrationTV).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object obj) throws Exception {
                    // The four identifiers are copied from the parsed record into the extra object
                    // that goes with the request.
                    CancelRegisterExtra extraObj = new CancelRegisterExtra();
                    extraObj.setRecordId(notify.getRecordId());
                    extraObj.setIsCloudHealth(notify.getIsCloudHealth());
                    extraObj.setYyghCode(notify.getYyghCode());
                    extraObj.setAppointmentInfoId(notify.getAppointmentInfoId());
                    // The request is sent with the CANCEL_APPOINT code, and its outcome arrives in
                    // the callback below.
                    AiIntentRecognitionUtil.startIntentRecognition(true, "", "", AiIntentEnum.CANCEL_APPOINT.getCode(),
                            extraObj, new AiIntentRecognitionUtil.CallBack() {
                                @Override
                                public void success(IntentRecognitionResponse result) {
                                    // A response can arrive and still report failure; only
                                    // isSuccess changes the record, and otherwise a centred toast
                                    // is shown.
                                    if (result.isSuccess()) {
                                        // The position is looked up when the response arrives, so
                                        // it matches the list at that time rather than when the
                                        // row was bound.
                                        int positionInList = getAdapter().getItemPosition(item);
                                        // Setting notify back as the wrapper's result keeps the
                                        // stored shape, so a later rebind goes through the same
                                        // two-step parse, sees isCancel true and hides the cancel
                                        // button.
                                        notify.setCancel(true);
                                        rongYunModelEntity.setResult(notify);
                                        item.setData(rongYunModelEntity);
                                        getAdapter().setData(positionInList, item);
                                        ((AiConversationAdapter) getAdapter()).saveConversationList();
                                    } else {
                                        ToastUtil.showCenterToast("取消失败");
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    // A transport or handling failure shows the toast with the
                                    // returned message appended.
                                    ToastUtil.showCenterToast("取消失败：" + msg);
                                }
                            }, "");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            mDeptNameTV.setText("");
            mDeptAddressTV.setText("");
            mDoctorNameTV.setText("");
            mDoctorLevelTV.setText("");
            mAppoientTimeTV.setText("");
            // Hiding the button means no cancel request can start for a record that failed to
            // parse.
            mCancelRegistrationTV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_appointment_success;
    }
}
