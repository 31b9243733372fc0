/*
 * Groups one section's name, a count and a list of ClassifyModuleEntity items.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class SectionModuleEntity {
    private List<ClassifyModuleEntity> list;
    /**
     * moduleNumber is set apart from list; nothing here keeps it equal to list.size(), so both
     * must be updated together.
     */
    private int moduleNumber;
    private String sectionName;

    public List<ClassifyModuleEntity> getList() {
        return list;
    }

    public void setList(List<ClassifyModuleEntity> list) {
        this.list = list;
    }

    public int getModuleNumber() {
        return moduleNumber;
    }

    public void setModuleNumber(int moduleNumber) {
        this.moduleNumber = moduleNumber;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
