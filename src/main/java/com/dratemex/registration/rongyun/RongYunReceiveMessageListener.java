/*
 * Listens for incoming RongCloud messages and does three things with them: it hides some system
 * conversations by tagging them, it shows a top banner for the last unread message of a batch, and
 * it routes text messages by the JSON in their extra field. AI messages pass through
 * getMessageReadStatus, which may ask the server whether the message was already read, and then
 * through handlerHealthManager. That method uses getNotifyItemType to pick a conversation item
 * type. Depending on that type, the entity is posted on EventBus, DigitalMzTask is restarted, or
 * the item is added to the patient's stored conversation list through ConfigUtil.
 * Consultation-state flags become numbered RYChatEvent posts, and the stored lists are always
 * loaded, changed and saved back as a whole.
 */
package com.dratemex.registration.rongyun;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.param.GetRongYunMsgStatusParam;
import com.dratemex.registration.entity.TcmQuestionEntity;
import com.dratemex.registration.entity.aichat.AiAppointmentEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiH5Entity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalOperationRemindNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.entity.enums.AiMsgTypeEnum;
import com.dratemex.registration.entity.enums.AiRegisterTypeEnum;
import com.dratemex.registration.entity.event.RYChatEvent;
import com.dratemex.registration.entity.event.TcmAiConsultEvent;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzTask;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.RongYunUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.DragLayout;

/**
 * 融云服务器接收新消息监听器
 */
public class RongYunReceiveMessageListener extends RongIMClient.OnReceiveMessageWrapperListener {

