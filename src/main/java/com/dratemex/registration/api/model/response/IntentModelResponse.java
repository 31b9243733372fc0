/*
 * Describes one model entry by apiUrl, modelName, modelType, requestType and serviceId, all
 * strings. IntentRecognitionResponse keeps a list of these alongside its own copies of the same
 * five names.
 */
package com.dratemex.registration.api.model.response;

public class IntentModelResponse {
    /**
     * Stored as given, and nothing here checks that it is a well-formed URL or joins it with a
     * base address.
     */
    private String apiUrl;
    private String modelName;
    private String modelType;
    private String requestType;
    private String serviceId;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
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

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
