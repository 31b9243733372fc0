/*
 * Triage states, each with a code and description, and a lookup from code string to state that
 * never returns null.
 */
package com.dratemex.registration.entity.enums;

public enum TriageStateEnum {

    NEVER("NEVER", "不允许分诊"),

    TO_TRIAGE("TO_TRIAGE", "待分诊"),

    IN_QUEUE("IN_QUEUE", "已分诊排队中"),

    FINISH("FINISH", "已就诊"),

    OF_OVER("OF_OVER", "已过号"),

    DEFAULT("DEFAULT", "分诊状态为空时，默认状态");

    private String code;
    private String desc;

    TriageStateEnum(String code, String desc) {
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
     * Compares codes case-sensitively, so "in_queue" or a null code yields DEFAULT, while
     * "IN_QUEUE" yields IN_QUEUE.
     */
    public static TriageStateEnum getFilterByCode(String code) {
        for (TriageStateEnum tse : TriageStateEnum.values()) {
            if (tse.getCode().equals(code)) {
                return tse;
            }
        }
        return DEFAULT;
    }
}
