/*
 * Serializable bean for one activity entry, holding an id, an image, a login flag, a jump URL and
 * a show count, each read and written through plain getters and setters.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;

/**
 * Serializable lets instances be put into an Intent or a Bundle; any field added later must also
 * be serializable.
 */
public class ActivityEntity implements Serializable {
    private String id;
    private String image;
    /**
     * An int flag rather than a boolean; the code gives its values no meaning, and it defaults to
     * 0.
     */
    private int isLogin;
    private String jumpUrl;
    private int showTimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }
}
