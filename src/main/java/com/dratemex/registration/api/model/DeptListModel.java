/*
 * Groups departments under one hospital type: a type code and name, a sequence number, and the
 * list of DeptModel entries.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class DeptListModel {
    private Integer sn;
    private String hosTypeCode;
    private String hosTypeName;
    /**
     * setDept stores the caller's list itself, so later changes to that list show through getDept.
     * The list may be null.
     */
    private List<DeptModel> dept;

    public String getHosTypeCode() {
        return hosTypeCode;
    }

    public void setHosTypeCode(String hosTypeCode) {
        this.hosTypeCode = hosTypeCode;
    }

    public String getHosTypeName() {
        return hosTypeName;
    }

    public void setHosTypeName(String hosTypeName) {
        this.hosTypeName = hosTypeName;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public List<DeptModel> getDept() {
        return dept;
    }

    public void setDept(List<DeptModel> dept) {
        this.dept = dept;
    }
}
