/*
 * Pairs one URL string with a list of doctor records. The setter stores the given list reference
 * unchanged, so later changes by the caller remain visible through the getter.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class IsNeedDoctorEntity {

    private String interHosUrl;
    private List<AiInterDoctorEntity> doctorList;

    public String getInterHosUrl() {
        return interHosUrl;
    }

    public void setInterHosUrl(String interHosUrl) {
        this.interHosUrl = interHosUrl;
    }

    public List<AiInterDoctorEntity> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<AiInterDoctorEntity> doctorList) {
        this.doctorList = doctorList;
    }
}
