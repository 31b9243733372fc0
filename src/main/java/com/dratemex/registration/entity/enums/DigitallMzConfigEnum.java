/*
 * Gives each digital-outpatient configuration item a code and a description. It holds one
 * constant, and its getCode() string is the configuration name a caller looks up.
 */
package com.dratemex.registration.entity.enums;

/**
 * 数字门诊配置项枚举（code 为配置名 configName）
 */
public enum DigitallMzConfigEnum {

    SMART_MEDICAL_REVISIT_TEXT("smartMedicalRevisitText", "智慧医疗复诊提示文案");

    private String code;

    private String desc;

    DigitallMzConfigEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
