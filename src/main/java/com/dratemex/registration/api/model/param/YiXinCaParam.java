package com.dratemex.registration.api.model.param;

/**
 * Holds a public-account code, a hospital code and a care type for an authorization request; all
 * three are Strings stored unchanged.
 */
public class YiXinCaParam {
    private String publicNoCode;

    private String hospitalCode;

    /*
   1：小程序授权
    */
    private String careType;

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    /**
     * The documented value 1 is held as the text "1"; no other value is listed, and any string is
     * accepted.
     */
    public String getCareType() {
        return careType;
    }

    public void setCareType(String careType) {
        this.careType = careType;
    }
}
