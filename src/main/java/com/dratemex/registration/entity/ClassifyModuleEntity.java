/*
 * Groups modules under one category: classifyName names the category and list holds its
 * ModuleEntity items, both plain fields with no checks.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class ClassifyModuleEntity {
    private String classifyName;//分类名  分类1,分类2
    private List<ModuleEntity> list;//分类1对应的模块

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<ModuleEntity> getList() {
        return list;
    }

    public void setList(List<ModuleEntity> list) {
        this.list = list;
    }
}
