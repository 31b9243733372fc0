/*
 * Models one privacy-setting row with a title, description, a permission string and an on/off
 * state, all given to the single constructor.
 */
package com.dratemex.registration.entity;

public class PrivacySettingEntity {
    private String desc;
    private String permission;
    private boolean state;
    private String title;

    /**
     * title, desc and permission are all strings, so passing them in the wrong order compiles and
     * is not detected here.
     */
    public PrivacySettingEntity(String title, String desc, String permission, boolean state) {
        this.title = title;
        this.desc = desc;
        this.permission = permission;
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
