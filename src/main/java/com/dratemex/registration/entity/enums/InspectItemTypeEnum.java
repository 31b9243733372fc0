/*
 * Classifies inspection items by whether they need check-in, keyed by string codes, and maps a
 * code to its class.
 */
package com.dratemex.registration.entity.enums;

public enum InspectItemTypeEnum {
    LIS("lis", "检验需要报到的项目"),
    PACS("pacs", "检查需要报到的项目"),
    UNCKECK_LIS("uncheckedLis", "检验不需要报到的类型"),
    UNCHECK("unchecked", "其他不需要报到的类型");

    private String code;
    private String desc;

    InspectItemTypeEnum(String code, String desc){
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
     * Case-sensitive match over all values; null or an unknown code returns UNCHECK, so anything
     * unrecognized is treated as needing no check-in. UNCKECK_LIS is found only by "uncheckedLis".
     */
    public static InspectItemTypeEnum getFilterByCode(String code) {
        for(InspectItemTypeEnum item : values()) {
            if(item.getCode().equals(code)) {
                return item;
            }
        }
        return UNCHECK;
    }
}
