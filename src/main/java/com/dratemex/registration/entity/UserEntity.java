/*
 * Keeps a user's id, name, head portrait URL and uniqueCode as four independent strings with no
 * checks; each is null until set.
 */
package com.dratemex.registration.entity;

public class UserEntity {
    private String headportraitUrl;
    /**
     * userId and uniqueCode are separate fields, and nothing here derives one from the other.
     */
    private String userId;
    private String userName;
    private String uniqueCode;

    public String getHeadportraitUrl() {
        return headportraitUrl;
    }

    public void setHeadportraitUrl(String headportraitUrl) {
        this.headportraitUrl = headportraitUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
