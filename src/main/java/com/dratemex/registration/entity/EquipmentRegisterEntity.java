/*
 * Carries device registration data: a device id, platform type, device model and app version, plus
 * a user id and a public number code.
 */
package com.dratemex.registration.entity;

public class EquipmentRegisterEntity {
    /**
     * All six fields are strings that stay null until set; the class checks none of them.
     */
    private String deviceId;
    private String platformType;
    private String deviceModel;
    /**
     * Free text; the class neither parses nor compares versions.
     */
    private String appVersion;
    private String userId;
    private String publicNoCode;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }
}
