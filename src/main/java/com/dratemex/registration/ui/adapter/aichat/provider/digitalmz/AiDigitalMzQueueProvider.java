/*
 * Renders one chat item that shows a patient's outpatient appointment and queue status, and lets
 * the patient check in to the queue. convert turns the item's data into a SmartMedicalQueueModel
 * and hides all optional panels. It then switches on the triage state to show a check-in panel,
 * live queue numbers, or the patient's QR code card. Tapping check-in fetches the hospital config.
 * A distance-authentication flag of "1" goes straight to saveAppointmentTriage. Any other value,
 * or a config error, goes through triageIsNearHospital, which checks the device location before
 * calling saveAppointmentTriage. Both network paths share the loadingDialog field: showLoading
 * opens it before a request and dismissLoading closes it on each result.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.digitalmz;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.SmartMedicalQueueDetailModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.extraobj.PreConsultationExtra;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.entity.enums.TriageStateEnum;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;
import com.dratemex.registration.ui.dialog.LoadingDialog;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzTask;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 数字门诊
 * 排队信息
 */
public class AiDigitalMzQueueProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * Created lazily by the first showLoading call, using the activity that is current at that
     * moment, and reused by later calls.
     */
    protected LoadingDialog loadingDialog;


    @Override
    public int getItemViewType() {
        // Items whose type code equals DIGITAL_MZ_QUEUE are bound by this provider.
        return AiConversationItemEnum.DIGITAL_MZ_QUEUE.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_digital_mz_queue;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity aiConversationItemEntity) {

        // Views are looked up on every bind because the holder is recycled across conversation
        // items.
        AppCompatTextView mDescTV = (AppCompatTextView) baseViewHolder.findView(R.id.mDescTV);
        RTextView mProgressTV = (RTextView) baseViewHolder.findView(R.id.mProgressTV);

        AppCompatTextView mShowQrCodeTipTV = (AppCompatTextView) baseViewHolder.findView(R.id.mShowQrCodeTipTV);
        LinearLayout mShowQrCodeLayout = (LinearLayout) baseViewHolder.findView(R.id.mShowQrCodeLayout);
        AppCompatImageView mQrCodeIV = (AppCompatImageView) baseViewHolder.findView(R.id.mQrCodeIV);
        AppCompatTextView mQrNameCardTV = (AppCompatTextView) baseViewHolder.findView(R.id.mQrNameCardTV);

        LinearLayout mNoShowQrCodeLayout = (LinearLayout) baseViewHolder.findView(R.id.mNoShowQrCodeLayout);
        AvatarImageView mDoctorAvatarIV = (AvatarImageView) baseViewHolder.findView(R.id.mDoctorAvatarIV);
        AppCompatTextView mDoctorNameTV = (AppCompatTextView) baseViewHolder.findView(R.id.mDoctorNameTV);
        AppCompatTextView mDoctorLevelTV = (AppCompatTextView) baseViewHolder.findView(R.id.mDoctorLevelTV);
        LinearLayout mQueueLayout = (LinearLayout) baseViewHolder.findView(R.id.mQueueLayout);
        AppCompatTextView mYourNoTV = (AppCompatTextView) baseViewHolder.findView(R.id.mYourNoTV);
        AppCompatTextView mWaitNoTV = (AppCompatTextView) baseViewHolder.findView(R.id.mWaitNoTV);
        AppCompatTextView mWaitTimeTV = (AppCompatTextView) baseViewHolder.findView(R.id.mWaitTimeTV);
        AppCompatTextView mAppoientTimeTV = (AppCompatTextView) baseViewHolder.findView(R.id.mAppoientTimeTV);
        RTextView mDaoHangTV = (RTextView) baseViewHolder.findView(R.id.mDaoHangTV);
        RTextView mDeptAddressTV = (RTextView) baseViewHolder.findView(R.id.mDeptAddressTV);
        AppCompatTextView mSignTV = (AppCompatTextView) baseViewHolder.findView(R.id.mSignTV);
        AppCompatTextView mTipTV = (AppCompatTextView) baseViewHolder.findView(R.id.mTipTV);
        LinearLayout mPreConsultationLayout = (LinearLayout) baseViewHolder.findView(R.id.mPreConsultationLayout);
        AppCompatTextView mChatRightNowTV = (AppCompatTextView) baseViewHolder.findView(R.id.mChatRightNowTV);

        try {

            // Serialising getData() to JSON and parsing it back converts whatever object the item
            // holds into the model. If this throws, the catch at the end skips the rest, so the
            // recycled holder keeps the views of its previous item.
            SmartMedicalQueueModel smartMedicalQueueModel = JSON.parseObject(JSON.toJSONString(aiConversationItemEntity.getData()), SmartMedicalQueueModel.class);
            GlideUtil.loadDoctorAvatar(getContext(), smartMedicalQueueModel.getDocPic(), mDoctorAvatarIV);

            // If this lookup yields null, the switch below throws a NullPointerException, and the
            // catch swallows it.
            TriageStateEnum triageStateEnum = TriageStateEnum.getFilterByCode(smartMedicalQueueModel.getTriageState());

            // Every optional panel is hidden first so that each case shows only the panels it
            // needs. Otherwise a recycled row could keep panels left visible by another state.
            mShowQrCodeTipTV.setVisibility(View.GONE);
            mShowQrCodeLayout.setVisibility(View.GONE);

            mNoShowQrCodeLayout.setVisibility(View.GONE);
            mQueueLayout.setVisibility(View.GONE);
            mSignTV.setVisibility(View.GONE);
            mTipTV.setVisibility(View.GONE);
            mDaoHangTV.setVisibility(View.GONE);
            mPreConsultationLayout.setVisibility(View.GONE);

            mDoctorNameTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDoctorName(), ""));
            mDoctorLevelTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDeptName(), ""));
            mAppoientTimeTV.setText(StrUtil.format("预约时间：{}",
                    CommonUtil.getShowText(smartMedicalQueueModel.getAppointmentTime(), "")));

            // tipStr is the default waiting message. tipRestoreStr is a "revisit" prefix that
            // stays empty unless the queue is a revisit queue, and it is prepended to each
            // description below.
            String tipStr = "请您立即前往诊室外候诊";
            String tipRestoreStr = "";
            if (smartMedicalQueueModel.isRevisitQueue()) {
                tipRestoreStr = "【回诊】";
            }

            // TO_TRIAGE and OF_OVER show the check-in button. IN_QUEUE shows either the QR card or
            // the queue numbers. DEFAULT, NEVER and FINISH always show the QR card.
            switch (triageStateEnum) {
                case TO_TRIAGE:
                case OF_OVER:
                    mNoShowQrCodeLayout.setVisibility(View.VISIBLE);
                    mSignTV.setVisibility(View.VISIBLE);
                    // Only OF_OVER (missed the call) gets the "re-queue" label; TO_TRIAGE gets the
                    // plain check-in label.
                    mSignTV.setText(triageStateEnum == TriageStateEnum.OF_OVER ? "已过号,重新排队" : "签到排队");
                    // The config decides whether the location check runs. A flag of "1" calls
                    // saveAppointmentTriage directly. Any other value, a null config, or a failed
                    // config request sends the user through triageIsNearHospital.
                    mSignTV.setOnClickListener(view -> {
                        DigitalMzUtil.getHospitalConfig(smartMedicalQueueModel.getHospitalCode(), new CommonUtil.CallBack<HospitalConfigModel>() {
                            @Override
                            public void success(HospitalConfigModel hospitalConfigModel) {
                                if (hospitalConfigModel != null && "1".equals(hospitalConfigModel.getDistanceAuthentication())) {
                                    saveAppointmentTriage(smartMedicalQueueModel);
                                } else {
                                    triageIsNearHospital(smartMedicalQueueModel);
                                }
                            }

                            @Override
                            public void error(String msg) {
                                triageIsNearHospital(smartMedicalQueueModel);
                            }
                        });
                    });
                    mProgressTV.setText("候诊排队");
                    mProgressTV.setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.icon_ai_digital_mz_progress_queue));
                    mDeptAddressTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDeptAddr(), ""));

                    // Example: a revisit queue in OF_OVER gives "【回诊】您已过号，如需就诊请再次排队". A
                    // non-revisit TO_TRIAGE row with doctor name X gives "您预约今天X医生的门诊，请及时签到排队".
                    mDescTV.setText(StrUtil.format("{}{}",
                            !smartMedicalQueueModel.isRevisitQueue() ? "" : tipRestoreStr,
                            triageStateEnum == TriageStateEnum.OF_OVER ? "您已过号，如需就诊请再次排队" :
                                    StrUtil.format("您预约今天{}医生的门诊，请及时签到排队",
                                            CommonUtil.getShowText(smartMedicalQueueModel.getDoctorName(), ""))));
                    break;
                case IN_QUEUE:
                    // The pre-consultation entry is shown only when the model's pre-consultation
                    // flag is set.
                    mPreConsultationLayout.setVisibility(smartMedicalQueueModel.isPreConsultationFlag() ? View.VISIBLE : View.GONE);
                    // throttleFirst passes the first tap and drops further taps for two seconds,
                    // so a double tap sends one request.
                    RxView.clicks(mChatRightNowTV).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                        PreConsultationExtra item = new PreConsultationExtra();
                        item.setRegisterId(smartMedicalQueueModel.getHisRegisterId());
                        item.setDeptId(smartMedicalQueueModel.getDeptId());
                        item.setDeptName(smartMedicalQueueModel.getDeptName());
                        item.setDoctorId(smartMedicalQueueModel.getDoctorId());
                        item.setDoctorName(smartMedicalQueueModel.getDoctorName());
                        // The extra is stored under a key suffixed with the current patient id.
                        // The event then posts the text "开始预问诊" with the PRE_CONSULTATION intent
                        // code.
                        Hawk.put("AI_PRE_CONSULTATION_EXTRA" + ConfigUtil.getInstance().getPatientId(), item);
                        EventBus.getDefault().post(new AiHomeSendMsgEvent("开始预问诊", AiIntentEnum.PRE_CONSULTATION.getCode(), true));
                    });
                    // When there is no detail, or the current order number converts to 0, the row
                    // is treated as waiting to arrive and shows the QR card. Otherwise it shows
                    // the queue numbers.
                    SmartMedicalQueueDetailModel revisitInfo = smartMedicalQueueModel.getQueueDetail();
                    //暂无排队信息则处理为待到院,否则处理为排队信息
                    if (revisitInfo == null || CommonUtil.strToInt(revisitInfo.getCurrentOrderNumber()) == 0) {
                        mShowQrCodeLayout.setVisibility(View.VISIBLE);
                        mShowQrCodeTipTV.setVisibility(View.VISIBLE);
                        mProgressTV.setText("电子就诊卡");
                        if (revisitInfo != null) {
                            // A call status of "1" means the doctor has called the patient. In
                            // both messages the room name is used when it is non-empty, otherwise
                            // the generic word "诊室".
                            if ("1".equals(revisitInfo.getCallStatus())) {
                                mDescTV.setText(StrUtil.format("{}{}",
                                        !smartMedicalQueueModel.isRevisitQueue() ? "" : tipRestoreStr,
                                        StrUtil.format("医生已叫号，请立即进入{}就诊",
                                                !StrUtil.isEmpty(CommonUtil.getShowText(revisitInfo.getRoomName(), "")) ?
                                                        CommonUtil.getShowText(revisitInfo.getRoomName(), "") : "诊室")));
                            } else {
                                mDescTV.setText(StrUtil.format("{}{}",
                                        !smartMedicalQueueModel.isRevisitQueue() ? "" : tipRestoreStr,
                                        StrUtil.format("请您立即前往{}外候诊",
                                                !StrUtil.isEmpty(CommonUtil.getShowText(revisitInfo.getRoomName(), "")) ?
                                                        CommonUtil.getShowText(revisitInfo.getRoomName(), "") : "诊室")));
                            }
                        } else {
                            // Without any queue detail, the default tipStr is shown, with the
                            // revisit prefix when applicable.
                            mDescTV.setText(StrUtil.format("{}{}",
                                    smartMedicalQueueModel.isRevisitQueue() ? tipRestoreStr : "",
                                    tipStr
                            ));
                        }
                        mProgressTV.setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.icon_ai_digital_mz_progress_showqrcode));
                        PatientQrCodeModel patientQrCodeModel = ConfigUtil.getInstance().getPatientQrCodeModel();
                        // The QR image is drawn at 400×400 from the stored patient QR content. A
                        // null QR model would throw here, and the outer catch would swallow the
                        // error.
                        mQrCodeIV.setImageBitmap(CodeUtils.createImage(patientQrCodeModel.getContent(), 400, 400, null));
                        mQrNameCardTV.setText(StrUtil.format("{}  {}", patientQrCodeModel.getPatientName(), patientQrCodeModel.getShowCardNumber()));
                    } else {
                        // This branch runs only when revisitInfo is non-null and its current order
                        // number is non-zero, so the dereferences below cannot hit a null detail.
                        mNoShowQrCodeLayout.setVisibility(View.VISIBLE);
                        mProgressTV.setText("候诊排队");
                        mProgressTV.setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.icon_ai_digital_mz_progress_queue));
                        mQueueLayout.setVisibility(revisitInfo == null ? View.GONE : View.VISIBLE);
                        mDeptAddressTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDeptAddr(), ""));

                        mTipTV.setVisibility(View.VISIBLE);
                        mQueueLayout.setVisibility(View.VISIBLE);
                        // The three fields show the patient's own number, the count still ahead,
                        // and the wait time. The wait time defaults to "0" when missing, e.g.
                        // "0分钟".
                        mYourNoTV.setText(CommonUtil.getShowText(revisitInfo.getQueueNumber(), ""));
                        mWaitNoTV.setText(CommonUtil.getShowText(revisitInfo.getCurrentOrderNumber(), ""));
                        mWaitTimeTV.setText(StrUtil.format("{}分钟", CommonUtil.getShowText(revisitInfo.getWaitTime(), "0")));


                        // Example: a current order of "3" and a wait time of "15" give
                        // "已为您报到成功，等待3人预计15分钟，请关注下方队列变化".
                        mDescTV.setText(StrUtil.format("{}{}",
                                !smartMedicalQueueModel.isRevisitQueue() ? "" : tipRestoreStr,
                                StrUtil.format("已为您报到成功，等待{}人预计{}分钟，请关注下方队列变化",
                                        CommonUtil.getShowText(revisitInfo.getCurrentOrderNumber(), "0"),
                                        CommonUtil.getShowText(revisitInfo.getWaitTime(), "0"))));
                        // A non-empty room name replaces the address set above with a bracketed
                        // prefix. For example, room "R1" and address "A" give "[R1] A".
                        if (StrUtil.isNotEmpty(revisitInfo.getRoomName())) {
                            mDeptAddressTV.setText(StrUtil.format("[{}] {}",
                                    CommonUtil.getShowText(revisitInfo.getRoomName(), ""),
                                    CommonUtil.getShowText(smartMedicalQueueModel.getDeptAddr(), "")));
                        }
                    }
                    break;
                case DEFAULT:
                case NEVER:
                case FINISH:
                    // DEFAULT shows the default tipStr. NEVER and FINISH show the "doctor has
                    // called" message naming the department rather than a room.
                    mShowQrCodeLayout.setVisibility(View.VISIBLE);
                    mShowQrCodeTipTV.setVisibility(View.VISIBLE);
                    mProgressTV.setText("电子就诊卡");
                    mDescTV.setText(StrUtil.format("{}{}",
                            !smartMedicalQueueModel.isRevisitQueue() ? "" : tipRestoreStr,
                            triageStateEnum != TriageStateEnum.DEFAULT ?
                                    StrUtil.format("医生已叫号，请立即进入{}就诊",
                                            CommonUtil.getShowText(smartMedicalQueueModel.getDeptName(), "")) : tipStr
                    ));

                    mProgressTV.setIconNormal(ContextCompat.getDrawable(getContext(), R.drawable.icon_ai_digital_mz_progress_showqrcode));
                    PatientQrCodeModel patientQrCodeModel = ConfigUtil.getInstance().getPatientQrCodeModel();
                    mQrCodeIV.setImageBitmap(CodeUtils.createImage(patientQrCodeModel.getContent(), 400, 400, null));
                    mQrNameCardTV.setText(StrUtil.format("{}  {}", patientQrCodeModel.getPatientName(), patientQrCodeModel.getShowCardNumber()));

                    break;
            }

        } catch (Exception e) {
            // Any binding failure is only printed, so a row can be left partly bound.
            e.printStackTrace();

        }
    }

    /**
     * Shows the loading dialog, then requests the device location through the current activity.
     * The location read from ConfigUtil is passed to DigitalMzUtil.triageIsNearHospital. Only an
     * explicit FALSE result blocks check-in. TRUE and a null result both proceed to
     * saveAppointmentTriage, because Boolean.FALSE.equals(null) is false.
     */
    final void triageIsNearHospital(SmartMedicalQueueModel smartMedicalQueueModel) {

        showLoading("请稍后...");
        CommonUtil.getLocationInfo(ActivityUtil.getInstance().getCurrentActivty(), new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity data) {

                // The callback's data argument is not used; the location is read back from
                // ConfigUtil. A null value there is treated as a location failure.
                LocationEntity locationEntity = ConfigUtil.getInstance().getCurrentLocationInfo();
                if (locationEntity == null) {
                    dismissLoading();
                    ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "获取地理位置失败，请确保已授权获取您的位置");
                    return;

                }
                DigitalMzUtil.triageIsNearHospital(smartMedicalQueueModel.getHospitalCode(), smartMedicalQueueModel.getHospitalAreaId(), locationEntity, new CommonUtil.CallBack<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (Boolean.FALSE.equals(data)) {
                            dismissLoading();

                            ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "您不在医院附近，请到医院后再进行分诊");
                        } else {
                            // The loading dialog is left open here; saveAppointmentTriage closes
                            // it when the request finishes.
                            saveAppointmentTriage(smartMedicalQueueModel);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // A failed distance check is reported to the user the same way as being
                        // too far from the hospital.
                        dismissLoading();
                        ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "您不在医院附近，请到医院后再进行分诊");


                    }
                });


            }

            @Override
            public void error(String msg) {
                // A location request error shows the same message as a missing stored location.
                dismissLoading();
                ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "获取地理位置失败，请确保已授权获取您的位置");

            }
        }, true, null);
    }

    /**
     * Builds the triage request from the queue model plus the logged-in user id, with the revisit
     * flag always false. On success it closes the dialog, starts the DigitalMzTask singleton and
     * shows a success toast. On failure it closes the dialog and shows the server's message.
     */
    final void saveAppointmentTriage(SmartMedicalQueueModel smartMedicalQueueModel) {
        // When called from triageIsNearHospital, the dialog is already showing, so this call
        // returns without changing the dialog.
        showLoading("请稍后...");

        GetSmartMedicalScheduleParam param = new GetSmartMedicalScheduleParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(smartMedicalQueueModel.getHospitalCode());
        param.setPatientId(smartMedicalQueueModel.getPatientId());
        param.setDeptId(smartMedicalQueueModel.getDeptId());
        param.setDoctorId(smartMedicalQueueModel.getDoctorId());
        param.setAppointmentInfoId(smartMedicalQueueModel.getAppointmentInfoId());
        param.setHisRegisterId(smartMedicalQueueModel.getHisRegisterId());
        param.setAppointFlag(smartMedicalQueueModel.getAppointFlag());
        param.setRevisitFlag(false);

        ApiRetrofit.getInstance().getDigitalMzService().saveAppointmentTriage(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String data) {
                        dismissLoading();
                        //排队成功 启动轮询任务
                        DigitalMzTask.getInstance().start();
                        ToastUtil.showCenterToast("排队成功");
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        // The message passed to failure is shown to the user unchanged.
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 显示提框
     */
    protected void showLoading(String message) {
        try {
            // Posting to the UI thread lets this be called from network or location callbacks,
            // because Android dialogs must be created and shown on the main thread.
            ActivityUtil.getInstance().getCurrentActivty().runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(ActivityUtil.getInstance().getCurrentActivty());
                }
                // A dialog that is already showing is left as is. Its message is not updated, and
                // no second dialog is opened.
                if (loadingDialog.isShowing()) {
                    return;
                }
                // The message is set only on the path that shows the dialog.
                loadingDialog.setMessage(message);
                loadingDialog.show();


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭提示框
     */
    protected void dismissLoading() {
        try {
            // isShowing is checked on the calling thread before the dismiss is posted to the UI
            // thread. A dialog that has not been shown yet (for example, one whose show is still
            // queued) is therefore not dismissed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                ActivityUtil.getInstance().getCurrentActivty().runOnUiThread(() -> {
                    loadingDialog.dismiss();
                });
            }
        } catch (Exception e) {
            // Failures are logged with the exception message rather than rethrown, so callers
            // continue even if the dialog could not be closed.
            LogUtil.error("dismissLoading----------失败" + e.getMessage());
            e.printStackTrace();
        }

    }
}
