/*
 * Carries five string identifiers, client, platform type, device, user and publicNoCode, as a
 * plain bean with no checks; each is null until set.
 */
package com.dratemex.registration.entity;

public class PushStatisticEntity {
    /**
     * clientId and deviceId are separate values; nothing here derives one from the other or
     * requires both.
     */
    private String clientId;
    private String platformType;
    private String deviceId;
    private String userId;
    private String publicNoCode;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
