/*
 * Groups six authorization-related String values; each is stored and returned unchanged through
 * its own getter and setter, with no checks or defaults.
 */
package com.dratemex.registration.entity.aichat;

public class AiAuthKeyEntity {
    /**
     * Starts as null, like every field here, since no constructor sets values.
     */
    private String chronicAuthorization;
    /**
     * The isNeed fields are Strings, not booleans, so readers must compare them as text, and null
     * means not set rather than false.
     */
    private String isNeedDoctorAuthorization;
    private String recommendDrugAuthorization;
    private String isNeedInternetAuthorization;
    /**
     * Paired by name with isNeedInternetAuthorization, but the class does not require one to be
     * set when the other is.
     */
    private String internetAuthorization;
    /**
     * Like the others, held as plain text with no format check.
     */
    private String aiDoctorConsultAuthorization;

    public String getChronicAuthorization() {
        return chronicAuthorization;
    }

    public void setChronicAuthorization(String chronicAuthorization) {
        this.chronicAuthorization = chronicAuthorization;
    }

    public String getIsNeedDoctorAuthorization() {
        return isNeedDoctorAuthorization;
    }

    public void setIsNeedDoctorAuthorization(String isNeedDoctorAuthorization) {
        this.isNeedDoctorAuthorization = isNeedDoctorAuthorization;
    }

    public String getRecommendDrugAuthorization() {
        return recommendDrugAuthorization;
    }

    public void setRecommendDrugAuthorization(String recommendDrugAuthorization) {
        this.recommendDrugAuthorization = recommendDrugAuthorization;
    }

    public String getIsNeedInternetAuthorization() {
        return isNeedInternetAuthorization;
    }

    public void setIsNeedInternetAuthorization(String isNeedInternetAuthorization) {
        this.isNeedInternetAuthorization = isNeedInternetAuthorization;
    }

    public String getInternetAuthorization() {
        return internetAuthorization;
    }

    public void setInternetAuthorization(String internetAuthorization) {
        this.internetAuthorization = internetAuthorization;
    }

    public String getAiDoctorConsultAuthorization() {
        return aiDoctorConsultAuthorization;
    }

    public void setAiDoctorConsultAuthorization(String aiDoctorConsultAuthorization) {
        this.aiDoctorConsultAuthorization = aiDoctorConsultAuthorization;
    }
}
