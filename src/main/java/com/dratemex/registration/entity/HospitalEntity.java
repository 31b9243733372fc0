/*
 * Describes a hospital by code, name, type, grade and level, plus an orageName string, all plain
 * strings with matching accessors.
 */
package com.dratemex.registration.entity;

public class HospitalEntity {
    private String hospitalCode;
    /**
     * Grade and level are separate free strings; the class neither combines nor checks them.
     */
    private String hospitalGrade;
    private String hospitalLevel;
    private String hospitalName;
    private String hospitalType;
    /**
     * Its accessors are getOrageName and setOrageName, matching the field name as written.
     */
    private String orageName;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalGrade() {
        return hospitalGrade;
    }

    public void setHospitalGrade(String hospitalGrade) {
        this.hospitalGrade = hospitalGrade;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalType() {
        return hospitalType;
    }

    public void setHospitalType(String hospitalType) {
        this.hospitalType = hospitalType;
    }

    public String getOrageName() {
        return orageName;
    }

    public void setOrageName(String orageName) {
        this.orageName = orageName;
    }
}
