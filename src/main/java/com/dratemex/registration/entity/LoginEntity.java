/*
 * Holds the outcome of a login: the user id, whether a phone is bound, a refresh token and a
 * public-account code, with plain accessors and a toString.
 */
package com.dratemex.registration.entity;

public class LoginEntity {
    /**
     * userId : USER_ID
     * bindPhone : false
     * refreshToken : REFRESH_TOKEN
     */

    private String userId;
    /**
     * Primitive, so an unset value reads as false.
     */
    private boolean bindPhone;
    private String refreshToken;

    /**
     * 公众号Code(微信公众号配置)
     **/
    private String publicNoCode;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    @Override
    public String toString() {
        return "LoginEntity{" +
                "userId='" + userId + '\'' +
                ", bindPhone=" + bindPhone +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
