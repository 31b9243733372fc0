/*
 * Wraps a single department name string with a getter and setter.
 */
package com.dratemex.registration.entity.aichat;

public class AiAppointmentDeptEntity {
    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
