/*
 * Names the event types an AI conversation stream can report, each with a string code and a
 * description. getFilterByType resolves a received event code back to its constant.
 */
package com.dratemex.registration.entity.enums;

public enum  AiConversationEventEnum {

    MESSAGE("message","默认布局：用于兼容未知内容"),
    MESSAGE_END("message_end","每个会话第一个内容"),
    AGENT_MESSAGE("agent_message","联网搜索类"),
    WORKFLOW_FINISHED("workflow_finished","健康管理师结束"),
    ;
    /**
     * 对应的类型
     */
    private String code;

    /**
     * 名称
     */
    private String desc;

    AiConversationEventEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Exact, case-sensitive match on code in declaration order, returning null when nothing
     * matches. For example, getFilterByType("MESSAGE") is null because that constant's code is
     * "message".
     */
    public static AiConversationEventEnum getFilterByType(String code) {
        for (AiConversationEventEnum acee : AiConversationEventEnum.values()) {
            if (acee.getCode().equals(code)) {
                return acee;
            }
        }
        return null;
    }
}
