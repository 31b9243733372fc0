/*
 * Mutable bean of three independent strings; pic is held as text that nothing here loads or
 * checks, and every field reads null until set.
 */
package com.dratemex.registration.api.model;

public class RecentlyDoctorModel {
    private String deptName;
    private String docName;
    private String pic;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
