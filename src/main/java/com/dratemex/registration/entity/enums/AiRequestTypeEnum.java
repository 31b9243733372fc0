/*
 * Names the kinds of request a reply can come from, each with a string code and a description, and
 * resolves a code back to its kind.
 */
package com.dratemex.registration.entity.enums;

public enum AiRequestTypeEnum {

    H5("h5", "H5页面：展示h5组件"),
    WECHAT_MINI("wechatMini", "微信小程序：展示微信小程序组件"),
    ALI_MINI("aliMini", "支付宝小程序：展示支付宝小程序组件"),
    API("api", "业务接口，再根据modelType进行组件区分"),
    MODEL("model", "大模型，展示系统消息组件");

    private String code;
    private String desc;

    AiRequestTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Constants are shared single instances, so changing the code here changes what getType
     * matches for every caller.
     */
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
     * Scans values in declaration order with case-sensitive equals; null, "" or an unknown code
     * such as "H5" returns MODEL.
     */
    public static AiRequestTypeEnum getType(String code) {
        for(AiRequestTypeEnum item : values()) {
            if(item.getCode().equals(code)) {
                return item;
            }
        }
        return MODEL;
    }
}
