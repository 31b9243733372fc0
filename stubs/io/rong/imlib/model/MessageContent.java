/* Stand-in for RongCloud IMLib (io.rong.imlib, not served by any registry): base of all message contents; it carries the sender info
   attached to the content. */
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
