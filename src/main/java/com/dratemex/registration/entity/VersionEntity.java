/*
 * Holds an update check result made of a version code, info text, download URL and two update
 * flags, all as strings.
 */
package com.dratemex.registration.entity;

public class VersionEntity {
    /**
     * forceUpdate and isUpdate are strings rather than booleans, so callers compare their text
     * values and must handle null.
     */
    private String forceUpdate;
    private String info;
    private String isUpdate;
    private String url;
    /**
     * versionCode is text; comparing versions numerically needs parsing, since string comparison
     * would put "10" before "9".
     */
    private String versionCode;

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
