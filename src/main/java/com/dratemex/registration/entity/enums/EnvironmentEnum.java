/*
 * Describes each deployment environment with a code, a Chinese label, a base URL and a channel
 * value, and picks the environment for a configured code. Lookup falls back to RELEASE, so a
 * missing or misspelled code selects the production settings rather than failing.
 */
package com.dratemex.registration.entity.enums;

import cn.hutool.core.util.StrUtil;

public enum EnvironmentEnum {

    /**
     * The first three environments share the channel "5074"; only RELEASE carries "5281".
     */
    DEV("dev", "开发环境", "https://alpha.example/","5074"),
    ZENGLIANG("test", "增量环境", "https://beta.example/","5074"),
    JICHENG("kunpeng_test", "集成环境", "https://gamma.example/","5074"),
    RELEASE("release", "生产环境", "https://prod.example/","5281"),
    ;

    private String code;
    private String desc;

    private String url;
    private String digitalMzChannel;

    EnvironmentEnum(String code, String desc, String url,String digitalMzChannel){
        this.code = code;
        this.desc = desc;
        this.url = url;
        this.digitalMzChannel = digitalMzChannel;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDigitalMzChannel() {
        return digitalMzChannel;
    }

    public void setDigitalMzChannel(String digitalMzChannel) {
        this.digitalMzChannel = digitalMzChannel;
    }

    /**
     * Empty or null input and any unmatched code such as "Test" both return RELEASE; matching is
     * exact and case-sensitive.
     */
    public static EnvironmentEnum getEnumByCode(String code){
        if(StrUtil.isEmpty(code)){
            return RELEASE;
        }
        for(EnvironmentEnum item : values()) {
            if(item.getCode().equals(code)) {
                return item;
            }
        }
        return RELEASE;
    }
}
