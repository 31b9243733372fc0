/*
 * Drives the AI chat list: each row is an AiConversationItemEntity whose item type code picks one
 * of the item providers registered in the constructor to draw it. Intent-recognition replies,
 * streamed model text, push notifications and outpatient or inpatient status updates each come in
 * through a public method. That method either fills the trailing LOADING row left by sendUserMsg
 * or appends new rows, and often starts text-to-speech whose completion callback clears the row's
 * playing flag on the UI thread. Cards are never removed: they are retyped to DEFAULT, and
 * initFirst drops DEFAULT and LOADING rows when the list saved by saveConversationList is loaded
 * back.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.api.model.response.IntentModelResult;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.ReportInterpretationRecordDTO;
import com.dratemex.registration.entity.aichat.AiAppointmentEntity;
import com.dratemex.registration.entity.aichat.AiChangePatientEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiDepositBalanceEntity;
import com.dratemex.registration.entity.aichat.AiFeeDetailEntity;
import com.dratemex.registration.entity.aichat.AiH5Entity;
import com.dratemex.registration.entity.aichat.AiHospitalDeptDoctorEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalInspectEntity;
import com.dratemex.registration.entity.aichat.AiInquiryEntity;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.aichat.AiRegistrationEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.CancelConsultEntity;
import com.dratemex.registration.entity.aichat.FollowVisitEntity;
import com.dratemex.registration.entity.aichat.PreConsultationAnswerEntity;
import com.dratemex.registration.entity.aichat.PrivateDoctorAnswerEntity;
import com.dratemex.registration.entity.aichat.notifyresult.CheckSuggestNotify;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationRemindNotify;
import com.dratemex.registration.entity.enums.AiConversationEventEnum;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiInquiryEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.entity.enums.AiRegisterTypeEnum;
import com.dratemex.registration.entity.enums.AiRequestTypeEnum;
import com.dratemex.registration.entity.event.AiAsyncMsgEvent;
import com.dratemex.registration.ui.adapter.aichat.provider.AiAliMiniProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiAppointmentCancelProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiAppointmentProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiAppointmentSuccessNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiChangePatientProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiCheckSuggestProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiChooseDoctorNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiDefaultProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiDepositBalanceProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiFeeDetailProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiFirstProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiFollowUpVisitProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiH5NotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiH5Provider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiHospitalDeptDoctorIntroduceProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiInquiryListProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiLoadingProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiNormalServiceNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiOnlineInterviewTipProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiPrivateDoctorProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiReceiveConsultNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiReportInterpretationProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiReportTextProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiReviewTipNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiRichTextNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiSelectIntentProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiSelectOtherHospitalProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiSystemTextProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiUserImageProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiUserTextProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiVoiceServiceNotifyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.AiWechatMiniProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.digitalmz.AiDigitalMzInspectProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.digitalmz.AiDigitalMzPayProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.digitalmz.AiDigitalMzPaySuccessProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.digitalmz.AiDigitalMzPrescriptionProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.digitalmz.AiDigitalMzQueueProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalApplyProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalApplySuccessProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalBedSettingSuccessProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalEmptyStomachRemindProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalMedicationRemindProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalOperationProgressProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalOperationRemindProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiInHospitalPostOperationProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.inhospital.AiOutHospitalProvider;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzTask;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.TextToSpeechQueueUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows change in place through setData, which swaps the element at an index, or are appended
 * through addData. That is why the forEach scans below can retype rows while walking the live
 * list. Speech-completion callbacks and the inspect-intention callback switch to the UI thread
 * before touching rows; the other methods change rows on whatever thread calls them.
 */
public class AiConversationAdapter extends BaseProviderMultiAdapter<AiConversationItemEntity> {

    /**
     * Used only by step_Dialog, to inflate the dislike-reason layout and to build the AlertDialog,
     * so it has to be a context that can show a dialog.
     */
    private final Context context;



    /**
     * Registers one provider per row kind. The code returned by getItemType selects among them, so
     * any new AiConversationItemEnum value that rows can carry needs a provider added here before
     * such a row can be drawn.
     */
    public AiConversationAdapter(Context context) {
        addItemProvider(new AiDefaultProvider());
        addItemProvider(new AiLoadingProvider());
        addItemProvider(new AiFirstProvider());
        addItemProvider(new AiUserTextProvider());
        addItemProvider(new AiSystemTextProvider(context));
        addItemProvider(new AiPrivateDoctorProvider(context));
        addItemProvider(new AiOnlineInterviewTipProvider());
        addItemProvider(new AiReceiveConsultNotifyProvider());
        addItemProvider(new AiAppointmentProvider());
        addItemProvider(new AiAppointmentSuccessNotifyProvider());
        addItemProvider(new AiAppointmentCancelProvider());
        addItemProvider(new AiH5Provider());
        addItemProvider(new AiWechatMiniProvider());
        addItemProvider(new AiAliMiniProvider());
        addItemProvider(new AiSelectIntentProvider());
        addItemProvider(new AiReviewTipNotifyProvider(context));
        addItemProvider(new AiFollowUpVisitProvider(context));
        addItemProvider(new AiNormalServiceNotifyProvider(context));
        addItemProvider(new AiVoiceServiceNotifyProvider(context));
        addItemProvider(new AiRichTextNotifyProvider());
        addItemProvider(new AiH5NotifyProvider());
        addItemProvider(new AiCheckSuggestProvider(context));
        addItemProvider(new AiReportInterpretationProvider(context));
        addItemProvider(new AiReportTextProvider(context));
        addItemProvider(new AiUserImageProvider(context));
        addItemProvider(new AiSelectOtherHospitalProvider());
        addItemProvider(new AiInquiryListProvider());
        addItemProvider(new AiChangePatientProvider());
        addItemProvider(new AiChooseDoctorNotifyProvider());
        addItemProvider(new AiHospitalDeptDoctorIntroduceProvider());
        //数字门诊流程
        addItemProvider(new AiDigitalMzQueueProvider());
        addItemProvider(new AiDigitalMzPayProvider());
        addItemProvider(new AiDigitalMzPaySuccessProvider());
        addItemProvider(new AiDigitalMzInspectProvider());
        addItemProvider(new AiDigitalMzPrescriptionProvider());
        //数字住院流程
        addItemProvider(new AiInHospitalApplyProvider());
        addItemProvider(new AiInHospitalApplySuccessProvider());
        addItemProvider(new AiInHospitalBedSettingSuccessProvider());
        addItemProvider(new AiInHospitalEmptyStomachRemindProvider());
        addItemProvider(new AiInHospitalMedicationRemindProvider());
        addItemProvider(new AiInHospitalOperationRemindProvider());
        addItemProvider(new AiInHospitalOperationProgressProvider());
        addItemProvider(new AiInHospitalPostOperationProvider());
        addItemProvider(new AiOutHospitalProvider());
        addItemProvider(new AiDepositBalanceProvider());
        addItemProvider(new AiFeeDetailProvider());
        this.context = context;
    }

    @Override
    protected int getItemType(List<? extends AiConversationItemEntity> list, int i) {
        // Stored rows keep a raw int type. A code the enum does not know (for example a type saved
        // by older data) maps to null and falls back to DEFAULT, so the lookup always lands on a
        // registered provider instead of failing for an unknown type.
        AiConversationItemEnum typeEnum = AiConversationItemEnum.getFilterByType(list.get(i).getItemType());
        return (typeEnum == null ? AiConversationItemEnum.DEFAULT : typeEnum).getCode();
    }

    @Override
    public void addData(AiConversationItemEntity data) {
        // Appends the row and notifies its insertion. Every addData call in this class goes
        // through this override.
        super.addData(data);
        // Row 0 is rebound after every append, whatever kind of row was added.
        notifyItemChanged(0);
    }

    /**
     * Restores the saved conversation at start-up, seeding a single FIRST row when nothing was
     * saved. Then it prunes rows that must not survive a restart and writes the pruned list
     * straight back. Example: saved [FIRST, USER_TEXT, DEFAULT, LOADING] becomes [FIRST,
     * USER_TEXT], both on screen and in storage.
     */
    public void initFirst() {
        // The empty string is the storage key; saveConversationList writes under the same key, so
        // the two must stay in step.
        List<AiConversationItemEntity> list = ConfigUtil.getInstance().getConversationList("");
        if (CollUtil.isEmpty(list)) {
            list.add(new AiConversationItemEntity(AiConversationItemEnum.FIRST.getCode()));
        }
        List<AiConversationItemEntity> aiConversationItemEntities = new ArrayList<>();
        for (AiConversationItemEntity entity : list) {
            // No speech from an earlier session is still running, so every restored row starts as
            // not playing; otherwise its play indicator would stay on with nothing to clear it.
            entity.setPlaying(false);
            // DEFAULT rows are cards hidden by the update methods, and LOADING rows belong to
            // requests that can no longer be answered. Both are dropped here, so hidden cards
            // disappear for good on the next start.
            if (entity.getItemType() != AiConversationItemEnum.DEFAULT.getCode()
                    && entity.getItemType() != AiConversationItemEnum.LOADING.getCode()) {
                aiConversationItemEntities.add(entity);
            }
        }
        setList(aiConversationItemEntities);
        // Persists the pruned list right away, so stale DEFAULT and LOADING rows are not carried
        // into later saves.
        saveConversationList();
    }

