/*
 * Names the message kinds of nurse notifications, each a string code plus a short Chinese label;
 * no lookup method is given, so code values are read from the constants.
 */
package com.dratemex.registration.entity.enums;

//医院通知的消息类型：数字门诊-护士通知
public enum HospitalMsgTypeEnum {
    PATIENT_CALL("patientCall", "呼叫"),
    REPLACE_INFUSION("replaceInfusion", "药没了"),
    MEASURE_BODY_TEMPERATURE("measureBodyTemperature", "测量体温"),
    BLOOD_PRESSURE_MEASUREMENT("bloodPressureMeasurement", "测血压"),
    BLOOD_SUGAR("bloodSugar", "测血糖"),
    MALAISE("malaise", "身体不适"),
    LIVING_NEEDS("livingNeeds", "生活需求"),
    /**
     * The code "needhelp" is all lower case, unlike the camel-case codes above, so comparisons
     * against it must use that exact spelling.
     */
    NEED_HELP("needhelp", "请求帮助");


    private String code;
    private String desc;

    HospitalMsgTypeEnum(String code, String desc){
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
}
