/*
 * Mutable bean of three independent string fields with plain accessors.
 */
package com.dratemex.registration.api.model;

public class PatientQrCodeModel {
    /**
     * content is stored as given; nothing here encodes, renders or checks it, and no link to
     * patientName or showCardNumber is enforced.
     */
    private String content;
    private String patientName;
    private String showCardNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getShowCardNumber() {
        return showCardNumber;
    }

    public void setShowCardNumber(String showCardNumber) {
        this.showCardNumber = showCardNumber;
    }
}
