/*
 * Maps the numeric-string infoType values of system messages to their business kinds, and finds
 * the kind for an incoming infoType.
 */
package com.dratemex.registration.entity.enums;

//中心通知-融云系统消息类型
public enum RongYunSystemMsgEnum {
    BIND_CARD("54", "办卡绑卡"),
    DRUG_SHOP("246", "慢病商城"),
    ZHUYUAN_YAJIN("285", "住院押金"),
    ZHENJIAN_ZHIFU("286", "诊间支付"),
    BAOGAO_CHAXUN("287", "报告查询"),
    MENZHEN_DAOYINDAN("288", "门诊导引单"),
    ;

    /**
     * Held as text, so lookups must pass the digits as a String such as "54", not as an int.
     */
    private String infoType;
    private String desc;

    RongYunSystemMsgEnum(String infoType, String desc){
        this.infoType = infoType;
        this.desc = desc;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Exact equals against each infoType; null or an unlisted value such as "55" returns null.
     */
    public static RongYunSystemMsgEnum getByInfoType(String infoType) {
        for (RongYunSystemMsgEnum item : values()) {
            if (item.getInfoType().equals(infoType)) {
                return item;
            }
        }
        return null;
    }
}
