/*
 * Builds a request for intent recognition. The caller sets the query, the conversation and message
 * ids, the history text, the model type and an optional BaseExtraEntity, while init() copies the
 * user, patient, hospital and publicNoCode from the ConfigUtil singleton. Those four identity
 * fields have no setters, so init() is the only way this class fills them, and their getters
 * return null until it runs.
 */
package com.dratemex.registration.api.model.param;

import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.entity.aichat.BaseExtraEntity;
import com.dratemex.registration.entity.aichat.extraobj.FollowUpVisitExtra;

public class IntentRecognitionParam {
    private String modelType;
    private String conversationId;
    /**
     * Typed as the base class, so any BaseExtraEntity subclass can be attached.
     */
    private BaseExtraEntity extraObject;
    private String history;
    private String messageId;
    private String query;
    private String userId;
    private String patientId;
    private String hospitalCode;
    private String publicNoCode;

    /**
     * 填入当前登录用户、就诊人、医院和公众号
     */
    public void init() {
        // Values are read once, at call time, so later changes in ConfigUtil are not seen until
        // init() is called again.
        ConfigUtil configUtil = ConfigUtil.getInstance();
        userId = configUtil.getUserId();
        patientId = configUtil.getPatientId();
        hospitalCode = configUtil.getHospitalCode();
        publicNoCode = configUtil.getPublicNoCode();
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public BaseExtraEntity getExtraObject() {
        return extraObject;
    }

    public void setExtraObject(BaseExtraEntity extraObject) {
        this.extraObject = extraObject;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getUserId() {
        return userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }
}
