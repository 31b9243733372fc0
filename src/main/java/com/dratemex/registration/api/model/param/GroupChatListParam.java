/*
 * Pairs a patient id with a public-account code for a group chat list request; both are unchecked
 * Strings.
 */
package com.dratemex.registration.api.model.param;

public class GroupChatListParam {
    private String patientId;
    private String publicNoCode;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }
}
