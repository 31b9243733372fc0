/*
 * Represents one selectable county entry with a name, a code and a selected flag. It is built
 * either empty and filled by setters, or all at once through the three-argument constructor.
 */
package com.dratemex.registration.api.model;

public class CountyModel {
    private boolean select;
    private String cantName;
    private String cantCode;

    /**
     * Leaves select false and both cantName and cantCode null until the setters run.
     */
    public CountyModel() {
    }

    public CountyModel(boolean select, String cantName, String cantCode) {
        this.select = select;
        this.cantName = cantName;
        this.cantCode = cantCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCantName() {
        return cantName;
    }

    public void setCantName(String cantName) {
        this.cantName = cantName;
    }

    public String getCantCode() {
        return cantCode;
    }

    public void setCantCode(String cantCode) {
        this.cantCode = cantCode;
    }
}
