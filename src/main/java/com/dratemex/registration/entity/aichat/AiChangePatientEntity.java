/*
 * Holds a patient-switch prompt: a question, an int changeCardFlag and a list of nested
 * PatientInfo records, each with card numbers, a patient id and a name.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiChangePatientEntity {
    /**
     * Primitive int, so it reads 0 until set; its accepted values are not defined in this class.
     */
    private int changeCardFlag;
    /**
     * Qualified as AiChangePatientEntity.PatientInfo, which inside this class names the same
     * nested type as PatientInfo. The list is null until setPatientList runs.
     */
    private List<AiChangePatientEntity.PatientInfo> patientList;
    private String question;

    public int getChangeCardFlag() {
        return changeCardFlag;
    }

    public void setChangeCardFlag(int changeCardFlag) {
        this.changeCardFlag = changeCardFlag;
    }

    public List<AiChangePatientEntity.PatientInfo> getPatientList() {
        return patientList;
    }

    public void setPatientList(List<AiChangePatientEntity.PatientInfo> patientList) {
        this.patientList = patientList;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Static nested class, so instances need no enclosing AiChangePatientEntity.
     */
    public static class PatientInfo {
        private String blcard;
        /**
         * cardNo and encryptCardNo are stored independently; nothing here derives or checks one
         * against the other, so both must be set if both are needed.
         */
        private String cardNo;
        private String encryptCardNo;
        private String patientId;
        private String patientName;

        public String getBlcard() {
            return blcard;
        }

        public void setBlcard(String blcard) {
            this.blcard = blcard;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getEncryptCardNo() {
            return encryptCardNo;
        }

        public void setEncryptCardNo(String encryptCardNo) {
            this.encryptCardNo = encryptCardNo;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }
    }
}
