/*
 * Extends BaseEvent with the fields of a model message: a conversation item enum, hospital code,
 * message id, model type, message type, patient id, an untyped result and a send time. The
 * accessors only store and return; the class does no check on any of them.
 */
package com.dratemex.registration.entity.aichat;

import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;

public class AiRongYunModelEntity extends BaseEvent {
    /**
     * May be null; it is not derived from msgType or modelType, so the three are set on their own.
     */
    private AiConversationItemEnum conversationItemEnum;
    private String hospitalCode;
    private String messageId;
    private String modelType;
    private String msgType;
    private String patientId;
    /**
     * Typed as Object, so readers must cast it to the class that the sender put in.
     */
    private Object result;
    /**
     * Primitive long that reads 0 until set; unlike the time in AiConversationItemEntity it gets
     * no value when the object is built.
     */
    private long sendTime;

    public AiConversationItemEnum getConversationItemEnum() {
        return conversationItemEnum;
    }

    public void setConversationItemEnum(AiConversationItemEnum conversationItemEnum) {
        this.conversationItemEnum = conversationItemEnum;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
