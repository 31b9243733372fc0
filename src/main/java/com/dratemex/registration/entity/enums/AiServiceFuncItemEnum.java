/*
 * Tags each layout of an AI service list item with an int code and a description, and maps a code
 * back to its layout.
 */
package com.dratemex.registration.entity.enums;

public enum AiServiceFuncItemEnum {
    DEFAULT(0, "默认布局：用于兼容未知内容"),
    RECOMMEND(1, "每个会话第一个内容：空会话时显示，输入内容后就不再展示"),
    BANNER(2, "患者发送文本信息"),
    NORMAL(3, "健康管理师、联网搜索、预约挂号等文本消息");

    private int code;
    private String desc;

    AiServiceFuncItemEnum(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the constant whose code equals the argument; codes run 0 to 3, so any other value,
     * such as 4 or -1, gives DEFAULT rather than null.
     */
    public static AiServiceFuncItemEnum getFilterByType(int code) {
        for(AiServiceFuncItemEnum item : values()) {
            if(item.getCode() == code) {
                return item;
            }
        }
        return DEFAULT;
    }
}
