/*
 * Mutable bean of eight string fields, each with a plain getter and setter; HospitalListModel
 * carries a list of these.
 */
package com.dratemex.registration.api.model;

/**
 * Without an equals override, two instances holding the same hospitalCode are distinct objects, so
 * a list or set of them keeps both.
 */
public class HospitalInfoModel {
    /**
     * distance is held as a String, not a number: compared as text, "10" sorts before "9", so
     * numeric ordering needs parsing first.
     */
    private String distance;
    private String hospitalAddress;
    private String hospitalGrade;
    private String hospitalLevel;
    /**
     * hospitalLogo is only a string; nothing here fetches, loads or checks it.
     */
    private String hospitalLogo;
    private String hospitalName;
    private String hospitalType;
    private String hospitalCode;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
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

    public String getHospitalLogo() {
        return hospitalLogo;
    }

    public void setHospitalLogo(String hospitalLogo) {
        this.hospitalLogo = hospitalLogo;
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

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }
}
