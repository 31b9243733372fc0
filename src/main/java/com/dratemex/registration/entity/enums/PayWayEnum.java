/*
 * Names the registration payment modes, each with a code equal to its constant name and a Chinese
 * description of what the payment screen does, and maps a configured code to its mode.
 */
package com.dratemex.registration.entity.enums;

//挂号支付方式
public enum PayWayEnum {
    MOBILE_PAY("MOBILE_PAY", "默认除无法使用就诊卡余额支付且不显示卡余额，其他功能均可使用"),
    ALL("ALL", "使用所有诊间支付功能"),

    ONLY_RECHARGE("ONLY_RECHARGE", "显示卡余额，点击支付按钮，若卡余额不足，则跳转到就诊卡充值页面；充足时，提示“请到院内使用就诊卡扣款”"),

    RECHARGE_BALANCE("RECHARGE_BALANCE", "显示卡余额，点击支付按钮，若卡余额不足，则跳转到就诊卡充值页面；充足时，调用院内接口走线上支付流程");

    private String code;
    private String desc;

    PayWayEnum(String code, String desc){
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
     * Exact, case-sensitive match; null or an unknown code such as "all" falls back to MOBILE_PAY.
     */
    public static PayWayEnum getFilterByCode(String code) {
        for(PayWayEnum item : values()) {
            if(item.getCode().equals(code)) {
                return item;
            }
        }
        return MOBILE_PAY;
    }
}
