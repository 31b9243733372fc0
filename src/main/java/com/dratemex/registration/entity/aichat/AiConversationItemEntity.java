/*
 * Holds one conversation item: its text, a payload of type T, a list of intent strings, a numeric
 * item type and a message id, plus five display flags. Whichever constructor runs, the time field
 * is stamped with the current epoch milliseconds, and setTime can later replace it. Each accessor
 * only reads or writes its own field, and setters store the given references as they are.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiConversationItemEntity<T> {
    private String content;
    /**
     * The payload type is fixed by whoever creates the item; nothing here links T to itemType, so
     * readers must agree on the pairing themselves.
     */
    private T data;
    private List<String> intentList;
    /**
     * Primitive int, so an item built with the no-argument constructor has type 0 until
     * setItemType is called.
     */
    private int itemType;
    private String messageId;
    /** Creation time: getHistoryQuery only takes the rows of today. */
    private long time = System.currentTimeMillis();
    private boolean hideIntent;
    private boolean playing;
    private boolean praise;
    private boolean showReinterpretationButton;
    private boolean step;

    /**
     * Leaves content, data, intentList and messageId null and every flag false; only time gets a
     * value.
     */
    public AiConversationItemEntity() {
    }

    public AiConversationItemEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Parameters come as messageId, itemType, content, which is not the field order, so check the
     * order of arguments at each call.
     */
    public AiConversationItemEntity(String messageId, int itemType, String content) {
        this.messageId = messageId;
        this.itemType = itemType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<String> getIntentList() {
        return intentList;
    }

    public void setIntentList(List<String> intentList) {
        this.intentList = intentList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTime() {
        return time;
    }

    /**
     * Overwrites the construction-time stamp, so after this call time no longer tells when the
     * object was made.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public boolean isHideIntent() {
        return hideIntent;
    }

    public void setHideIntent(boolean hideIntent) {
        this.hideIntent = hideIntent;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isShowReinterpretationButton() {
        return showReinterpretationButton;
    }

    public void setShowReinterpretationButton(boolean showReinterpretationButton) {
        this.showReinterpretationButton = showReinterpretationButton;
    }

    public boolean isStep() {
        return step;
    }

    public void setStep(boolean step) {
        this.step = step;
    }
}
