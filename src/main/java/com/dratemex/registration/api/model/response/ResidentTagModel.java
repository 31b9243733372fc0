/*
 * Payload of AiChatService.getResidentTag: one hospital code plus three tag flags, stored as given
 * with no checks between them.
 */
package com.dratemex.registration.api.model.response;

public class ResidentTagModel {

    private String renalDiseaseHospitalCode;

    /**
     * The flags are boxed Booleans, so each can be null as well as true or false. Unboxing a null
     * flag into a boolean, as an if test does, throws NullPointerException, so compare with
     * Boolean.TRUE instead.
     */
    private Boolean renalDiseaseFlag;

    private Boolean tnbFlag;

    private Boolean pregnancyFlag;

    public String getRenalDiseaseHospitalCode() {
        return renalDiseaseHospitalCode;
    }

    public void setRenalDiseaseHospitalCode(String renalDiseaseHospitalCode) {
        this.renalDiseaseHospitalCode = renalDiseaseHospitalCode;
    }

    public Boolean getRenalDiseaseFlag() {
        return renalDiseaseFlag;
    }

    public void setRenalDiseaseFlag(Boolean renalDiseaseFlag) {
        this.renalDiseaseFlag = renalDiseaseFlag;
    }

    public Boolean getTnbFlag() {
        return tnbFlag;
    }

    public void setTnbFlag(Boolean tnbFlag) {
        this.tnbFlag = tnbFlag;
    }

    public Boolean getPregnancyFlag() {
        return pregnancyFlag;
    }

    public void setPregnancyFlag(Boolean pregnancyFlag) {
        this.pregnancyFlag = pregnancyFlag;
    }
}
