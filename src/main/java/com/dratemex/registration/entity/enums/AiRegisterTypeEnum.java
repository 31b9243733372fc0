/*
 * Maps a result-type code string to one of four constants. getType is the way in, and it never
 * returns null: any code it does not know resolves to the UNKNOWN constant, so a switch over the
 * result always gets a value.
 */
package com.dratemex.registration.entity.enums;

/**
 * 挂号助手结果类型枚举
 */
public enum AiRegisterTypeEnum {

    REGISTER("register", "预约挂号"),

    RECORD("record", "挂号记录"),

    CANCEL("cancel", "取消挂号"),

    /**
     * 未知类型，走 switch 的 default 分支
     */
    UNKNOWN("", "未知类型");

    private String code;

    private String desc;

    AiRegisterTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按code匹配；未知或为空时返回 UNKNOWN
     */
    public static AiRegisterTypeEnum getType(String code) {
        // The loop scans values() in declaration order and calls equals on each constant's code. A
        // null argument therefore matches nothing and reaches the fallback. The match is
        // case-sensitive: "record" gives RECORD, but "Record" gives UNKNOWN.
        for (AiRegisterTypeEnum arte : AiRegisterTypeEnum.values()) {
            if (arte.getCode().equals(code)) {
                return arte;
            }
        }
        return UNKNOWN;
    }
}
