/*
 * Pairs two message-type string codes with descriptions. There is no lookup method here, so any
 * match against a code has to call getCode() and compare the strings exactly, case included.
 */
package com.dratemex.registration.entity.enums;

/**
 * 私人医生消息类型枚举（与 AiRongYunModelEntity.msgType 比较）
 */
public enum AiMsgTypeEnum {

    ACCEPT_CONSULT("acceptConsult", "医生接诊"),

    CHOOSE_DOCTOR("chooseDoctor", "选择医生");

    private String code;

    private String desc;

    AiMsgTypeEnum(String code, String desc) {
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