    /**
     * Entry point for an intent-recognition reply. It branches first on the request type (API, H5,
     * WECHAT_MINI, ALI_MINI, MODEL) and then, for API and MODEL, on the recognised intent. Intents
     * not listed under a branch fall out of the inner switch and add nothing to the list. Most
     * branches hand a typed entity to a send* method that turns the trailing LOADING row into the
     * reply.
     */
    public void handlerMsg(IntentRecognitionResponse response) {
        // Only a "blocking" reply raises the scroll-to-bottom flag here; the streamed MODEL
        // replies reach receiveMsg without setting it.
        String responseMode = response.getResponseMode();
        if ("blocking".equals(responseMode)) {
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        }
        AiRequestTypeEnum type = AiRequestTypeEnum.getType(response.getRequestType());
        AiIntentEnum intentEnum = AiIntentEnum.getIntent(response.getModelType());
        // Each API case re-serialises response.getResult() to a JSON string and parses it back,
        // which converts whatever untyped result object fastjson produced into the entity class
        // that case needs.
        switch (type) {
            case API:
                switch (intentEnum) {
                    case INSERT_CONSULT:
                        CancelConsultEntity cancelConsultEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), CancelConsultEntity.class);
                        // The flag is forced to false before the INSERT_CONSULT_TIP row is built
                        // from this entity, whatever value the result carried.
                        cancelConsultEntity.setCancel(false);
                        sendOnlineInterviewSuccess(cancelConsultEntity, response.getMessageId());
                        break;
                    case PRIVATE_DOCTOR:
                        PrivateDoctorAnswerEntity answer = JSON.parseObject(JSON.toJSONString(response.getResult()), PrivateDoctorAnswerEntity.class);
                        sendPrivateDoctorMsg(answer);
                        break;
                    case YUYUEGUAHAO:
                        AiAppointmentEntity appointmentEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), AiAppointmentEntity.class);
                        LogUtil.error("意图识别-预约挂号：" + JSON.toJSONString(appointmentEntity));
                        sendAppointmentRegisterMsg(appointmentEntity, response.getMessageId());
                        break;
                    case FOLLOWUP_VISIT:
                        FollowVisitEntity followVisitEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), FollowVisitEntity.class);
                        // A "否" continuation flag ends the multi-turn model session by saving an
                        // empty AiModelConversationEntity. This same reset appears in several
                        // send* methods whenever a flow finishes or leads to a service card.
                        if ("否".equals(followVisitEntity.getIsContinue())) {
                            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
                        }
                        sendFollowVisitMsg(followVisitEntity, response.getMessageId());
                        break;
                    case CHABAOGAO:
                        // The four inquiry intents share one entity class. Only the AiInquiryEnum
                        // tag differs, and sendInquiryMsg later uses that tag's description as the
                        // title of the H5 card it may append.
                        AiInquiryEntity reportInquiry = JSON.parseObject(JSON.toJSONString(response.getResult()), AiInquiryEntity.class);
                        reportInquiry.setInquiryEnum(AiInquiryEnum.REPORT_INQUIRY);
                        sendInquiryMsg(reportInquiry, response.getMessageId());
                        break;
                    case CHAFEIYONG:
                        AiInquiryEntity feeInquiry = JSON.parseObject(JSON.toJSONString(response.getResult()), AiInquiryEntity.class);
                        feeInquiry.setInquiryEnum(AiInquiryEnum.EXPENSE_INQUIRY);
                        sendInquiryMsg(feeInquiry, response.getMessageId());
                        break;
                    case CHACHUFANG:
                        AiInquiryEntity prescriptionInquiry = JSON.parseObject(JSON.toJSONString(response.getResult()), AiInquiryEntity.class);
                        prescriptionInquiry.setInquiryEnum(AiInquiryEnum.PRESCRIPTION_INQUIRY);
                        sendInquiryMsg(prescriptionInquiry, response.getMessageId());
                        break;
                    case CHABINGLI:
                        AiInquiryEntity caseInquiry = JSON.parseObject(JSON.toJSONString(response.getResult()), AiInquiryEntity.class);
                        caseInquiry.setInquiryEnum(AiInquiryEnum.MEDICAL_RECORD_INQUIRY);
                        sendInquiryMsg(caseInquiry, response.getMessageId());
                        break;
                    case REPORT_INTERPRETATION_RESULT:
                        LogUtil.error("意图识别API类-取消问诊：");
                        // Streamed report-interpretation text goes to receiveReportMsg, which
                        // appends each chunk onto the last row as REPORT_TEXT rather than
                        // SYSTEM_TEXT.
                        IntentModelResult intentModelResult = JSON.parseObject(JSON.toJSONString(response.getResult()), IntentModelResult.class);
                        LogUtil.error("意图识别Model类-报告解读流式返回：" + JSON.toJSONString(intentModelResult));
                        receiveReportMsg(intentModelResult);
                        break;
                    case CHANGE_PATIENT:
                        AiChangePatientEntity changePatientEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), AiChangePatientEntity.class);
                        sendChangePatientMsg(changePatientEntity);
                        break;
                    case HOSPITAL_DEPT_DOCTOR_INFO:
                        AiHospitalDeptDoctorEntity hospitalDeptDoctorEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), AiHospitalDeptDoctorEntity.class);
                        sendHospitalDeptDoctorMsg(hospitalDeptDoctorEntity);
                        break;
                    case FEE_DETAIL:
                        AiFeeDetailEntity feeDetailEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), AiFeeDetailEntity.class);
                        sendFeeDetailMsg(feeDetailEntity);
                        break;
                    case DEPOSIT_BALANCE:
                        AiDepositBalanceEntity depositBalanceEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), AiDepositBalanceEntity.class);
                        sendDepositBalanceMsg(depositBalanceEntity);
                        break;
                    // MATERNITY_MANAGER has no body of its own and falls through, so it is handled
                    // exactly like PRE_CONSULTATION.
                    case MATERNITY_MANAGER:
                    case PRE_CONSULTATION:
                        PreConsultationAnswerEntity preConsultationEntity = JSON.parseObject(JSON.toJSONString(response.getResult()), PreConsultationAnswerEntity.class);
                        sendPreConsultationMsg(preConsultationEntity);
                        break;
                }
                break;
            case H5:
                // Report interpretation gets its own card that holds the URL and description.
                // Every other H5 intent becomes a spoken description row followed by a generic H5
                // link card.
                if (intentEnum == AiIntentEnum.REPORT_INTERPRETATION) {
                    LogUtil.error("意图识别H5类-报告解读：");
                    sendReportInterpretationMsg(response);
                } else {
                    LogUtil.error("意图识别H5类：" + response.getApiUrl());
                    sendH5Msg(response);
                }
                break;
            case WECHAT_MINI:
                sendWechatMiniMsg(response);
                break;
            case ALI_MINI:
                sendAliMiniMsg(response);
                break;
            // MODEL replies arrive as a stream of chunks. Each chunk is appended to the last row
            // by receiveMsg, so the order of calls must match the order of the stream.
            case MODEL:
                switch (intentEnum) {
                    case ONLINE_SEARCH:
                        IntentModelResult modelResult = JSON.parseObject(JSON.toJSONString(response.getResult()), IntentModelResult.class);
                        receiveMsg(modelResult);
                        break;
                    case HEALTH_MANAGER:
                        IntentModelResult intentModelResult = JSON.parseObject(JSON.toJSONString(response.getResult()), IntentModelResult.class);
                        receiveMsg(intentModelResult);
                        // Only once the stream reports MESSAGE_END is the model-selection row
                        // offered, so it lands below the finished answer.
                        if (AiConversationEventEnum.MESSAGE_END.getCode().equals(intentModelResult.getEvent())) {
                            // Needs at least two candidate models; with a list of 1 there is
                            // nothing to choose and no INTENT_SELECT row is added. With 2 or more,
                            // one row carrying the whole list is appended.
                            if (CollUtil.isNotEmpty(response.getIndentModelList()) && response.getIndentModelList().size() > 1) {
                                sendModelSelectMsg(response);
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Shows the pre-consultation question as spoken text. It follows the pattern most reply
     * methods share: if the last row is the LOADING placeholder it is retyped in place, otherwise
     * a new row is appended. The row is marked playing while the question is read aloud.
     */
    private void sendPreConsultationMsg(PreConsultationAnswerEntity entity) {
        // The session reset happens before the question row is written, and only when the flow
        // reports "否".
        if ("否".equals(entity.getIsContinue())) {
            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
        }
        // Reads the last row, so the list must hold at least one row when this runs; sendUserMsg
        // normally leaves a LOADING row there.
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            itemEntity.setContent(entity.getQuestion());
            itemEntity.setPlaying(true);
            // The completion callback looks the row up again by object instead of reusing
            // position, because rows may have been appended or replaced by the time speech ends.
            // It switches to the UI thread through the current activity before clearing the flag
            // and rebinding.
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getQuestion()), () -> {
                itemEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(itemEntity);
                    notifyItemChanged(localPosition);
                });
            });
            // setData replaces the element at position and notifies that single row, which redraws
            // the former loading row as SYSTEM_TEXT.
            setData(position, itemEntity);
        } else {
            // Reached when the reply did not come after a LOADING row, for example after a
            // sendUserMsg call with preIntent set, so the question gets a row of its own.
            AiConversationItemEntity messageEntity = new AiConversationItemEntity();
            messageEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            messageEntity.setContent(entity.getQuestion());
            messageEntity.setPlaying(true);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getQuestion()), () -> {
                messageEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(messageEntity);
                    notifyItemChanged(localPosition);
                });
            });
            addData(messageEntity);
        }
        // Saved once at the end, covering both branches.
        saveConversationList();
    }

    /**
     * Shows a hospital, department or doctor introduction card, built from the whole entity, whose
     * question text is spoken aloud. Unlike the pre-consultation path, it resets the model session
     * every time, before any row is written.
     */
    private void sendHospitalDeptDoctorMsg(AiHospitalDeptDoctorEntity entity) {
        ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setItemType(AiConversationItemEnum.DOCTOR_DEPT_HOSPITAL_INTRODUCE.getCode());
            itemEntity.setData(entity);
            itemEntity.setPlaying(true);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getQuestion()), () -> {
                itemEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(itemEntity);
                    notifyItemChanged(localPosition);
                });
            });
            setData(position, itemEntity);
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity();
            messageEntity.setItemType(AiConversationItemEnum.DOCTOR_DEPT_HOSPITAL_INTRODUCE.getCode());
            messageEntity.setData(entity);
            messageEntity.setPlaying(true);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getQuestion()), () -> {
                messageEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(messageEntity);
                    notifyItemChanged(localPosition);
                });
            });
            addData(messageEntity);
        }
        saveConversationList();
    }

    /**
     * Speaks the deposit query tips as a text row. When a service URL is present, it then appends
     * a DEPOSIT_BALANCE card built from the same entity. Here the row is written before speech
     * starts, which is the reverse of the order in sendPreConsultationMsg.
     */
    private void sendDepositBalanceMsg(AiDepositBalanceEntity entity) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        // The same fill-or-append choice as the other reply methods: the LOADING placeholder is
        // reused if it is last.
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            itemEntity.setContent(entity.getQueryTips());
            itemEntity.setPlaying(true);
            setData(position, itemEntity);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getQueryTips()), () -> {
                itemEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(itemEntity);
                    notifyItemChanged(localPosition);
                });
            });
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity();
            messageEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            messageEntity.setContent(entity.getQueryTips());
            messageEntity.setPlaying(true);
            addData(messageEntity);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getQueryTips()), () -> {
                messageEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(messageEntity);
                    notifyItemChanged(localPosition);
                });
            });
        }
        // With an empty service URL only the tips row is shown; no card is added.
        if (StrUtil.isNotEmpty(entity.getServiceUrl())) {
            AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
            itemEntity1.setItemType(AiConversationItemEnum.DEPOSIT_BALANCE.getCode());
            itemEntity1.setData(entity);
            addData(itemEntity1);
        }
        saveConversationList();
    }

    /**
     * Speaks the fee tips. It then offers at most one follow-up card: an H5 fee-list card when a
     * service URL is present, otherwise a FEE_DETAIL card when detail data exists. If neither is
     * present, only the tips row remains.
     */
    private void sendFeeDetailMsg(AiFeeDetailEntity entity) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            itemEntity.setContent(entity.getTips());
            itemEntity.setPlaying(true);
            setData(position, itemEntity);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getTips()), () -> {
                itemEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(itemEntity);
                    notifyItemChanged(localPosition);
                });
            });
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity();
            messageEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            messageEntity.setContent(entity.getTips());
            messageEntity.setPlaying(true);
            addData(messageEntity);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getTips()), () -> {
                messageEntity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(messageEntity);
                    notifyItemChanged(localPosition);
                });
            });
        }

        // The URL is checked first, so when a response carries both a URL and data the H5 card
        // wins and the data card is not shown.
        if (StrUtil.isNotEmpty(entity.getServiceUrl())) {
            AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
            itemEntity1.setItemType(AiConversationItemEnum.H5.getCode());
            itemEntity1.setData(new AiH5Entity("费用清单", entity.getServiceUrl(), "", ""));
            addData(itemEntity1);
        } else if (entity.getData() != null) {
            AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
            itemEntity1.setItemType(AiConversationItemEnum.FEE_DETAIL.getCode());
            itemEntity1.setData(entity);
            addData(itemEntity1);
        }
        saveConversationList();
    }

    /**
     * Turns the reply into a CHANGE_PATIENT card, reusing the LOADING placeholder when it is last.
     * Nothing is spoken and no playing flag is set. Each branch saves on its own.
     */
    private void sendChangePatientMsg(AiChangePatientEntity entity) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setItemType(AiConversationItemEnum.CHANGE_PATIENT.getCode());
            itemEntity.setData(entity);
            setData(position, itemEntity);
            saveConversationList();
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity();
            messageEntity.setItemType(AiConversationItemEnum.CHANGE_PATIENT.getCode());
            messageEntity.setData(entity);
            addData(messageEntity);
            saveConversationList();
        }
    }

    /**
     * Writes the inquiry tips over the last row, whatever that row's type is, with no LOADING
     * check, and starts speech for them. It then adds at most one card: a list card when records
     * came back, otherwise an H5 card when a service URL is present.
     */
    private void sendInquiryMsg(AiInquiryEntity entity, String messageId) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        // The message id stamped here is the one praiseOrStep later sends with a like or dislike
        // for this row.
        itemEntity.setMessageId(messageId);
        itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        itemEntity.setPlaying(true);
        itemEntity.setContent(entity.getTips());
        setData(position, itemEntity);
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(entity.getTips()), () -> {
            itemEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(itemEntity);
                notifyItemChanged(localPosition);
            });
        });
        // The list check runs before the URL check. The model session is reset only when one of
        // the two cards is added; with neither, the session is left as it was.
        if (CollUtil.isNotEmpty(entity.getData())) {
            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
            AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
            itemEntity1.setItemType(AiConversationItemEnum.INQUIRY_LIST.getCode());
            itemEntity1.setData(entity);
            addData(itemEntity1);
        } else if (StrUtil.isNotEmpty(entity.getServiceUrl())) {
            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
            AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
            itemEntity1.setItemType(AiConversationItemEnum.H5.getCode());
            itemEntity1.setData(new AiH5Entity(entity.getInquiryEnum().getDesc(), entity.getServiceUrl(), "", ""));
            addData(itemEntity1);
        }
        saveConversationList();
    }

    /**
     * Handles appointment-registration replies from both handlerMsg and the APPOINTMENT push in
     * sendServiceNotify. The question is always written over the last row and spoken. Follow-up
     * cards are added only when the flow is finished ("否") and names a registration type.
     */
    private void sendAppointmentRegisterMsg(AiAppointmentEntity appointmentEntity, String messageId) {
        if (appointmentEntity == null) {
            return;
        }
        // Stops any speech in progress and clears every playing flag before the new question
        // starts, so only one row shows as playing.
        clearPlayAudioState();
        // Overwrites the last row without a LOADING check; the push path in sendServiceNotify
        // appends a SYSTEM_TEXT row first so that this write has its own row.
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        itemEntity.setMessageId(messageId);
        itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        itemEntity.setPlaying(true);
        itemEntity.setContent(appointmentEntity.getQuestion());
        setData(position, itemEntity);
        String text = appointmentEntity.getQuestion();
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(text), () -> {
            itemEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(itemEntity);
                notifyItemChanged(localPosition);
            });
        });
        saveConversationList();
        // Both conditions are needed. An unfinished flow, or a finished one with an empty type,
        // shows only the question text and keeps the model session alive.
        if ("否".equals(appointmentEntity.getIsContinue()) && !StrUtil.isEmpty(appointmentEntity.getType())) {
            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
            AiRegisterTypeEnum registerTypeEnum = AiRegisterTypeEnum.getType(appointmentEntity.getType());
            switch (registerTypeEnum) {
                // For REGISTER, a non-empty home URL takes precedence and yields an H5 card. Only
                // without one does a non-empty department list yield the native APPOINTMENT card.
                // With neither, nothing is added.
                case REGISTER:
                    if (StrUtil.isNotEmpty(appointmentEntity.getRegisterHomeUrl())) {
                        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
                        itemEntity1.setItemType(AiConversationItemEnum.H5.getCode());
                        itemEntity1.setData(new AiH5Entity("预约挂号", appointmentEntity.getRegisterHomeUrl(), "", ""));
                        addData(itemEntity1);
                        saveConversationList();
                    } else if (CollUtil.isNotEmpty(appointmentEntity.getDeptList())) {
                        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
                        itemEntity1.setItemType(AiConversationItemEnum.APPOINTMENT.getCode());
                        itemEntity1.setData(appointmentEntity.getDeptList());
                        addData(itemEntity1);
                        saveConversationList();
                    }
                    break;
                // RECORD adds an H5 card only when a record URL is present, and CANCEL adds a
                // cancel card only for a non-empty record list. Otherwise only the question text
                // stays.
                case RECORD:
                    if (StrUtil.isNotEmpty(appointmentEntity.getRecordUrl())) {
                        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
                        itemEntity1.setItemType(AiConversationItemEnum.H5.getCode());
                        itemEntity1.setData(new AiH5Entity("挂号记录", appointmentEntity.getRecordUrl(), "", ""));
                        addData(itemEntity1);
                        saveConversationList();
                    }
                    break;
                case CANCEL:
                    if (CollUtil.isNotEmpty(appointmentEntity.getRecordList())) {
                        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
                        itemEntity1.setItemType(AiConversationItemEnum.APPOINTMENT_CANCEL.getCode());
                        itemEntity1.setData(appointmentEntity.getRecordList());
                        addData(itemEntity1);
                        saveConversationList();
                    }
                    break;
                default:
                    LogUtil.error("未知挂号类型");
                    break;
            }
        }
    }

    /**
     * Shows a follow-up-visit card with its question spoken. All other speech is stopped first.
     */
    private void sendFollowVisitMsg(FollowVisitEntity followVisitEntity, String messageId) {
        if (followVisitEntity == null) {
            return;
        }
        clearPlayAudioState();
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        // A LOADING last row is retyped to FOLLOW_VISIT; otherwise a new FOLLOW_VISIT row is
        // appended, and the message id and data are set on whichever row is used.
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setMessageId(messageId);
            itemEntity.setItemType(AiConversationItemEnum.FOLLOW_VISIT.getCode());
            itemEntity.setPlaying(true);
            itemEntity.setData(followVisitEntity);
            setData(position, itemEntity);
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity<FollowVisitEntity>("", AiConversationItemEnum.FOLLOW_VISIT.getCode(), "");
            messageEntity.setMessageId(messageId);
            messageEntity.setPlaying(true);
            messageEntity.setData(followVisitEntity);
            addData(messageEntity);
        }
        String text = followVisitEntity.getQuestion();
        // In both branches the row just written is the last one: either the converted placeholder
        // or the newly appended row. So a single speak call here covers both cases.
        AiConversationItemEntity speakingEntity = getItem(getItemCount() - 1);
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(text), () -> {
            speakingEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(speakingEntity);
                notifyItemChanged(localPosition);
            });
        });
        saveConversationList();
    }

    /**
     * Adds the user's typed text to the list. Empty text is ignored, with no row and no save.
     */
    public void sendUserMsg(String text, boolean preIntent) {
        if (StrUtil.isEmpty(text)) {
            return;
        }
        // User input always asks the view to scroll to the bottom.
        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        addData(new AiConversationItemEntity<String>("", AiConversationItemEnum.USER_TEXT.getCode(), text));
        // Without preIntent, a LOADING placeholder follows the user row, and the reply methods
        // later fill it. With preIntent the user row stays last, so the reply methods that check
        // for LOADING append a fresh row instead.
        if (!preIntent) {
            addData(new AiConversationItemEntity<String>("", AiConversationItemEnum.LOADING.getCode(), ""));
        }
        saveConversationList();
    }

    /**
     * Appends one streamed model chunk onto the last row. A null result or an empty answer is
     * ignored, so chunks with no text neither change the row nor trigger a save.
     */
    public void receiveMsg(IntentModelResult modelResult) {
        if (modelResult == null) {
            return;
        }
        if (StrUtil.isEmpty(modelResult.getAnswer())) {
            return;
        }
        // Every chunk stamps its message id on the last row, so the id of the latest chunk is the
        // one kept for ratings.
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        itemEntity.setMessageId(modelResult.getMessage_id());
        // Only the first chunk changes the row type. Later chunks find SYSTEM_TEXT already set and
        // leave the playing flag as it is.
        if (AiConversationItemEnum.SYSTEM_TEXT.getCode() != itemEntity.getItemType()) {
            // The timeout text written by sendFailMsg is compared here, so that reply does not
            // switch the play indicator on; the comparison relies on the two strings being
            // identical.
            if (!"很抱歉，您的对话请求未能及时响应，请稍候重试".equals(modelResult.getAnswer())) {
                itemEntity.setPlaying(true);
            }
            itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        }
        // New content is the existing content (through CommonUtil.getShowText with an empty
        // default) followed by the chunk. For example, "Hello" plus " there" gives "Hello there".
        itemEntity.setContent(StrUtil.format("{}{}", CommonUtil.getShowText(itemEntity.getContent(), ""), modelResult.getAnswer()));
        setData(position, itemEntity);
        // The whole accumulated text, not just the new chunk, is passed to the speech queue on
        // each chunk once it is longer than 10 characters. A 9-character reply so far is not sent;
        // at 11 characters it is sent, and again after every later chunk.
        if (StrUtil.isNotEmpty(itemEntity.getContent()) && itemEntity.getContent().length() > 10
                && !"很抱歉，您的对话请求未能及时响应，请稍候重试".equals(modelResult.getAnswer())) {
            TextToSpeechQueueUtil.getInstance().appendText(DigitalMzUtil.markdownToText(itemEntity.getContent()));
        }
        saveConversationList();
    }

    /**
     * Returns the content of the newest USER_TEXT row, or "" when the list is empty, no user row
     * exists, or the device is below API 24, where the stream API used here is missing.
     */
    public String getLastUserQuery() {
        List<AiConversationItemEntity> data = getData();
        if (CollUtil.isEmpty(data)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Searches a reversed copy so that findFirst meets the newest user message; the
            // adapter's own list is left in order.
            List<AiConversationItemEntity> reverseNew = CollUtil.reverseNew(data);
            Optional<AiConversationItemEntity> first = reverseNew.stream().filter(t -> t.getItemType() == AiConversationItemEnum.USER_TEXT.getCode()).findFirst();
            if (first.isPresent()) {
                return first.get().getContent();
            }
        }
        return "";
    }


    /**
     * Builds a plain-text history of today's chat for the model, oldest line first, with one line
     * per row prefixed by its speaker. Returns "" for an empty list or on devices below API 24.
     */
    public String getHistoryQuery() {
        List<AiConversationItemEntity> data = getData();
        if (CollUtil.isEmpty(data)) {
            return "";
        }
        List<AiConversationItemEntity> reverseNew = CollUtil.reverseNew(data);
        // The start of the current day; only rows whose time is strictly later are included, so
        // yesterday's rows never reach the model.
        long startTime = DateUtil.beginOfDay(DateUtil.date()).getTime();
        List<String> historyStrList = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Filtering runs newest-first and keeps at most 20 rows accepted by chatHistoryQuery.
            // The cap applies before the switch, so an accepted type with no case below still
            // takes one of the 20 places while adding no line.
            List<AiConversationItemEntity> collect = reverseNew.stream().filter(t -> t.getTime() > startTime && AiConversationItemEnum.chatHistoryQuery(t.getItemType())).limit(20).collect(Collectors.toList());
            collect.forEach(t -> {
                switch (AiConversationItemEnum.getFilterByType(t.getItemType())) {
                    case USER_TEXT:
                        historyStrList.add(StrUtil.format("患者：{}", t.getContent()));
                        break;
                    case SYSTEM_TEXT:
                        historyStrList.add(StrUtil.format("大模型回复：{}", t.getContent()));
                        break;
                    case PRIVATE_DOCTOR:
                        // A private-doctor reply contributes its question while the flow continues
                        // ("是") and its description otherwise. A row whose data fails to parse is
                        // skipped rather than ending the history.
                        try {
                            PrivateDoctorAnswerEntity doctorAnswerEntity = JSON.parseObject(JSON.toJSONString(t.getData()), PrivateDoctorAnswerEntity.class);
                            historyStrList.add(StrUtil.format("大模型回复：{}", "是".equals(doctorAnswerEntity.getIsContinue()) ? doctorAnswerEntity.getQuestion() : doctorAnswerEntity.getDescription()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            });
        }
        // Reverses the newest-first lines back into chronological order. Example: today's rows
        // user U1, reply S1, user U2 give "患者：U1\n大模型回复：S1\n患者：U2".
        return StrUtil.join("\n", CollUtil.reverseNew(historyStrList));
    }

    /**
     * Shows a private-doctor reply card with the entity as its data. Speech in progress is stopped
     * first, and the LOADING placeholder is reused when it is last.
     */
    public void sendPrivateDoctorMsg(PrivateDoctorAnswerEntity entity) {
        if (entity == null) {
            return;
        }
        clearPlayAudioState();
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
            itemEntity.setMessageId(entity.getMessageId());
            itemEntity.setItemType(AiConversationItemEnum.PRIVATE_DOCTOR.getCode());
            itemEntity.setPlaying(true);
            itemEntity.setData(entity);
            setData(position, itemEntity);
            // The spoken text depends on the flag: the question while the flow continues ("是"),
            // the description otherwise. When the chosen text is empty, no speech is started.
            String text = "";
            if ("是".equals(entity.getIsContinue())) {
                text = entity.getQuestion();
            } else {
                text = entity.getDescription();
            }
            if (StrUtil.isNotEmpty(text)) {
                TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(text), () -> {
                    itemEntity.setPlaying(false);
                    Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                    activty.runOnUiThread(() -> {
                        int localPosition = getItemPosition(itemEntity);
                        notifyItemChanged(localPosition);
                    });
                });
            }
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity<PrivateDoctorAnswerEntity>("", AiConversationItemEnum.PRIVATE_DOCTOR.getCode(), "");
            messageEntity.setMessageId(entity.getMessageId());
            messageEntity.setPlaying(true);
            messageEntity.setData(entity);
            addData(messageEntity);
            String text = "";
            if ("是".equals(entity.getIsContinue())) {
                text = entity.getQuestion();
            } else {
                text = entity.getDescription();
            }
            if (StrUtil.isNotEmpty(text)) {
                TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(text), () -> {
                    messageEntity.setPlaying(false);
                    Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                    activty.runOnUiThread(() -> {
                        int localPosition = getItemPosition(messageEntity);
                        notifyItemChanged(localPosition);
                    });
                });
            }
        }
        // Here the session reset runs after the row is written, once the reply says the flow is
        // finished.
        if ("否".equals(entity.getIsContinue())) {
            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
        }
        saveConversationList();
    }


    /**
     * Appends an INSERT_CONSULT_TIP row carrying the consultation result. It does not look at the
     * last row, so any LOADING placeholder before it stays where it is.
     */
    public void sendOnlineInterviewSuccess(CancelConsultEntity entity, String messageId) {
        AiConversationItemEntity messageEntity = new AiConversationItemEntity<CancelConsultEntity>("", AiConversationItemEnum.INSERT_CONSULT_TIP.getCode(), "");
        messageEntity.setMessageId(messageId);
        messageEntity.setData(entity);
        addData(messageEntity);
        saveConversationList();
    }


    /**
     * Entry point for pushed service notifications. Some kinds only retire earlier cards; others
     * also show the notification itself as a row through the common path at the end. Null entities
     * and devices below API 24 are ignored.
     */
    public void sendServiceNotify(AiRongYunModelEntity entity) {
        if (entity == null) {
            return;
        }
        // The checks below iterate with forEach over the row list, which needs API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // Medication reminders are merged per day by handlerInHospitalDrugRemind and never reach
        // the common path.
        if (AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND == entity.getConversationItemEnum()) {
            handlerInHospitalDrugRemind(entity);
            return;
        }
        //缴费成功后移除检查信息
        if (AiConversationItemEnum.DIGITAL_MZ_PAY_SUCCESS == entity.getConversationItemEnum()) {
            // Every outpatient inspection card is hidden; there is no return afterwards, so the
            // pay-success notification itself is still shown through the common path below.
            getData().forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_INSPECT.getCode()) {
                    int position = getItemPosition(t);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    setData(position, t);
                }
            });
            // DigitalMzTask is started again after a payment.
            DigitalMzTask.getInstance().start();
        } else if (AiConversationItemEnum.APPOINTMENT_SUCCESS_NOTIFY == entity.getConversationItemEnum()) {
            //挂号成功后移除对应预约的排队信息
            List<AiConversationItemEntity> data = getData();
            // Any parse failure, or a null appointment id, ends the whole scan through the catch.
            // DigitalMzTask is then not restarted, but the notification is still shown below.
            try {
                AiRegistrationEntity registrationEntity = JSON.parseObject(JSON.toJSONString(entity.getResult()), AiRegistrationEntity.class);
                data.forEach(t -> {
                    if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_QUEUE.getCode()) {
                        SmartMedicalQueueModel smartMedicalQueueModel = JSON.parseObject(JSON.toJSONString(t.getData()), SmartMedicalQueueModel.class);
                        // Only queue cards for the same appointment are hidden; queue cards for
                        // other appointments stay visible.
                        if (registrationEntity.getAppointmentInfoId().equals(smartMedicalQueueModel.getAppointmentInfoId())) {
                            int position = getItemPosition(t);
                            t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                            setData(position, t);
                        }
                    }
                });
                DigitalMzTask.getInstance().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AiConversationItemEnum.IN_HOSPITAL_OPERATION_CANCEL == entity.getConversationItemEnum()) {
            try {
                // An operation cancellation only hides the matching operation-remind cards and
                // returns, so it adds no row of its own.
                JSONObject resultJsonObject = JSON.parseObject(JSON.toJSONString(entity.getResult()));
                String patApplyId = resultJsonObject.getString("patApplyId");
                getData().forEach(t -> {
                    if (t.getItemType() == AiConversationItemEnum.IN_HOSPITAL_OPERATION_REMIND.getCode()) {
                        AiRongYunModelEntity modelEntity = JSON.parseObject(JSON.toJSONString(t.getData()), AiRongYunModelEntity.class);
                        InHospitalOperationRemindNotify operationRemindNotify = JSON.parseObject(JSON.toJSONString(modelEntity.getResult()), InHospitalOperationRemindNotify.class);
                        // Each card's stored notification is parsed twice, first the outer
                        // notification and then its result, to reach the patApplyId. The list is
                        // saved once per matching card.
                        if (patApplyId.equals(operationRemindNotify.getOperatorInfo().getPatApplyId())) {
                            int position = getItemPosition(t);
                            t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                            setData(position, t);
                            saveConversationList();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (AiConversationItemEnum.APPOINTMENT == entity.getConversationItemEnum()) {
            try {
                // Only a finished appointment flow is handled. It goes through the same path as an
                // intent reply, which fills the last row, so a row is added for it first.
                AiAppointmentEntity appointmentEntity = JSON.parseObject(JSON.toJSONString(entity.getResult()), AiAppointmentEntity.class);
                if ("否".equals(appointmentEntity.getIsContinue()) && !StrUtil.isEmpty(appointmentEntity.getType())) {
                    addData(new AiConversationItemEntity(AiConversationItemEnum.SYSTEM_TEXT.getCode()));
                    sendAppointmentRegisterMsg(appointmentEntity, entity.getMessageId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // From here on every notification kind is shown as a row, typed by the notification's own
        // enum value.
        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        // Position and row are taken before any asynchronous work. The discharge callback below
        // writes to this same index, even if rows were appended while the request was running.
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (entity.getConversationItemEnum() == AiConversationItemEnum.OUT_HOSPITAL_REMIND) {
            // Discharge reminders first fetch suggested follow-up intents and attach them to the
            // row. On error the callback does nothing, so no row is added for that reminder.
            DigitalMzUtil.getOutHospitalAssociativeIntention(entity, new CommonUtil.CallBack<List<String>>() {
                @Override
                public void success(List<String> list) {
                    if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
                        itemEntity.setIntentList(list);
                        itemEntity.setItemType(entity.getConversationItemEnum().getCode());
                        itemEntity.setData(entity);
                        setData(position, itemEntity);
                    } else {
                        AiConversationItemEntity messageEntity = new AiConversationItemEntity<AiRongYunModelEntity>("", entity.getConversationItemEnum().getCode(), "");
                        messageEntity.setIntentList(list);
                        // Appended rows take the notification's send time rather than the time
                        // they were created. The today filter in getHistoryQuery and the same-day
                        // check for medication reminders both read this time. A reused LOADING row
                        // keeps its own time.
                        messageEntity.setTime(entity.getSendTime());
                        messageEntity.setData(entity);
                        addData(messageEntity);
                    }
                    saveConversationList();
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {
            if (itemEntity.getItemType() == AiConversationItemEnum.LOADING.getCode()) {
                itemEntity.setItemType(entity.getConversationItemEnum().getCode());
                itemEntity.setData(entity);
                // The row is marked playing, but no speech is started in this method.
                itemEntity.setPlaying(true);
                setData(position, itemEntity);
            } else {
                AiConversationItemEntity messageEntity = new AiConversationItemEntity<AiRongYunModelEntity>("", entity.getConversationItemEnum().getCode(), "");
                messageEntity.setTime(entity.getSendTime());
                messageEntity.setData(entity);
                messageEntity.setPlaying(true);
                addData(messageEntity);
            }
            saveConversationList();
        }
    }

    /**
     * Keeps one medication-reminder card per day. Any reminder row whose time falls on today gets
     * the new notification as its data; if none does, a new reminder row with a random UUID id is
     * appended. Example: a card from 08:00 today and a push at 12:00 update that card, while a
     * card from yesterday is left alone and a new one is added.
     */
    private void handlerInHospitalDrugRemind(AiRongYunModelEntity entity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // An AtomicBoolean is used because the lambda below cannot assign a local variable, not
        // because of threading.
        AtomicBoolean isSame = new AtomicBoolean(false);
        try {
            getData().forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND.getCode()) {
                    // If several reminder rows are from today, all of them are updated, and the
                    // list is saved once for each.
                    if (DateUtil.isSameDay(DateUtil.date(), DateUtil.date(t.getTime()))) {
                        isSame.set(true);
                        int position = getItemPosition(t);
                        t.setData(entity);
                        setData(position, t);
                        saveConversationList();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSame.get()) {
            return;
        }
        AiConversationItemEntity messageEntity = new AiConversationItemEntity<AiRongYunModelEntity>(UUID.fastUUID().toString(), AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND.getCode(), "");
        messageEntity.setData(entity);
        addData(messageEntity);
        saveConversationList();
    }

    /**
     * Toggles speech for one row. Tapping a row that is playing only stops speech; tapping any
     * other row stops whatever is playing and reads this row's content.
     */
    public void playAudio(AiConversationItemEntity itemEntity, String content) {
        // The flag is read before clearPlayAudioState resets every row, because after that call
        // the answer would always be false.
        boolean playing = itemEntity.isPlaying();
        // When called on the UI thread, Activity.runOnUiThread runs the reset immediately, so all
        // flags are already cleared before this row is marked playing below.
        clearPlayAudioState();
        if (playing) {
            return;
        }
        itemEntity.setPlaying(true);
        notifyItemChanged(getItemPosition(itemEntity));
        // Markdown is converted to plain text before speaking, as in every speak call in this
        // class.
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(content), () -> {
            itemEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(itemEntity);
                notifyItemChanged(localPosition);
            });
            // Unlike the reply methods, this callback also saves the list, so the cleared flag is
            // persisted.
            saveConversationList();
        });
    }

    /**
     * Stops the speech queue, then clears every playing flag on the UI thread, rebinding only the
     * rows that were playing. It reads the current activity from ActivityUtil to get onto that
     * thread.
     */
    public void clearPlayAudioState() {
        TextToSpeechQueueUtil.getInstance().stop();
        Activity activty = ActivityUtil.getInstance().getCurrentActivty();
        activty.runOnUiThread(() -> {
            List<AiConversationItemEntity> data = getData();
            for (int i = 0; i < data.size(); i++) {
                AiConversationItemEntity entity = data.get(i);
                if (entity.isPlaying()) {
                    entity.setPlaying(false);
                    notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * Replaces the row at position with the given entity and saves. When text is non-empty the row
     * is marked playing and the text is spoken; with empty text the playing flag is left as it
     * was.
     */
    public void notifyItemPosition(int position, AiConversationItemEntity entity, String text) {
        if (StrUtil.isNotEmpty(text)) {
            entity.setPlaying(true);
            TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(text), () -> {
                entity.setPlaying(false);
                Activity activty = ActivityUtil.getInstance().getCurrentActivty();
                activty.runOnUiThread(() -> {
                    int localPosition = getItemPosition(entity);
                    notifyItemChanged(localPosition);
                });
            });
        }
        setData(position, entity);
        saveConversationList();
    }

    /**
     * Persists the whole list after every change. First it posts AiAsyncMsgEvent(1) on the default
     * EventBus. Then it hides model-selection rows that are no longer the newest row, and finally
     * it stores the list under the same key initFirst reads.
     */
    public void saveConversationList() {
        EventBus.getDefault().post(new AiAsyncMsgEvent(1));
        List<AiConversationItemEntity> data = getData();
        // The last row is read by index, so the list must not be empty when this is called.
        if (this.getItem(data.size() - 1).getItemType() != AiConversationItemEnum.INTENT_SELECT.getCode()) {
            for (int i = 0; i < data.size(); i++) {
                AiConversationItemEntity entity = data.get(i);
                if (entity.getItemType() == AiConversationItemEnum.INTENT_SELECT.getCode()) {
                    entity.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    notifyItemChanged(i);
                }
            }
        }
        // Because retyped DEFAULT rows are saved too, hidden cards stay in storage until the next
        // initFirst prunes them.
        ConfigUtil.getInstance().saveConversationList("", getData());
    }

    /**
     * Appends the model-selection row after a finished answer, with the candidate model list as
     * its data. saveConversationList hides this row again once any later row is added after it.
     */
    private void sendModelSelectMsg(IntentRecognitionResponse response) {
        if (response == null) {
            return;
        }
        // The response's message id is kept on the selection row, so the selection stays tied to
        // the answer it was offered for.
        AiConversationItemEntity messageEntity = new AiConversationItemEntity<>("", AiConversationItemEnum.INTENT_SELECT.getCode(), "");
        messageEntity.setMessageId(response.getMessageId());
        messageEntity.setData(response.getIndentModelList());
        addData(messageEntity);
        saveConversationList();
    }

    /**
     * Writes the model description over the last row without a LOADING check and speaks it. Then
     * it appends a mini-program card holding the model name, API URL and service id.
     */
    private void sendWechatMiniMsg(IntentRecognitionResponse response) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        itemEntity.setMessageId(response.getMessageId());
        itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        itemEntity.setContent(response.getModelDescription());
        itemEntity.setPlaying(true);
        setData(position, itemEntity);
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(response.getModelDescription()), () -> {
            itemEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(itemEntity);
                notifyItemChanged(localPosition);
            });
        });
        // This card is the only mini-program or H5 card in this class that passes the response's
        // service id as its fourth value.
        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
        itemEntity1.setItemType(AiConversationItemEnum.WECHAT_MINI.getCode());
        itemEntity1.setData(new AiH5Entity(response.getModelName(), response.getApiUrl(), "", response.getServiceId()));
        addData(itemEntity1);
        saveConversationList();
    }

    /**
     * The same as the WeChat path, except that the card type is ALI_MINI and no service id is
     * passed.
     */
    private void sendAliMiniMsg(IntentRecognitionResponse response) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        itemEntity.setMessageId(response.getMessageId());
        itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        itemEntity.setContent(response.getModelDescription());
        itemEntity.setPlaying(true);
        setData(position, itemEntity);
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(response.getModelDescription()), () -> {
            itemEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(itemEntity);
                notifyItemChanged(localPosition);
            });
        });
        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
        itemEntity1.setItemType(AiConversationItemEnum.ALI_MINI.getCode());
        itemEntity1.setData(new AiH5Entity(response.getModelName(), response.getApiUrl(), "", ""));
        addData(itemEntity1);
        saveConversationList();
    }

    /**
     * The same text-then-card flow for generic H5 services.
     */
    private void sendH5Msg(IntentRecognitionResponse response) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        // Unlike the two mini-program methods, this one does not stamp the response's message id
        // on the text row before overwriting it.
        itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        itemEntity.setContent(response.getModelDescription());
        itemEntity.setPlaying(true);
        setData(position, itemEntity);
        TextToSpeechQueueUtil.getInstance().speak(DigitalMzUtil.markdownToText(response.getModelDescription()), () -> {
            itemEntity.setPlaying(false);
            Activity activty = ActivityUtil.getInstance().getCurrentActivty();
            activty.runOnUiThread(() -> {
                int localPosition = getItemPosition(itemEntity);
                notifyItemChanged(localPosition);
            });
        });
        // The card title is the model name and the link is the API URL.
        AiConversationItemEntity itemEntity1 = new AiConversationItemEntity();
        itemEntity1.setItemType(AiConversationItemEnum.H5.getCode());
        itemEntity1.setData(new AiH5Entity(response.getModelName(), response.getApiUrl(), "", ""));
        addData(itemEntity1);
        saveConversationList();
    }

    /**
     * Turns the last row into a report-interpretation card holding the name, URL and description.
     * Nothing is spoken.
     */
    private void sendReportInterpretationMsg(IntentRecognitionResponse response) {
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        // No LOADING check; whatever row is last becomes this card.
        itemEntity.setItemType(AiConversationItemEnum.REPORT_INTERPRETATION.getCode());
        itemEntity.setData(new AiH5Entity(response.getModelName(), response.getApiUrl(), response.getModelDescription(), ""));
        setData(position, itemEntity);
        saveConversationList();
    }

    /**
     * Streams report text into the last row like receiveMsg does, but as REPORT_TEXT, with no
     * speech and no playing flag. Null results and empty answers are ignored.
     */
    public void receiveReportMsg(IntentModelResult modelResult) {
        if (modelResult == null) {
            return;
        }
        if (StrUtil.isEmpty(modelResult.getAnswer())) {
            return;
        }
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        // Every chunk forces the type, so a row prepared by startSendReportMsg stays REPORT_TEXT.
        itemEntity.setItemType(AiConversationItemEnum.REPORT_TEXT.getCode());
        itemEntity.setMessageId(modelResult.getMessage_id());
        // Appends onto existing content, which is why startSendReportMsg clears the content before
        // a reused row is streamed into again.
        itemEntity.setContent(StrUtil.format("{}{}", CommonUtil.getShowText(itemEntity.getContent(), ""), modelResult.getAnswer()));
        setData(position, itemEntity);
        saveConversationList();
    }

    /**
     * Adds a user image row whose content is the Base64 text itself, with a random UUID as its id.
     * The image therefore goes into storage along with the rest of the list. Empty input is
     * ignored.
     */
    public void sendUserImageMsg(String base64) {
        if (StrUtil.isEmpty(base64)) {
            return;
        }
        addData(new AiConversationItemEntity<String>(UUID.fastUUID().toString(), AiConversationItemEnum.USER_IMAGE.getCode(), base64));
        saveConversationList();
    }


    /**
     * Prepares the row that report chunks will stream into. For a continuation or a "more" request
     * the last row is reused; otherwise a new REPORT_TEXT row is appended. In both cases the row
     * carries the report record and shows the reinterpretation button only when isContinue is set.
     */
    public void startSendReportMsg(String messageId, boolean isContinue, ReportInterpretationRecordDTO dto, boolean more) {
        System.out.println("--reportInterpretation--开始报告-------------:" + messageId);
        // If either flag is set, the last row is reused. Example: isContinue false and more true
        // reuse the row with the button hidden; both false append a new row.
        if (isContinue || more) {
            int position = getItemCount() - 1;
            AiConversationItemEntity itemEntity = getItem(position);
            itemEntity.setItemType(AiConversationItemEnum.REPORT_TEXT.getCode());
            // The message id is cleared until receiveReportMsg stamps the id of the new stream on
            // it.
            itemEntity.setMessageId("");
            itemEntity.setShowReinterpretationButton(isContinue);
            itemEntity.setData(dto);
            // The content is emptied so that the chunks appended by receiveReportMsg start from
            // nothing instead of following the previous report's text.
            itemEntity.setContent("");
            setData(position, itemEntity);
        } else {
            AiConversationItemEntity messageEntity = new AiConversationItemEntity<ReportInterpretationRecordDTO>("", AiConversationItemEnum.REPORT_TEXT.getCode(), "");
            messageEntity.setShowReinterpretationButton(isContinue);
            messageEntity.setData(dto);
            addData(messageEntity);
        }
        saveConversationList();
    }

    /**
     * Replaces a pending LOADING placeholder with the timeout text when a request fails. If the
     * last row is anything else it returns, having changed only the scroll flag. The text is
     * neither spoken nor marked playing.
     */
    public void sendFailMsg() {
        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        int position = getItemCount() - 1;
        AiConversationItemEntity itemEntity = getItem(position);
        if (itemEntity.getItemType() != AiConversationItemEnum.LOADING.getCode()) {
            return;
        }
        itemEntity.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
        // receiveMsg compares replies against this exact string, so both copies must stay
        // identical.
        itemEntity.setContent("很抱歉，您的对话请求未能及时响应，请稍候重试");
        setData(position, itemEntity);
        saveConversationList();
    }

    /**
     * Records the choice as a user message and then shows the hospital-selection card, which
     * carries the check-suggestion notification that led to it.
     */
    public void selectOtherHospital(CheckSuggestNotify checkSuggestNotify) {
        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        addData(new AiConversationItemEntity<String>("", AiConversationItemEnum.USER_TEXT.getCode(), "选择其他医院"));
        AiConversationItemEntity itemEntity = new AiConversationItemEntity("", AiConversationItemEnum.SELECT_OTHER_HOSPITAL.getCode(), "");
        itemEntity.setData(checkSuggestNotify);
        addData(itemEntity);
        saveConversationList();
    }

    /**
     * Keeps the outpatient queue card for each appointment up to date. Updates for another patient
     * and devices below API 24 are ignored. An update with no appointment id hides every queue
     * card.
     */
    public void sendDigitalMzQueue(SmartMedicalQueueModel model) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // Updates are matched against the patient currently stored in ConfigUtil, so queue data
        // for other family members never appears here.
        if (!model.getPatientId().equals(ConfigUtil.getInstance().getPatientId())) {
            return;
        }
        List<AiConversationItemEntity> data = getData();
        if (StrUtil.isEmpty(model.getAppointmentInfoId())) {
            data.forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_QUEUE.getCode()) {
                    int position = getItemPosition(t);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    setData(position, t);
                }
            });
            saveConversationList();
            return;
        }
        // isSame records that a card for this appointment exists; isBottom records that it must
        // move to the end of the list.
        AtomicBoolean isSame = new AtomicBoolean(false);
        AtomicBoolean isBottom = new AtomicBoolean(false);

        data.forEach(t -> {
            if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_QUEUE.getCode()) {
                SmartMedicalQueueModel queueModel = JSON.parseObject(JSON.toJSONString(t.getData()), SmartMedicalQueueModel.class);
                if (queueModel.getAppointmentInfoId().equals(model.getAppointmentInfoId())) {
                    isSame.set(true);
                    // Moving happens only when the QR code is newly shown. Example: old card
                    // without a code and new data with one hides the old card and appends the new
                    // one at the bottom. With a code both times, or no code either time, the card
                    // is updated in place.
                    boolean showNew = DigitalMzUtil.showQueueQrCode(model);
                    boolean showOld = DigitalMzUtil.showQueueQrCode(queueModel);
                    int position = getItemPosition(t);
                    if (showNew && !showOld) {
                        //隐藏旧卡片，在底部追加新卡片
                        isBottom.set(true);
                        t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    } else {
                        t.setData(model);
                    }
                    setData(position, t);
                }
            }
        });

        //底部
        if (!isSame.get() || isBottom.get()) {
            // Reached when no card for this appointment exists or when the card is moving.
            // Scrolling to the bottom brings the new card into view.
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            AiConversationItemEntity entity = new AiConversationItemEntity<SmartMedicalQueueModel>("", AiConversationItemEnum.DIGITAL_MZ_QUEUE.getCode(), "");
            entity.setData(model);
            addData(entity);
        }
        saveConversationList();
    }


    /**
     * Keeps one outpatient payment card current. Other patients and devices below API 24 are
     * ignored. Unlike the queue card, any payment card is treated as the same card; there is no id
     * match.
     */
    public void sendDigitalMzPay(AppWaitPayModel model) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (!model.getPatientId().equals(ConfigUtil.getInstance().getPatientId())) {
            return;
        }
        List<AiConversationItemEntity> data = getData();
        // With no prescriptions left, every payment card either keeps the new data, when
        // settlement is still unfinished, or is hidden.
        if (CollUtil.isEmpty(model.getPresInfoVOS())) {
            data.forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_PAY.getCode()) {
                    int position = getItemPosition(t);
                    if (model.isUnfinishedSettlementFlag()) {
                        t.setData(model);
                    } else {
                        t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    }
                    setData(position, t);
                }
            });
            saveConversationList();
            return;
        }
        // Drug counts decide placement. Example: an old card with 2 drugs and new data with 3
        // hides the old card and appends one at the bottom; 3 then 2 updates the card in place.
        int newDrugNum = DigitalMzUtil.getPayPresDrugNum(model);
        AtomicBoolean isSame = new AtomicBoolean(false);
        AtomicBoolean isBottom = new AtomicBoolean(false);
        data.forEach(t -> {
            if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_PAY.getCode()) {
                AppWaitPayModel payModel = JSON.parseObject(JSON.toJSONString(t.getData()), AppWaitPayModel.class);
                isSame.set(true);
                int oldDrugNum = DigitalMzUtil.getPayPresDrugNum(payModel);
                int position = getItemPosition(t);
                if (newDrugNum > oldDrugNum) {
                    isBottom.set(true);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                } else {
                    t.setData(model);
                }
                setData(position, t);
            }
        });
        //底部
        if (!isSame.get() || isBottom.get()) {
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            AiConversationItemEntity entity = new AiConversationItemEntity<AppWaitPayModel>("", AiConversationItemEnum.DIGITAL_MZ_PAY.getCode(), "");
            entity.setData(model);
            addData(entity);
        }
        saveConversationList();
    }

    /**
     * Keeps the outpatient inspection card current for the stored patient. Other patients, devices
     * below API 24, and a false "AI_SEND_STATUS" value in Hawk all skip the update; that flag
     * defaults to true when unset.
     */
    public void sendDigitalMzInspect(AiInHospitalInspectEntity inspectModel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (!inspectModel.getPatientId().equals(ConfigUtil.getInstance().getPatientId())) {
            return;
        }
        boolean showInspect = Hawk.get("AI_SEND_STATUS", true);
        if (!showInspect) {
            return;
        }
        List<AiConversationItemEntity> data = getData();
        // Empty inspection data hides every inspection card instead of showing an empty one.
        if (DigitalMzUtil.getInspectIsEmpty(inspectModel)) {
            data.forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_INSPECT.getCode()) {
                    int position = getItemPosition(t);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    setData(position, t);
                }
            });
            saveConversationList();
            return;
        }
        AtomicBoolean isSame = new AtomicBoolean(false);
        AtomicBoolean isBottom = new AtomicBoolean(false);
        data.forEach(t -> {
            if (t.getItemType() == AiConversationItemEnum.DIGITAL_MZ_INSPECT.getCode()) {
                isSame.set(true);
                int position = getItemPosition(t);
                // DigitalMzUtil.inspectNeedToBottom decides, for each existing card, between
                // moving it to the bottom and updating it in place.
                if (DigitalMzUtil.inspectNeedToBottom(t, inspectModel)) {
                    isBottom.set(true);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                } else {
                    t.setData(inspectModel);
                }
                setData(position, t);
            }
        });
        //底部
        if (!isSame.get() || isBottom.get()) {
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            // A new or moved card waits for suggested intents to be fetched. On error nothing is
            // appended or saved, while any card hidden above stays hidden.
            DigitalMzUtil.getInspectAssociativeIntention(inspectModel, new CommonUtil.CallBack<List<String>>() {
                @Override
                public void success(List<String> list) {
                    // The fetch callback may not run on the main thread, so the row is appended
                    // through DigitalMzUtil.runOnUiThread.
                    DigitalMzUtil.runOnUiThread(() -> {
                        AiConversationItemEntity entity = new AiConversationItemEntity<AiInHospitalInspectEntity>("", AiConversationItemEnum.DIGITAL_MZ_INSPECT.getCode(), "");
                        entity.setIntentList(list);
                        entity.setData(inspectModel);
                        addData(entity);
                        saveConversationList();
                    });
                }

                @Override
                public void error(String msg) {
                }
            });
        } else {
            // Only the in-place path saves synchronously; the append path saves inside the
            // callback.
            saveConversationList();
        }
    }

    /**
     * Keeps the inpatient admission-application card current for the stored patient. Other
     * patients and devices below API 24 are ignored. Data with neither an applying department nor
     * a ward name hides every application card.
     */
    public void sendDigitalMzApplyHospital(ApplyHospitalModel applyHospitalModel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (!applyHospitalModel.getPatientId().equals(ConfigUtil.getInstance().getPatientId())) {
            return;
        }
        List<AiConversationItemEntity> data = getData();
        if (StrUtil.isEmpty(applyHospitalModel.getApplyDept()) && StrUtil.isEmpty(applyHospitalModel.getWardName())) {
            data.forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.IN_HOSPITAL_APPLY.getCode()) {
                    int position = getItemPosition(t);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    setData(position, t);
                }
            });
            saveConversationList();
            return;
        }
        AtomicBoolean isSame = new AtomicBoolean(false);
        AtomicBoolean isBottom = new AtomicBoolean(false);

        data.forEach(t -> {
            if (t.getItemType() == AiConversationItemEnum.IN_HOSPITAL_APPLY.getCode()) {
                isSame.set(true);
                ApplyHospitalModel oldModel = JSON.parseObject(JSON.toJSONString(t.getData()), ApplyHospitalModel.class);
                int position = getItemPosition(t);
                // The same admission card id updates the card in place. A different id hides the
                // old card and appends a new one at the bottom.
                if (oldModel.getAdmissionCardId().equals(applyHospitalModel.getAdmissionCardId())) {
                    t.setData(applyHospitalModel);
                } else {
                    isBottom.set(true);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                }
                setData(position, t);
            }
        });

        //底部
        if (!isSame.get() || isBottom.get()) {
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            AiConversationItemEntity entity = new AiConversationItemEntity<ApplyHospitalModel>("", AiConversationItemEnum.IN_HOSPITAL_APPLY.getCode(), "");
            entity.setData(applyHospitalModel);
            addData(entity);
        }
        saveConversationList();
    }


    /**
     * Keeps inpatient operation-progress cards current for the stored patient. Other patients and
     * devices below API 24 are ignored. An empty operation name hides every progress card.
     */
    public void sendDigitalMzOperateProgress(SurgicalInfoModel surgicalInfoModel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (!surgicalInfoModel.getPatientId().equals(ConfigUtil.getInstance().getPatientId())) {
            return;
        }
        List<AiConversationItemEntity> data = getData();
        if (StrUtil.isEmpty(surgicalInfoModel.getOperName())) {
            data.forEach(t -> {
                if (t.getItemType() == AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS.getCode()) {
                    int position = getItemPosition(t);
                    t.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                    setData(position, t);
                }
            });
            saveConversationList();
            return;
        }
        AtomicBoolean isSame = new AtomicBoolean(false);
        AtomicBoolean isBottom = new AtomicBoolean(false);
        data.forEach(t -> {
            if (t.getItemType() == AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS.getCode()) {
                int position = getItemPosition(t);
                SurgicalInfoModel oldModel = JSON.parseObject(JSON.toJSONString(t.getData()), SurgicalInfoModel.class);
                // Cards are matched by operation name. A new card is appended only when no
                // existing card has the same name; cards for other operations stay as they are.
                if (oldModel.getOperName().equals(surgicalInfoModel.getOperName())) {
                    isSame.set(true);
                    t.setData(surgicalInfoModel);
                    setData(position, t);
                }
            }
        });
        //底部
        if (!isSame.get() || isBottom.get()) {
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            AiConversationItemEntity entity = new AiConversationItemEntity<SurgicalInfoModel>("", AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS.getCode(), "");
            entity.setData(surgicalInfoModel);
            addData(entity);
        }
        saveConversationList();
    }

    /**
     * Records a like or dislike for a reply. Type "2" is handled as a dislike and any other value
     * as a like. Rows without a message id are not rated, so nothing is sent for them.
     */
    public void praiseOrStep(AiConversationItemEntity dataItem, String type) {
        String messageId = dataItem.getMessageId();
        if (StrUtil.isEmpty(messageId)) {
            System.out.println("------------insertMessageReviewData-----------------:" + dataItem.getItemType());
            return;
        }
        try {
            // A dislike that is not yet set opens the reason dialog, which sends the rating
            // itself. A dislike that is already set is withdrawn here, with cancel "1".
            boolean step = type.equals("2");
            String cancel = "1";
            if (step) {
                if (!dataItem.isStep()) {
                    step_Dialog(dataItem, type);
                    return;
                }
                dataItem.setStep(false);
            } else {
                // The like toggles. If it was set, it is withdrawn with cancel "1"; if it was not
                // set, it is set with cancel null and any dislike is cleared. Example: a liked row
                // tapped again sends type, "" and "1", and shows as not liked.
                boolean praise = dataItem.isPraise();
                if (!praise) {
                    cancel = null;
                }
                if (praise) {
                    dataItem.setPraise(false);
                } else {
                    dataItem.setPraise(true);
                    dataItem.setStep(false);
                }
            }
            // The review is sent before the row is redrawn and saved. Any exception skips the
            // redraw and the save, and only prints a message.
            CommonUtil.insertMessageReviewData(messageId, type, "", cancel);
            notifyItemChanged(getItemPosition(dataItem));
            saveConversationList();
        } catch (Exception e) {
            System.out.println("insertMessageReviewData--err:" + e.getMessage());
        }
    }

    /**
     * Asks why a reply was disliked and submits the reasons. Closing the dialog without submitting
     * leaves the row and its flags unchanged.
     */
    public void step_Dialog(AiConversationItemEntity dataItem, String type) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_step, null);
        EditText editText = dialogView.findViewById(R.id.dialog_input);
        TextView textView = dialogView.findViewById(R.id.count_text_view);
        CheckBox checkbox1 = dialogView.findViewById(R.id.checkbox1);
        CheckBox checkbox2 = dialogView.findViewById(R.id.checkbox2);
        CheckBox checkbox3 = dialogView.findViewById(R.id.checkbox3);
        CheckBox checkbox4 = dialogView.findViewById(R.id.checkbox4);
        CheckBox checkbox5 = dialogView.findViewById(R.id.checkbox5);
        CheckBox checkbox6 = dialogView.findViewById(R.id.checkbox6);
        CheckBox checkbox7 = dialogView.findViewById(R.id.checkbox7);
        CheckBox checkbox8 = dialogView.findViewById(R.id.checkbox8);

        Button submitButton = dialogView.findViewById(R.id.submit_button);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // The limit is only shown in the counter text; nothing in this method stops input longer
        // than 200 characters.
        int maxCharacters = 200;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. Example: 35 characters typed shows "35/200".
                String characterCount = charSequence.length() + "/" + maxCharacters;
                textView.setText(characterCount);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog closes only when the input passes the check below; an empty submission shows
        // a toast and keeps it open.
        submitButton.setOnClickListener(view -> {
            // 获取输入的文字和选择的选项
            String inputText = editText.getText().toString();
            // The labels of checked boxes are collected in box order, one through eight.
            List<String> answer = new ArrayList<>();
            if (checkbox1.isChecked()) {
                answer.add(checkbox1.getText().toString());
            }
            if (checkbox2.isChecked()) {
                answer.add(checkbox2.getText().toString());
            }
            if (checkbox3.isChecked()) {
                answer.add(checkbox3.getText().toString());
            }
            if (checkbox4.isChecked()) {
                answer.add(checkbox4.getText().toString());
            }
            if (checkbox5.isChecked()) {
                answer.add(checkbox5.getText().toString());
            }
            if (checkbox6.isChecked()) {
                answer.add(checkbox6.getText().toString());
            }
            if (checkbox7.isChecked()) {
                answer.add(checkbox7.getText().toString());
            }
            if (checkbox8.isChecked()) {
                answer.add(checkbox8.getText().toString());
            }
            if (inputText.isEmpty() && answer.size() == 0) {
                Toast.makeText(view.getContext(), "请输入或选择原因", Toast.LENGTH_SHORT).show();
            } else {
                String text = inputText;
                if (answer.size() != 0) {
                    // Checked labels are joined with semicolons in front of the free text.
                    // Example: labels A and B with text "slow" give the JSON ["A","B"], then
                    // "A","B" once the brackets are stripped, then "A";"B";slow, with the quotes
                    // kept. A comma inside a label also becomes a semicolon.
                    text = JSON.toJSONString(answer).replace("[", "").replace("]", "").replaceAll(",", ";") + ";" + text;
                }
                dialog.dismiss();
                // Sent with a null cancel value, as a new dislike.
                CommonUtil.insertMessageReviewData(dataItem.getMessageId(), type, text, null);
                // A dislike clears any like, so the two flags are never both set by this path.
                dataItem.setStep(true);
                dataItem.setPraise(false);
                notifyItemChanged(getItemPosition(dataItem));
                saveConversationList();
            }
        });
    }
}
