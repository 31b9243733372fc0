/*
 * Plain bean holding a channel, a login flag, a user id, a device id and a public number code,
 * each set and read through its own accessor.
 */
package com.dratemex.registration.entity;

public class AppStatisticEntity {
    private String channel;
    /**
     * A primitive boolean, so an unset value reads as false rather than null; its getter is
     * isLogin.
     */
    private boolean login;
    /**
     * Nothing in the class ties userId to the login flag; callers keep the two consistent.
     */
    private String userId;
    private String deviceId;
    private String publicNoCode;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }
}
