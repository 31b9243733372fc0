/*
 * Describes one model and the conversation it belongs to: model type, name, description and a
 * conversation id, all Strings. It offers a no-argument constructor and one that sets all four
 * fields.
 */
package com.dratemex.registration.entity.aichat;

public class AiModelConversationEntity {
    private String conversationId;
    private String modelName;
    private String modelType;
    private String modelDescription;

    public AiModelConversationEntity() {
    }

    /**
     * Argument order is modelType, modelName, conversationId, modelDescription, not the field
     * order; since all four are Strings, a swap compiles without complaint.
     */
    public AiModelConversationEntity(String modelType, String modelName, String conversationId, String modelDescription) {
        this.modelType = modelType;
        this.modelName = modelName;
        this.conversationId = conversationId;
        this.modelDescription = modelDescription;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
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

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }
}
