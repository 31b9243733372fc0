/*
 * Holds two strings with plain getters and setters.
 */
package com.dratemex.registration.api.model;

public class OtherOrderModel {
    /**
     * itemCount is text, so "03" and "3" stay distinct values, and no counting or parsing happens
     * here.
     */
    private String itemCount;
    private String itemName;

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
