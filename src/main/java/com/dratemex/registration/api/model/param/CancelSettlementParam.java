/*
 * Holds two independent strings, each null until set and stored exactly as passed, with no
 * trimming or validation.
 */
package com.dratemex.registration.api.model.param;

public class CancelSettlementParam {
    private String businessId;
    private String hospitalCode;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }
}
