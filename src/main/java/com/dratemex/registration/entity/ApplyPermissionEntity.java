/*
 * Describes one permission entry for display: a title, a description, an int icon value and a
 * select flag.
 */
package com.dratemex.registration.entity;

public class ApplyPermissionEntity {
    private String desc;
    /**
     * Held as an int and defaults to 0 when unset.
     */
    private int icon;
    private String title;
    /**
     * Mutable selection state, false until setSelect is called.
     */
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
