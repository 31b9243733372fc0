/*
 * Maps a hospital code to its subtitle text; both are plain strings stored and returned as set,
 * with no checks.
 */
package com.dratemex.registration.entity;

/**
 * 医院副标题
 */
public class HospitalSubTitleEntity {

    private String hospitalCode;
    private String subTitle;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
