/*
 * Names the H5 cache keys that the native side handles specially. CHANGE_PATIENT's code is the
 * same literal that H5Activity.putCache tests for.
 */
package com.dratemex.registration.entity.enums;

/**
 * H5缓存key枚举
 */
public enum H5CacheTypeEnum {

    /**
     * H5 通过 putCache("userInfoVisitCode", 患者ID) 切换患者，getCache 同一key时返回当前患者ID
     */
    CHANGE_PATIENT("userInfoVisitCode", "切换就诊人");

    /**
     * The code must stay equal to the key the page sends, because getCache compares the two with
     * equals.
     */
    private String code;

    private String desc;

    H5CacheTypeEnum(String code, String desc) {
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
