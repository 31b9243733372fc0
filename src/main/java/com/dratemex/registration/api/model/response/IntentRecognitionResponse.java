/*
 * Wraps an intent-recognition reply. It holds a success flag with an optional msg, a result of
 * caller-chosen type T, routing details such as apiUrl, serviceId, modelType and requestType,
 * conversation and message ids, and a list of IntentModelResponse entries. The three constructors
 * only preset success and msg, and every other field is filled through setters. No field depends
 * on another, so the class does not tie result to success.
 */
package com.dratemex.registration.api.model.response;

import java.util.List;

/**
 * T is unchecked at runtime because of erasure, so code reading result must know which type it
 * asked for.
 */
public class IntentRecognitionResponse<T> {
    private String apiUrl;
    private String conversationId;
    /**
     * Holds the list reference as given, and is null unless set.
     */
    private List<IntentModelResponse> indentModelList;
    private String messageId;
    private String modelDescription;
    private String modelName;
    private String modelType;
    private String msg;
    private String requestType;
    private String responseMode;
    /**
     * Null until set, including after the two flag constructors.
     */
    private T result;
    private String serviceId;
    private String singleChatFlag;
    private String transferModelType;
    private String unableResponse;
    /**
     * Primitive, so it reads false until a constructor or setSuccess sets it.
     */
    private boolean success;

    /**
     * The no-argument form leaves success false and every other field null.
     */
    public IntentRecognitionResponse() {
    }

    /**
     * Sets only the flag, and msg stays null.
     */
    public IntentRecognitionResponse(boolean success) {
        this.success = success;
    }

    /**
     * For example, new IntentRecognitionResponse<>(false, "timeout") gives success false and msg
     * "timeout", with result still null.
     */
    public IntentRecognitionResponse(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public List<IntentModelResponse> getIndentModelList() {
        return indentModelList;
    }

    public void setIndentModelList(List<IntentModelResponse> indentModelList) {
        this.indentModelList = indentModelList;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getResponseMode() {
        return responseMode;
    }

    public void setResponseMode(String responseMode) {
        this.responseMode = responseMode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getSingleChatFlag() {
        return singleChatFlag;
    }

    public void setSingleChatFlag(String singleChatFlag) {
        this.singleChatFlag = singleChatFlag;
    }

    public String getTransferModelType() {
        return transferModelType;
    }

    public void setTransferModelType(String transferModelType) {
        this.transferModelType = transferModelType;
    }

    public String getUnableResponse() {
        return unableResponse;
    }

    public void setUnableResponse(String unableResponse) {
        this.unableResponse = unableResponse;
    }

    /**
     * The is-prefix makes this the bean getter for success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
