/*
 * Mutable bean of seven string fields and one primitive boolean, with a plain getter and setter
 * for each.
 */
package com.dratemex.registration.api.model;

public class UserPatientInfoModel {
    /**
     * age is a string, so comparing "9" with "10" follows text order, in which "10" comes first.
     */
    private String age;
    private String cardNo;
    /**
     * encryptBlCard is stored exactly as given; nothing here encrypts, decrypts or checks it
     * against cardNo.
     */
    private String encryptBlCard;
    private String hisCardCode;
    private String patientId;
    private String patientName;
    private String sex;
    /**
     * currentPatient reads false until set, and nothing here ensures that only one instance in a
     * collection has it set to true.
     */
    private boolean currentPatient;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getEncryptBlCard() {
        return encryptBlCard;
    }

    public void setEncryptBlCard(String encryptBlCard) {
        this.encryptBlCard = encryptBlCard;
    }

    public String getHisCardCode() {
        return hisCardCode;
    }

    public void setHisCardCode(String hisCardCode) {
        this.hisCardCode = hisCardCode;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isCurrentPatient() {
        return currentPatient;
    }

    public void setCurrentPatient(boolean currentPatient) {
        this.currentPatient = currentPatient;
    }
}
