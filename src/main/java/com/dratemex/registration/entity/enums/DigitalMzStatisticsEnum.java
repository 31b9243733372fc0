/*
 * Lists statistics entries as string codes with Chinese labels; with no lookup method, callers
 * read getCode or getDesc from a constant they already hold.
 */
package com.dratemex.registration.entity.enums;

public enum DigitalMzStatisticsEnum {
    REGISTER("register", "挂号"),
    ASK_DOCTOR("askDoctor", "问医生"),

    CHECK_REPORT("checkReport", "查报告"),
    CHECK_AI("checkAI", "AI健康"),
    REFUND("refund", "办退费"),

    FOLLOWUP("followUp", "复诊挂号"),
    REVISIT("reVisit", "回诊"),
    GOQUEUE("goQueue", "去排队"),
    PAY("pay", "缴费"),

    MORE_SERVICE("moreService", "更多服务");

    private String code;
    private String desc;

    DigitalMzStatisticsEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Setting a code changes it for every user of that shared constant.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
