/*
 * Describes one task entry with an icon string, info text, a button label and a url, all plain
 * strings that are null until set.
 */
package com.dratemex.registration.entity;

public class HealthCommunityTaskEntity {
    private String buttonMsg;
    private String icon;
    private String info;
    /**
     * Stored as given; the class neither parses nor validates it.
     */
    private String url;

    public String getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(String buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
