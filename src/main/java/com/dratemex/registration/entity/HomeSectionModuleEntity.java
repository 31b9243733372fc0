/*
 * Groups ModuleEntity items into one named section of a given type; the list is null until it is
 * set.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class HomeSectionModuleEntity {
    private List<ModuleEntity> list;
    private String sectionName;
    /**
     * A free string; the class defines no allowed section types.
     */
    private String sectionType;

    public List<ModuleEntity> getList() {
        return list;
    }

    public void setList(List<ModuleEntity> list) {
        this.list = list;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }
}
