/*
 * Numbers the inpatient item kinds from 0 to 11 with Chinese labels, and resolves a number back to
 * its kind.
 */
package com.dratemex.registration.entity.enums;

public enum InHospitalItemEnum {
    DEFAULT(0, "默认布局"),
    BED_SETTING_REMIND(1, "安床成功"),
    EMPTY_STOMACH_REMIND(2, "空腹提醒"),
    MEDICATION_REMIND(3, "用药提醒"),
    SURGICAL_REMIND(4, "手术提醒"),
    SURGICAL_PROGRESS(5, "手术进度"),
    CHECK_PROGRESS(6, "查验进度"),
    REPORT_REMIND(7, "报告列表"),
    FEE_DETAIL(8, "住院清单"),
    MEAL_GUIDANCE(9, "膳食建议"),
    POST_OPERATIVE_EDUCATION(10, "术后宣教"),
    PATIENT_SIGN(11, "患者签名");

    private int code;
    private String desc;

    InHospitalItemEnum(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the constant with the same int code; an unlisted number such as 12 or -1 returns
     * null rather than DEFAULT, so callers must handle null.
     */
    public static InHospitalItemEnum getFilterByType(int code) {
        for(InHospitalItemEnum item : values()) {
            if(item.getCode() == code) {
                return item;
            }
        }
        return null;
    }

}
