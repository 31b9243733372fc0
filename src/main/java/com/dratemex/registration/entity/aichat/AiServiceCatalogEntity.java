/*
 * Names one service catalog by a catalog string and a type string, and holds its
 * AiServiceItemEntity entries.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiServiceCatalogEntity {
    private String catalog;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<AiServiceItemEntity> itemList;
    private String type;

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public List<AiServiceItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<AiServiceItemEntity> itemList) {
        this.itemList = itemList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
