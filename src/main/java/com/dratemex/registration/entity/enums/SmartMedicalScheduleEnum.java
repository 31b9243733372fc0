/*
 * Eleven schedule steps, each with a code string, a label and a pageNum running 0 to 10 in
 * declaration order. getFilterByCode turns an incoming code into a step and falls back to
 * REGISTER.
 */
package com.dratemex.registration.entity.enums;

/**
 * 智能就诊安排页面跳转枚举，根据这个枚举类设置对应的 pageNum
 */
public enum SmartMedicalScheduleEnum {

    REGISTER("REGISTER", "挂号", 0),

    QUEUE("QUEUE", "排队", 1),

    VISIT("VISIT", "看诊", 2),

    INSPECT("INSPECT", "查验", 3),

    REVISIT("REVISIT", "回诊", 4),

    PRESCRIPTION("PRESCRIPTION", "处方", 5),

    /**
     * Here and in the next constant the code string differs from the constant name, so lookups
     * must pass "INHOSPITALAPPLY", not "APPLY_HOSPITAL".
     */
    APPLY_HOSPITAL("INHOSPITALAPPLY", "住院申请", 6),

    APPLY_HOSPITAL_SUCCESS("INHOSPITALAPPLY_SUCCESS", "申请住院成功", 7),

    HOSPITAL("HOSPITAL", "住院业务", 8),

    OUT_HOSPITAL("OUT_HOSPITAL", "出院业务", 9),

    OLD_HOSPITAL("OLD_HOSPITAL", "老住院业务", 10);

    private String code;
    private String desc;
    private Integer pageNum;

    SmartMedicalScheduleEnum(String code, String desc, Integer pageNum) {
        this.code = code;
        this.desc = desc;
        this.pageNum = pageNum;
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

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Matching is case-sensitive, and a null or unknown code returns REGISTER (page 0) rather than
     * null, so a miss looks like a real REGISTER code; "APPLY_HOSPITAL" gives REGISTER, while
     * "INHOSPITALAPPLY" gives page 6.
     */
    public static SmartMedicalScheduleEnum getFilterByCode(String code) {
        for (SmartMedicalScheduleEnum smse : SmartMedicalScheduleEnum.values()) {
            if (smse.getCode().equals(code)) {
                return smse;
            }
        }
        return REGISTER;
    }

}
