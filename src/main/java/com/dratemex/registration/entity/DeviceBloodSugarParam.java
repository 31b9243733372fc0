/*
 * Bundles glucose readings of the cgmlib GlucoseEntity type with the hospital code, patient id and
 * public account code they belong to. Fields are plain and unchecked; toString prints all four,
 * with listGlucose rendered through the list's own toString.
 */
package com.dratemex.registration.entity;

import com.zenlator.cgmlib.entity.GlucoseEntity;

import java.util.List;

public class DeviceBloodSugarParam {

    //机构代码
    private String hospitalCode;
    //病人id
    private String patientId;
    //血糖数据
    private List<GlucoseEntity> listGlucose;

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    //公众号码

    private String publicNoCode;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public List<GlucoseEntity> getListGlucose() {
        return listGlucose;
    }

    public void setListGlucose(List<GlucoseEntity> listGlucose) {
        this.listGlucose = listGlucose;
    }

    /**
     * Each reading's text comes from GlucoseEntity.toString, so the output grows with the list
     * size.
     */
    @Override
    public String toString() {
        return "DeviceBloodSugarParam{" +
                "publicNoCode='" + publicNoCode + '\'' +
                ", hospitalCode='" + hospitalCode + '\'' +
                ", patientId='" + patientId + '\'' +
                ", listGlucose=" + listGlucose +
                '}';
    }
}
