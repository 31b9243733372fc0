/*
 * Holds one named group of items of type T with an int type code.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiServiceFuncCatalogEntity<T> {
    private String groupName;
    private List<T> itemList;
    /**
     * An int here, while AiServiceCatalogEntity keeps its type as a String, so the two codes
     * cannot be compared directly.
     */
    private int type;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
