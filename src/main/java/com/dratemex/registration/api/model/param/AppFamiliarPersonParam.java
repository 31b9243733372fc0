/*
 * Carries one string and one list of strings. The list is stored and returned by reference, and
 * any duplicates or nulls in it are kept as given.
 */
package com.dratemex.registration.api.model.param;

import java.util.List;

public class AppFamiliarPersonParam {
    private List<String> patientIdList;
    private String userId;

    public List<String> getPatientIdList() {
        return patientIdList;
    }

    public void setPatientIdList(List<String> patientIdList) {
        this.patientIdList = patientIdList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
