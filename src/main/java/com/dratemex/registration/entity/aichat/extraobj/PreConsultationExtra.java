/*
 * Extends BaseExtraEntity with department id and name, doctor id and name, and a register id, all
 * as Strings.
 */
package com.dratemex.registration.entity.aichat.extraobj;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

public class PreConsultationExtra extends BaseExtraEntity {
    /**
     * Each id is kept next to its name with no check that the two match; setting one leaves the
     * other as it was.
     */
    private String deptId;
    private String deptName;
    private String doctorId;
    private String doctorName;
    /**
     * A String with no link to the department or doctor fields; it is stored as given.
     */
    private String registerId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }
}
