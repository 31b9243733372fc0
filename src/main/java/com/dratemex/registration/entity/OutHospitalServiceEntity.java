/*
 * Holds one service tile made of a title, description, URL and two int values for background
 * colour and icon. Only the all-fields constructor is declared, so each instance gets all five
 * values up front and can be changed later through setters.
 */
package com.dratemex.registration.entity;

public class OutHospitalServiceEntity {
    private int bgColor;
    private String desc;
    private int icon;
    private String title;
    private String url;

    /**
     * Argument order is title, desc, bgColor, icon, url; bgColor and icon are both int, so
     * swapping them still compiles and is not caught here.
     */
    public OutHospitalServiceEntity(String title, String desc, int bgColor, int icon, String url) {
        this.title = title;
        this.desc = desc;
        this.bgColor = bgColor;
        this.icon = icon;
        this.url = url;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
