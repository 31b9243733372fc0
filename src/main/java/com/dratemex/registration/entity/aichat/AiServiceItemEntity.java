/*
 * Describes one service entry with an icon, a name, a description and a function URL, all as plain
 * Strings that are not checked.
 */
package com.dratemex.registration.entity.aichat;

public class AiServiceItemEntity {
    private String icon;
    private String name;
    private String desc;
    private String funUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFunUrl() {
        return funUrl;
    }

    public void setFunUrl(String funUrl) {
        this.funUrl = funUrl;
    }
}