    /**
     * Returns true on the hidden-system, AI and consultation-flag branches, and false otherwise.
     * That includes non-text content, a missing extra and any exception, since all of these fall
     * to the final return.
     */
    @Override
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        // A single try wraps the whole body, so any failure ends in return false without
        // rethrowing. Examples are a non-JSON extra, a missing JSON object, or a failure in the AI
        // pre-checks, which run synchronously in this call.
        try {
            // A system conversation whose target RongYunUtil.needToTop rejects is tagged and
            // returns early. It therefore never reaches the banner check or the extra parsing.
            if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                //系统消息 不展示消息红点
                if (!RongYunUtil.needToTop(message.getTargetId())) {
                    //处理系统消息不展示在会话列表
                    List<ConversationIdentifier> conversationIdentifiers = new ArrayList<>();
                    // The identifier is taken from the message itself, so only this message's
                    // conversation is tagged.
                    conversationIdentifiers.add(ConversationIdentifier.obtain(message));
                    // Adding the conversation to the "removeTag" tag is how these system
                    // conversations are kept out of the conversation list. Both callbacks are
                    // empty, so the result of tagging does not change the return value.
                    RongCoreClient.getInstance().addConversationsToTag("removeTag", conversationIdentifiers, new IRongCoreCallback.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {

                        }
                    });
                    // Returning before the banner check means these system messages never pop a
                    // banner.
                    return true;
                }
            }
            //未读且为本批最后一条消息时弹窗提示
            if (null != message.getReceivedStatus()) {
                // Requiring left == 0 limits the banner to the last message of a delivered batch.
                // For example, when five offline messages arrive with left 4, 3, 2, 1, 0, only the
                // fifth can show a banner, and only if its flag is 0.
                if (message.getReceivedStatus().getFlag() == 0 && left == 0) {
                    // A null activity means no banner, but processing of the message continues
                    // below.
                    RxAppCompatActivity canShowNewMsgActivity = ActivityUtil.getInstance().getCanShowNewMsgActivity();
                    if (canShowNewMsgActivity != null) {
                        //弹窗
                        showMsgDialog(canShowNewMsgActivity, message);
                    }
                }
            }

            // Non-text content stops here, after the banner step, because only a TextMessage
            // carries the extra JSON parsed below.
            if (!(message.getContent() instanceof TextMessage)) {
                return false;
            }

            TextMessage textMessage = (TextMessage) message.getContent();
            if (null == textMessage) {
                //不是 text消息
                return false;
            }

            //自定义消息：暂时没有内容
            if (null == textMessage.getExtra()) {
                // A text message without an extra is ordinary chat text and needs no routing.
                return false;
            }

            //解析
            LogUtil.error(message.getTargetId() + "-----------" + textMessage.getExtra());
            // A malformed extra makes parseObject throw, and the outer catch turns that into
            // return false.
            JSONObject extraObj = JSON.parseObject(textMessage.getExtra());

            //解析标题信息
            //{\"templateInfo\":{\"reminderType\":\"健康宣教\",\"title\":\"温馨提示\"}}
            try {
                // This inner try isolates the title update, so a bad templateInfo cannot stop the
                // routing that follows.
                if (extraObj.containsKey("templateInfo")) {
                    JSONObject templateInfo = extraObj.getJSONObject("templateInfo");
                    String title = templateInfo.getString("title");
                    String reminderType = templateInfo.getString("reminderType");
                    if (StrUtil.isNotEmpty(title) && StrUtil.isNotEmpty(reminderType) && !RongYunUtil.needToTop(message.getTargetId())) {
                        // Renames the sender in the user-info cache as "title-reminderType". With
                        // the sample above, title 温馨提示 and reminderType 健康宣教 give 温馨提示-健康宣教.
                        UserInfo newUserInfo = new UserInfo(message.getTargetId(), StrUtil.format("{}-{}", title, reminderType), null);
                        RongIM.getInstance().refreshUserInfoCache(newUserInfo);
                    } else if (StrUtil.isNotEmpty(title) && !RongYunUtil.needToTop(message.getTargetId())) {
                        // Runs when only the title is present, so the cached name is the title
                        // alone. Targets accepted by needToTop are never renamed in either branch.
                        UserInfo newUserInfo = new UserInfo(message.getTargetId(), StrUtil.format("{}", title), null);
                        RongIM.getInstance().refreshUserInfoCache(newUserInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //解析扩展内容
            //{\"callType\":\"1\",\"consultCode\":\"147212392347312\",\"ifBeginHF\":true}
            if (extraObj.containsKey("modelInfo")) {
                //AI 信息
                getMessageReadStatus(extraObj, message.getSentTime());
                // The first matching key wins, so an extra holding both modelInfo and a
                // consultation flag is treated only as AI. The read-status work runs later, after
                // this call has already returned true.
                return true;
            } else if (extraObj.containsKey("CONSULT_STATE") && "2".equals(extraObj.getString("CONSULT_STATE"))) {
                //{\"CONSULT_CODE\":\"2011372827147300593\",\"CONSULT_STATE\":\"2\",\"STATE_TEXT\":\"有医生参与网络问诊\"}
                //医生开始会诊
                EventBus.getDefault().post(new RYChatEvent(4));
                // The RYChatEvent numbers posted in this chain are: 4 when CONSULT_STATE is "2", 1
                // for ifFinashWZ, 2 for ifBeginHF, 3 for ifFinishHF, 5 for consultCancel and 6 for
                // consultReferral. Subscribers tell these apart only by the number.
                return true;
            } else if (extraObj.containsKey("ifFinashWZ") && extraObj.getBoolean("ifFinashWZ")) {
                //结束会话
                EventBus.getDefault().post(new RYChatEvent(1));
                // If a flag key exists with a null value, unboxing getBoolean throws. The outer
                // catch then returns false without testing the later keys.
                return true;
            } else if (extraObj.containsKey("ifBeginHF") && extraObj.getBoolean("ifBeginHF")) {
                //医生开始问诊
                EventBus.getDefault().post(new RYChatEvent(2));
                return true;
            } else if (extraObj.containsKey("ifFinishHF") && extraObj.getBoolean("ifFinishHF")) {
                //会诊结束
                EventBus.getDefault().post(new RYChatEvent(3));
                return true;
            } else if (extraObj.containsKey("consultCancel") && extraObj.getBoolean("consultCancel")) {
                //问诊取消
                EventBus.getDefault().post(new RYChatEvent(5));
                return true;
            } else if (extraObj.containsKey("consultReferral") && extraObj.getBoolean("consultReferral")) {
                //问诊转诊
                EventBus.getDefault().post(new RYChatEvent(6));
                return true;
            } else if (extraObj.containsKey("aiConsultFlag") && extraObj.getBoolean("aiConsultFlag")) {
                //AI中医问诊消息
                TcmQuestionEntity consultQuestEntity = (TcmQuestionEntity) JSON.parseObject(textMessage.getExtra(), TcmQuestionEntity.class);
                // The whole extra is parsed again as a TcmQuestionEntity. The event is posted only
                // when the answer list has entries, but the method returns false either way.
                if (consultQuestEntity.getAnswerList().size() > 0) {
                    EventBus.getDefault().post(new TcmAiConsultEvent(textMessage.getContent(), consultQuestEntity));
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the extra matches none of the routed keys.
        return false;
    }

    /**
     * Filters an AI message before it is handled. Messages older than 72 hours are dropped, and so
     * are those lacking a model type, a result or a patient id. Messages without a messageId are
     * handled directly. The rest are checked against the server, which also marks them read.
     */
    private void getMessageReadStatus(JSONObject extraObj, long sentTime) {
        //超过三天的消息 不处理
        if (sentTime < (System.currentTimeMillis() - 72 * 60 * 60 * 1000)) {
            return;
        }
        //ai消息，需要判断是否已读
        AiRongYunModelEntity modelEntity = JSON.parseObject(extraObj.getJSONObject("modelInfo").toJSONString(), AiRongYunModelEntity.class);
        if (StrUtil.isEmpty(modelEntity.getModelType())
                || modelEntity.getResult() == null
                || StrUtil.isEmpty(modelEntity.getPatientId())) {
            return;
        }
        if (StrUtil.isEmpty(modelEntity.getMessageId())) {
            // Without a messageId the server cannot be asked, so every delivery of such a message
            // is handled.
            handlerHealthManager(modelEntity, sentTime);
            return;
        }
        //获取消息状态
        GetRongYunMsgStatusParam param = new GetRongYunMsgStatusParam();
        param.setMessageId(modelEntity.getMessageId());
        //默认标记为已读
        param.setUpdateReadStatusFlag("1");
        // The callbacks run after onReceived has returned, so their outcome cannot change its
        // return value.
        ApiRetrofit.getInstance().getAiChatService().getMessageReadStatus(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String obj) {
                        // Only the exact string "1" counts as read. Any other value, including
                        // null, is handled as unread.
                        if ("1".equals(obj)) {
                            //已读
                            return;
                        }
                        //未读
                        handlerHealthManager(modelEntity, sentTime);
                    }

                    @Override
                    public void failure(String message) {
                        // A failed lookup is treated like an unread message, so the notice is
                        // still handled.
                        handlerHealthManager(modelEntity, sentTime);
                    }
                });
    }


    /**
     * Maps the model type to an item type and dispatches it. For the logged-in patient, outpatient
     * queue, payment and admission-application items restart DigitalMzTask, and every other type
     * is posted live. For any other patient, those three types are dropped, three types get their
     * own handlers, and the rest are added to that patient's stored list.
     */
    private void handlerHealthManager(AiRongYunModelEntity entity, long sentTime) {
        try {
            // A null item type means the model type is not recognised, and the message is ignored.
            AiConversationItemEnum itemType = getNotifyItemType(entity, sentTime);
            if (itemType == null) {
                return;
            }
            //可以滚动到最下方
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            // The entity carries its send time and item type from here on, so EventBus subscribers
            // and stored items both see them.
            entity.setSendTime(sentTime);
            entity.setConversationItemEnum(itemType);
            String currentPatientId = entity.getPatientId();
            if (itemType == AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS) {
                // Operation progress only stores its send time under a per-patient key and is
                // never added to a list. For patient id P1 the key is AI_OPERATE_IN_HOME_TIMEP1.
                Hawk.put("AI_OPERATE_IN_HOME_TIME" + currentPatientId, sentTime);
                return;
            }

            // The patient id cannot be null here, because getMessageReadStatus rejects empty
            // patient ids.
            if (currentPatientId.equals(ConfigUtil.getInstance().getPatientId())) {
                //当前登录的就诊人
                if (itemType == AiConversationItemEnum.DIGITAL_MZ_QUEUE || itemType == AiConversationItemEnum.DIGITAL_MZ_PAY || itemType == AiConversationItemEnum.IN_HOSPITAL_APPLY) {
                    DigitalMzTask.getInstance().start();
                } else {
                    // Posts the entity itself, so subscribers for that type can show it live. It
                    // is not saved to storage here.
                    EventBus.getDefault().post(entity);
                }
            } else {
                // Queue, payment and admission-application notices for any other patient are
                // dropped entirely.
                if (itemType == AiConversationItemEnum.DIGITAL_MZ_QUEUE || itemType == AiConversationItemEnum.DIGITAL_MZ_PAY || itemType == AiConversationItemEnum.IN_HOSPITAL_APPLY) {
                    //非当前就诊人的
                    return;
                } else if (itemType == AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND) {
                    handlerOtherMedicationRemindNotify(entity);
                    return;
                } else if (itemType == AiConversationItemEnum.IN_HOSPITAL_OPERATION_CANCEL) {
                    handlerOtherOperateCancelNotify(entity);
                    return;
                } else if (itemType == AiConversationItemEnum.APPOINTMENT) {
                    handlerApplyRecordAppointmentNotice(entity);
                    return;
                }

                //存储对应就诊人的消息
                List<AiConversationItemEntity> conversationList = ConfigUtil.getInstance().getConversationList(currentPatientId);
                // Each stored item gets a fresh random id and an empty content, with the model
                // entity as its data.
                AiConversationItemEntity systemMsg = new AiConversationItemEntity(UUID.fastUUID().toString(), itemType.getCode(), "");
                systemMsg.setData(entity);
                if (systemMsg.getItemType() == AiConversationItemEnum.OUT_HOSPITAL_REMIND.getCode()) {
                    // A discharge reminder waits for the intention lookup before it is saved. Both
                    // the success and error callbacks save it, with an empty intent list on error,
                    // so the item is kept in both outcomes. Saving happens after this method has
                    // returned.
                    DigitalMzUtil.getOutHospitalAssociativeIntention(entity, new CommonUtil.CallBack<List<String>>() {
                        @Override
                        public void success(List<String> intentList) {
                            systemMsg.setIntentList(intentList);
                            conversationList.add(systemMsg);
                            ConfigUtil.getInstance().saveConversationList(currentPatientId, conversationList);
                        }

                        @Override
                        public void error(String message) {
                            systemMsg.setIntentList(new ArrayList<>());
                            conversationList.add(systemMsg);
                            ConfigUtil.getInstance().saveConversationList(currentPatientId, conversationList);
                        }
                    });
                } else {
                    conversationList.add(systemMsg);
                    ConfigUtil.getInstance().saveConversationList(currentPatientId, conversationList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an appointment notice for another patient. It always appends the question as system
     * text, then adds one more card chosen by the registration type, and finally saves the list.
     */
    private void handlerApplyRecordAppointmentNotice(AiRongYunModelEntity entity) {
        try {
            // The result is turned into JSON and back to get a typed AiAppointmentEntity, whatever
            // object type getResult holds.
            AiAppointmentEntity appointmentEntity = JSON.parseObject(JSON.toJSONString(entity.getResult()), AiAppointmentEntity.class);
            // Continues only when isContinue is exactly "否" and a type is given. Anything else
            // returns without touching the list.
            if (!"否".equals(appointmentEntity.getIsContinue()) || StrUtil.isEmpty(appointmentEntity.getType())) {
                return;
            }
            List<AiConversationItemEntity> conversationList = ConfigUtil.getInstance().getConversationList(entity.getPatientId());
            AiConversationItemEntity recordQuestItem = new AiConversationItemEntity();
            recordQuestItem.setItemType(AiConversationItemEnum.SYSTEM_TEXT.getCode());
            recordQuestItem.setContent(appointmentEntity.getQuestion());
            conversationList.add(recordQuestItem);
            AiConversationItemEntity itemEntity;
            switch (AiRegisterTypeEnum.getType(appointmentEntity.getType())) {
                // RECORD adds an H5 card for the record URL. Without a URL, only the question is
                // stored.
                case RECORD:
                    if (StrUtil.isNotEmpty(appointmentEntity.getRecordUrl())) {
                        itemEntity = new AiConversationItemEntity();
                        itemEntity.setItemType(AiConversationItemEnum.H5.getCode());
                        itemEntity.setData(new AiH5Entity("挂号记录", appointmentEntity.getRecordUrl(), "", ""));
                        conversationList.add(itemEntity);
                    }
                    break;
                // CANCEL adds the record list as a cancel card, which is skipped when the list is
                // empty.
                case CANCEL:
                    if (CollUtil.isNotEmpty(appointmentEntity.getRecordList())) {
                        itemEntity = new AiConversationItemEntity();
                        itemEntity.setItemType(AiConversationItemEnum.APPOINTMENT_CANCEL.getCode());
                        itemEntity.setData(appointmentEntity.getRecordList());
                        conversationList.add(itemEntity);
                    }
                    break;
                // REGISTER prefers an H5 card for the register home URL and falls back to the
                // department list. When both are empty, only the question is stored.
                case REGISTER:
                    if (StrUtil.isNotEmpty(appointmentEntity.getRegisterHomeUrl())) {
                        itemEntity = new AiConversationItemEntity();
                        itemEntity.setItemType(AiConversationItemEnum.H5.getCode());
                        itemEntity.setData(new AiH5Entity("预约挂号", appointmentEntity.getRegisterHomeUrl(), "", ""));
                        conversationList.add(itemEntity);
                    } else {
                        //挂号科室
                        if (CollUtil.isNotEmpty(appointmentEntity.getDeptList())) {
                            itemEntity = new AiConversationItemEntity();
                            itemEntity.setItemType(AiConversationItemEnum.APPOINTMENT.getCode());
                            itemEntity.setData(appointmentEntity.getDeptList());
                            conversationList.add(itemEntity);
                        }
                    }
                    break;
                // For an unknown type the question item is still saved by the call below.
                default:
                    LogUtil.error("未知挂号类型");
                    break;
            }
            // Runs for every switch case, so the question is persisted even when no card was
            // added.
            ConfigUtil.getInstance().saveConversationList(entity.getPatientId(), conversationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a stored operation reminder as cancelled by changing its item type to DEFAULT. It
     * matches reminders by patApplyId and leaves the content in place.
     */
    private void handlerOtherOperateCancelNotify(AiRongYunModelEntity entity) {
        // The scan uses Iterable.forEach, which Android provides from API 24. On older versions
        // the cancellation is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            // A missing patApplyId makes the equals call below throw. The catch then ends the scan
            // without saving.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(entity.getResult()));
            String patApplyId = jsonObject.getString("patApplyId");
            List<AiConversationItemEntity> conversationList = ConfigUtil.getInstance().getConversationList(entity.getPatientId());
            conversationList.forEach(item -> {
                if (item.getItemType() == AiConversationItemEnum.IN_HOSPITAL_OPERATION_REMIND.getCode()) {
                    // Stored item data is turned into JSON and parsed again as
                    // AiRongYunModelEntity, then its result is parsed the same way, to reach
                    // operatorInfo.patApplyId. A reminder without operatorInfo throws and stops
                    // the scan.
                    JSONObject msgModel = JSON.parseObject(JSON.toJSONString(item.getData()));
                    AiRongYunModelEntity rongYunModelEntity = JSON.parseObject(JSON.toJSONString(msgModel), AiRongYunModelEntity.class);
                    InHospitalOperationRemindNotify resultObj = JSON.parseObject(JSON.toJSONString(rongYunModelEntity.getResult()), InHospitalOperationRemindNotify.class);
                    if (patApplyId.equals(resultObj.getOperatorInfo().getPatApplyId())) {
                        //当前通知为取消的
                        item.setItemType(AiConversationItemEnum.DEFAULT.getCode());
                        // The list is saved once per matching item, so each match is written as
                        // soon as it is found.
                        ConfigUtil.getInstance().saveConversationList(entity.getPatientId(), conversationList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most one medication reminder per day for another patient. If a stored reminder is
     * dated today, its data is replaced by the new entity. Otherwise a new reminder item is
     * appended.
     */
    private void handlerOtherMedicationRemindNotify(AiRongYunModelEntity entity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // An AtomicBoolean is used because the forEach lambda cannot assign a local variable.
        AtomicBoolean existTodayMsg = new AtomicBoolean(false);
        try {
            List<AiConversationItemEntity> conversationList = ConfigUtil.getInstance().getConversationList(entity.getPatientId());
            conversationList.forEach(item -> {
                // Matches when the item's time falls on the current calendar day. A reminder from
                // yesterday does not match, so a new item is added.
                if (item.getItemType() == AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND.getCode() && DateUtil.isSameDay(DateUtil.date(), DateUtil.date(item.getTime()))) {
                    existTodayMsg.set(true);
                    item.setData(entity);
                    ConfigUtil.getInstance().saveConversationList(entity.getPatientId(), conversationList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the scan threw before any match, the flag stays false and a reminder is still
        // appended.
        if (!existTodayMsg.get()) {
            //没有当天的消息，需要添加
            List<AiConversationItemEntity> conversationList = ConfigUtil.getInstance().getConversationList(entity.getPatientId());
            AiConversationItemEntity systemMsg = new AiConversationItemEntity(UUID.fastUUID().toString(), AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND.getCode(), "");
            systemMsg.setData(entity);
            conversationList.add(systemMsg);
            ConfigUtil.getInstance().saveConversationList(entity.getPatientId(), conversationList);
        }
    }

    /**
     * Tries the model type against each known code in order, and the first match wins. The
     * private-doctor codes also require a matching msgType. Both text-button notice types map to
     * the same service item type.
     */
    private AiConversationItemEnum getNotifyItemType(AiRongYunModelEntity entity, long sentTime) {
        if (AiIntentEnum.PRIVATE_DOCTOR.getCode().equals(entity.getModelType()) && AiMsgTypeEnum.ACCEPT_CONSULT.getCode().equals(entity.getMsgType())) {
            //接受咨询通知
            return AiConversationItemEnum.RECEIVE_CONSULT_NOTIFY;
        } else if (AiIntentEnum.PRIVATE_DOCTOR.getCode().equals(entity.getModelType()) && AiMsgTypeEnum.CHOOSE_DOCTOR.getCode().equals(entity.getMsgType())) {
            //选择私人医生
            return AiConversationItemEnum.INTERNET_CHOOSE_DOCTOR_NOTIFY;
        } else if (AiIntentEnum.FOLLOWUP_VISIT.getCode().equals(entity.getModelType())) {
            //复诊提醒
            return AiConversationItemEnum.INTERNET_REVIEW_TIP_NOTIFY;
        } else if (AiIntentEnum.TEXT_BUTTON_NOTICE.getCode().equals(entity.getModelType())) {
            //健康宣教 文本+按钮通知
            return AiConversationItemEnum.NORAML_SERVICE_NOTIFY;
        } else if (AiIntentEnum.VOICE_TEXT_BUTTON_NOTICE.getCode().equals(entity.getModelType())) {
            //体检计划提醒 文本+按钮通知
            return AiConversationItemEnum.NORAML_SERVICE_NOTIFY;
        } else if (AiIntentEnum.RICH_TEXT_NOTICE.getCode().equals(entity.getModelType())) {
            //健康宣教 富文本通知
            return AiConversationItemEnum.RICH_TEXT_NOTIFY;
        } else if (AiIntentEnum.APPOINTMENT_SUCCESS_MSG.getCode().equals(entity.getModelType())) {
            //智能导诊挂号成功通知
            return AiConversationItemEnum.APPOINTMENT_SUCCESS_NOTIFY;
        } else if (AiIntentEnum.CHECK_SUGGEST_NOTICE.getCode().equals(entity.getModelType())) {
            //复查检验建议通知
            return AiConversationItemEnum.CHECK_SUGGEST_NOTIFY;
        } else if (AiIntentEnum.DIGITAL_MZ_WAIT_VISIT_NOTICE.getCode().equals(entity.getModelType())) {
            //门诊e站
            if (DigitalMzUtil.isToday(sentTime)) {
                // A queue notice counts only if it was sent today. Otherwise this branch ends
                // without a return and the method returns null, so the caller drops it.
                return AiConversationItemEnum.DIGITAL_MZ_QUEUE;
            }
        } else if (AiIntentEnum.DIGITAL_MZ_WAIT_PAY_NOTICE.getCode().equals(entity.getModelType())) {
            //门诊e站
            if (DigitalMzUtil.isToday(sentTime)) {
                // A payment notice has the same today-only rule as the queue notice.
                return AiConversationItemEnum.DIGITAL_MZ_PAY;
            }
        } else if (AiIntentEnum.DIGITAL_MZ_PAY_SUCCESS_NOTICE.getCode().equals(entity.getModelType())) {
            //门诊e站
            return AiConversationItemEnum.DIGITAL_MZ_PAY_SUCCESS;
        } else if (AiIntentEnum.DIGITAL_MZ_DRUG_GUIDE_NOTICE.getCode().equals(entity.getModelType())) {
            //门诊e站
            return AiConversationItemEnum.DIGITAL_MZ_PRESCRIPTION;
        } else if (AiIntentEnum.DIGITAL_MZ_STATISFY_NOTICE.getCode().equals(entity.getModelType())) {
            //门诊e站
            return AiConversationItemEnum.H5_NOTIFY;
        } else if (AiIntentEnum.IN_HOSPITAL_APPLY_NOTIFY.getCode().equals(entity.getModelType())) {
            //入院申请
            return AiConversationItemEnum.IN_HOSPITAL_APPLY;
        } else if (AiIntentEnum.IN_HOSPITAL_APPLY_SUCCESS_NOTIFY.getCode().equals(entity.getModelType())) {
            //预申请入院成功通知
            return AiConversationItemEnum.IN_HOSPITAL_APPLY_SUCCESS;
        } else if (AiIntentEnum.IN_HOSPITAL_BED_SETTING_SUCCESS_NOTIFY.getCode().equals(entity.getModelType())) {
            //预定床位成功通知
            return AiConversationItemEnum.IN_HOSPITAL_BED_SETTING_SUCCESS;
        } else if (AiIntentEnum.IN_HOSPITAL_OPERATION_REMIND_NOTIFY.getCode().equals(entity.getModelType())) {
            //预定手术成功通知
            return AiConversationItemEnum.IN_HOSPITAL_OPERATION_REMIND;
        } else if (AiIntentEnum.IN_HOSPITAL_OPERATION_START_NOTIFY.getCode().equals(entity.getModelType())) {
            //手术开始通知
            return AiConversationItemEnum.IN_HOSPITAL_OPERATION_PROGRESS;
        } else if (AiIntentEnum.IN_HOSPITAL_POST_OPERATION_NOTIFY.getCode().equals(entity.getModelType())) {
            //术后通知
            return AiConversationItemEnum.IN_HOSPITAL_POST_OPERATION;
        } else if (AiIntentEnum.IN_HOSPITAL_EMPTY_STOMACH_REMIND_NOTIFY.getCode().equals(entity.getModelType())) {
            //空腹须知
            return AiConversationItemEnum.IN_HOSPITAL_EMPTY_STOMACH_REMIND;
        } else if (AiIntentEnum.IN_HOSPITAL_MEDICATION_REMIND_NOTIFY.getCode().equals(entity.getModelType())) {
            //住院用药提醒
            return AiConversationItemEnum.IN_HOSPITAL_MEDICATION_REMIND;
        } else if (AiIntentEnum.OUT_HOSPITAL_REMIND_NOTIFY.getCode().equals(entity.getModelType())) {
            //出院提醒
            return AiConversationItemEnum.OUT_HOSPITAL_REMIND;
        } else if (AiIntentEnum.IN_HOSPITAL_CANCEL_OPERATION_NOTIFY.getCode().equals(entity.getModelType())) {
            //取消手术通知
            return AiConversationItemEnum.IN_HOSPITAL_OPERATION_CANCEL;
        } else if (AiIntentEnum.APPLY_RECORD_APPOINTMENT_NOTICE.getCode().equals(entity.getModelType())) {
            //预约挂号+进度+取消
            return AiConversationItemEnum.APPOINTMENT;
        }
        // Null tells handlerHealthManager to ignore the message.
        return null;
    }


    /**
     * 显示消息弹窗
     */
    private void showMsgDialog(Activity activity, Message message) {
        // This try only covers posting the runnable. Exceptions thrown later inside the UI-thread
        // lambda are not caught here.
        try {
            activity.runOnUiThread(() -> {
                // The sender name comes from the cached user info and can be null when no entry is
                // cached.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                DialogLayer dialogLayer = AnyLayer.dialog(activity)
                        .avoidStatusBar(true);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_notificationl, null);
                LinearLayout ll_content = dialogView.findViewById(R.id.mRootLayout);
                TextView tv_dialog_content = dialogView.findViewById(R.id.tv_dialog_content);
                TextView tv_dialog_title = dialogView.findViewById(R.id.tv_dialog_title);
                LinearLayout ll_other_view = dialogView.findViewById(R.id.mOtherView);
                // A cached name becomes both the title and the "{}发来一条消息" content. Without one,
                // the title falls back to the name embedded in the message and then to the default
                // text.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                    tv_dialog_title.setText(userInfo.getName());
                    tv_dialog_content.setText(StrUtil.format("{}发来一条消息",userInfo.getName()));
                } else {
                    tv_dialog_title.setText("温馨提示");
                    try {
                        // Non-text content makes this cast fail, and the catch then sets the
                        // default title and content.
                        TextMessage textMessage = (TextMessage) message.getContent();
                        tv_dialog_content.setText(TextUtils.isEmpty(textMessage.getContent()) ? "您收到一条新消息" : textMessage.getContent());
                        //获取消息携带的发送者信息
                        UserInfo userInfo1 = textMessage.getUserInfo();
                        if (userInfo1 != null && !TextUtils.isEmpty(userInfo1.getName())) {
                            tv_dialog_title.setText(userInfo1.getName());
                        } else {
                            tv_dialog_title.setText("温馨提示");
                        }
                    } catch (Exception e) {
                        tv_dialog_title.setText("温馨提示");
                        tv_dialog_content.setText("您收到一条新消息");
                    }
                }
                // Tapping the banner opens the conversation through the RongYunUtil handler for
                // its type. The dialog is dismissed after any type that does not throw.
                ll_content.setOnClickListener(v -> {
                    try {
                        // The conversation title uses the cached name, or an empty string when
                        // nothing is cached.
                        Conversation conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), userInfo != null ? userInfo.getName() : "");
                        conversation.setLatestMessage(message.getContent());
                        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                            RongYunUtil.handlerSystemMsg(conversation);
                        } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                            RongYunUtil.handlerPrivateMsg(conversation);
                        } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                            RongYunUtil.handlerGroupMsg(conversation);
                        }
                        dialogLayer.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The other area of the layout only closes the banner.
                ll_other_view.setOnClickListener(v -> {
                    dialogLayer.dismiss();
                });
                // The banner sits at the top, closes on an outside touch and can be dragged upward
                // to dismiss.
                dialogLayer.contentView(dialogView)
                        .gravity(Gravity.TOP)
                        .outsideInterceptTouchEvent(true)
                        .cancelableOnTouchOutside(true)
                        .dragDismiss(DragLayout.DragStyle.Top);
                // The Handler is created inside runOnUiThread, so it posts to the main looper. The
                // banner auto-dismisses 3000 ms after this line runs.
                new Handler().postDelayed(() -> {
                    if (dialogLayer != null) {
                        dialogLayer.dismiss();
                    }
                }, 3000);
                // The dialog is shown only after it is fully configured and the auto-dismiss timer
                // has been scheduled.
                dialogLayer.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
