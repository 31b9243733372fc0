/*
 * Represents one selectable item with a code, a name and a check flag.
 */
package com.dratemex.registration.entity;

public class RenalDiseaseLisItemModel {
    private String itemCode;
    private String itemName;
    /**
     * Primitive boolean, so each new item starts unchecked (false); setCheck keeps the selection
     * on the item itself.
     */
    private boolean check;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
