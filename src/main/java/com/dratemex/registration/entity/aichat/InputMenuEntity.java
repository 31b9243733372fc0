/*
 * Describes one input menu entry: an int drawableId, a title, and the model type, name and
 * description used by AiModelConversationEntity. Each field only has a plain getter and setter.
 */
package com.dratemex.registration.entity.aichat;

public class InputMenuEntity {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int drawableId;
    private String modelDescription;
    private String modelName;
    private String modelType;
    private String title;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
