/*
 * Holds a content string and a model type string; the Object constructor turns any value into its
 * toString text.
 */
package com.dratemex.registration.entity;

public class AiAskGuessYouWantEntity {
    private String content;
    private String modelType;

    public AiAskGuessYouWantEntity() {
    }

    /**
     * 联想意图为字符串列表（列表的元素类型可能已被擦除），这里转为文本
     */
    public AiAskGuessYouWantEntity(Object content) {
        // A list such as ["a", "b"] becomes the text "[a, b]"; null stays null rather than
        // becoming "null".
        this.content = content == null ? null : content.toString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
