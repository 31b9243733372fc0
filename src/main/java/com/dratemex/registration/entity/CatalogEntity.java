/*
 * Holds a name, an int drawable id and an int type for one catalog entry.
 */
package com.dratemex.registration.entity;

public class CatalogEntity {
    private int drawableId;
    private String name;
    /**
     * Set only through the three-argument constructor; the class has no getter or setter for it.
     */
    private int type;

    /**
     * Leaves name null and both ints at 0, for filling through setters.
     */
    public CatalogEntity() {
    }

    public CatalogEntity(String name, int drawableId, int type) {
        this.name = name;
        this.drawableId = drawableId;
        this.type = type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
