/*
 * Pairs an int icon with a title and a jump URL for one service entry; the only constructor takes
 * all three values.
 */
package com.dratemex.registration.entity;

public class HospitalServiceModel {
    private int icon;
    private String jumpUrl;
    private String title;

    /**
     * The argument order is icon, title, jumpUrl, while the fields are declared as icon, jumpUrl,
     * title; passing the two strings in the wrong order still compiles.
     */
    public HospitalServiceModel(int icon, String title, String jumpUrl) {
        this.icon = icon;
        this.title = title;
        this.jumpUrl = jumpUrl;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
