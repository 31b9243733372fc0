/*
 * Holds two strings, both null until set and stored unchanged, and no other state.
 */
package com.dratemex.registration.api.model.param;

public class DigitallMzConfigParam {
    /**
     * configName is free text; nothing restricts it to a fixed set of names.
     */
    private String configName;
    private String hospitalCode;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }
}
