/*
 * Wraps user details in a nested UserData object held in the data field.
 */
package com.dratemex.registration.entity;

public class RongYunUserEntity {
    /**
     * Stays null until setData runs, so callers must check getData before reading userName or
     * userPortrait.
     */
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class UserData {
        private String userName;
        private String userPortrait;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }
    }
}
