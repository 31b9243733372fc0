/*
 * Holds a patientInfo string and a list of question strings. The list is kept by reference, so
 * outside changes to it show here.
 */
package com.dratemex.registration.api.model.response;

import java.util.List;

public class PregnancyGuessYouAskModel {
    private String patientInfo;
    private List<String> questions;

    public String getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(String patientInfo) {
        this.patientInfo = patientInfo;
    }

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }
}
