/*
 * Carries a message id and a flag naming the status change to apply to it, as described on the
 * flag field.
 */
package com.dratemex.registration.api.model.param;

public class GetRongYunMsgStatusParam {
    private String messageId;
    /**
     * 0 消息已读
     * 1 回复
     * 2 查看检查报告
     * 3 查看检验报告
     * 4 查看费用明细
     */
    private String updateReadStatusFlag;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * The documented codes 0 to 4 are held as text, so they need string comparison; the class
     * itself accepts any value.
     */
    public String getUpdateReadStatusFlag() {
        return updateReadStatusFlag;
    }

    public void setUpdateReadStatusFlag(String updateReadStatusFlag) {
        this.updateReadStatusFlag = updateReadStatusFlag;
    }
}
