/*
 * Maps nine dosing-frequency abbreviations to Chinese descriptions. values() returns them in the
 * order listed here, so a caller that works through them in sequence handles qod first and hs
 * last.
 */
package com.dratemex.registration.entity.enums;

/**
 * 用药频次/用法缩写枚举，按声明顺序替换为中文
 */
public enum UsageEnum {

    QOD("qod", "隔日一次"),

    QID("qid", "每日四次"),

    TID("tid", "每日三次"),

    BID("bid", "每日两次"),

    QN("qn", "每晚一次"),

    QD("qd", "每日一次"),

    QW("qw", "每周一次"),

    PRN("prn", "必要时"),

    HS("hs", "睡前");

    private String code;

    private String desc;

    UsageEnum(String code, String desc) {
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
