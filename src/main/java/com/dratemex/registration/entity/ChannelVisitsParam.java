/*
 * Parameter bean for a channel visit, carrying a channel code and name plus a user id and a public
 * number code, all plain strings.
 */
package com.dratemex.registration.entity;

public class ChannelVisitsParam {
    private String channelCode;
    private String channelName;
    /**
     * Stays null when unset; nothing in the class requires any field.
     */
    private String userId;
    private String publicNoCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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
