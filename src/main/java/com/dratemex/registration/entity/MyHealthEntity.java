/*
 * Describes one health list item with description, title and type strings plus an int drawable id.
 */
package com.dratemex.registration.entity;

public class MyHealthEntity {
    private String desc;
    /**
     * A primitive int, so it reads 0 until setDrawableId is called; nothing here checks that the
     * id refers to anything.
     */
    private int drawableId;
    private String title;
    private String type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
