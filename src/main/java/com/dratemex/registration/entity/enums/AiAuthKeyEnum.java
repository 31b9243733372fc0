/*
 * Maps each AI-service authorization setting to a string code and a Chinese description, with a
 * reverse lookup from code to constant. Callers either read a constant's code through getCode or
 * resolve a received code through getFilterByType.
 */
package com.dratemex.registration.entity.enums;

/**
 * 鉴权类型枚举
 */
public enum AiAuthKeyEnum {


    CHRONIC_AUTHORIZATION("chronicAuthorization","健康管理师模型鉴权key"),

    ISNEED_DOCTOR_AUTHORIZATION("isNeedDoctorAuthorization","是否需要医生介入鉴权key"),

    RECOMMEND_DRUG_AUTHORIZATION("recommendDrugAuthorization","推荐药品鉴权key"),

    ISNEED_INTERNET_AUTHORIZATION("isNeedInternetAuthorization","是否需要联网搜索鉴权key"),

    INTERNET_AUTHORIZATION("internetAuthorization","联网搜索鉴权key"),

    /**
     * The constant name and its code differ, and lookups go by code, so
     * getFilterByType("aiDoctorConsultAuthorization") returns INTENT_CHECK.
     */
    INTENT_CHECK("aiDoctorConsultAuthorization","用户意图识别key")	;
    private String code;

    private String desc;

    AiAuthKeyEnum(String code, String desc) {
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
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument exactly and case-sensitively. An unknown or null code returns null.
     */
    public static AiAuthKeyEnum getFilterByType(String code) {
        for (AiAuthKeyEnum aake : AiAuthKeyEnum.values()) {
            if (aake.getCode().equals(code)) {
                return aake;
            }
        }
        return null;
    }


}
