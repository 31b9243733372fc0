/*
 * Maps the string codes "1" to "8" of a notice's jump target to the pages they open.
 */
package com.dratemex.registration.entity.enums;

/**
 * 公告消息跳转类型
 */
public enum NotifyTransferTypeEnum {

    CATEGORY_LIST("1", "消息分类内部列表页"),
    MESSAGE_HOME("2", "消息列表首页"),
    SINGLE_CHAT("3", "单聊聊天窗口"),
    GROUP_CHAT("4", "群聊聊天窗口"),
    INNER_H5("5", "APP内部H5页面"),
    OUTER_H5("6", "外部H5页面"),
    APP_HOME("7", "APP原生端首页"),
    APP_SERVICE("8", "APP服务页");

    /**
     * Both fields are final and code has no getter, so a code is read only through getByCode
     * matching.
     */
    private final String code;
    private final String desc;

    /**
     * Compares each constant's code with equals; "9", "01" or null returns null.
     */
    public static NotifyTransferTypeEnum getByCode(String code) {
        for (NotifyTransferTypeEnum item : values()) {
            if (item.code.equals(code)) {
                return item;
            }
        }
        return null;
    }

    private NotifyTransferTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
