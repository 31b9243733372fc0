/*
 * Models one area as a node in a tree. Each node has a code, name, alias, first letter, pinyin and
 * center, plus an optional list of child areas of the same type. A select flag marks whether the
 * node is chosen.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class GeoAreaEntity {
    private String areaCode;
    private String areaName;
    /**
     * Null before setChildren is called and for a leaf, so code that walks the tree must check for
     * null.
     */
    private List<GeoAreaEntity> children;
    private String firstChar;
    /**
     * Starts as an empty string rather than null, so sorting or comparing by pinyin works before
     * the value is filled in.
     */
    private String pinyin = "";
    private boolean select;
    private String areaAlias;
    /**
     * The center is one string; the class does not split it into coordinates.
     */
    private String center;

    public GeoAreaEntity() {
    }

    /**
     * Leaves children, pinyin, alias and select at their defaults: null, empty string, null and
     * false.
     */
    public GeoAreaEntity(String areaCode, String areaName, String firstChar, String center) {
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.firstChar = firstChar;
        this.center = center;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<GeoAreaEntity> getChildren() {
        return children;
    }

    public void setChildren(List<GeoAreaEntity> children) {
        this.children = children;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getAreaAlias() {
        return areaAlias;
    }

    public void setAreaAlias(String areaAlias) {
        this.areaAlias = areaAlias;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }
}
