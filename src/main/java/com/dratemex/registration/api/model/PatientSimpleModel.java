/*
 * Carries a single string id, null until its setter is called.
 */
package com.dratemex.registration.api.model;

public class PatientSimpleModel {
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
