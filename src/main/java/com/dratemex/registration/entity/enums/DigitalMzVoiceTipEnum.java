/*
 * Names the voice prompt events for queueing, payment and return visits, each with a string code
 * and description, and resolves a code to its event or to null.
 */
package com.dratemex.registration.entity.enums;

import cn.hutool.core.util.StrUtil;

//数字门诊语音播报类型
public enum DigitalMzVoiceTipEnum {
    QUEUE("queue", "进入排队页面，未分诊时，提示立即排队"),
    QUEUE_OF_OVER("queue_of_over", "排队页面已过号，提示重新排队"),
    QUEUE_CALLED("queue_called", "已叫号提醒"),

    PAY("pay", "缴费提醒"),

    REVISIT("reVisit", "回诊提醒"),
    REVISIT_OF_OVER("revisit_of_over", "回诊过号提醒"),
    REVISIT_CALLED("revisit_called", "回诊已叫号提醒");

    private String code;
    private String desc;

    DigitalMzVoiceTipEnum(String code, String desc){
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
     * StrUtil.isEmpty is true for both null and "", so either returns null before the scan.
     */
    public static DigitalMzVoiceTipEnum getEnumByCode(String code){
        if(StrUtil.isEmpty(code)){
            return null;
        }
        // Exact, case-sensitive match: "reVisit" finds REVISIT but "revisit" finds nothing,
        // because the codes mix camel case and underscores; an unmatched code also returns null,
        // so callers must check for it.
        for(DigitalMzVoiceTipEnum item : values()) {
            if(item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }
}
