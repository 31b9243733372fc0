/*
 * Describes one module entry with display and navigation data: ids, a login code, a jump code, a
 * picture, two titles, a link, a sign and an applet id, plus the flags select and isClassifyTitle.
 * The class has plain accessors and a toString. It is Serializable, and every field is a String,
 * int or boolean. No method derives one field from another.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;

public class ModuleEntity implements Serializable {
    /// id : 5UbslOLQ
    private String id;

    /**
     * An int rather than a boolean; the bean does not say which values mean that a login is
     * needed.
     */
    private int isLogin;
    /**
     * Integer code; nothing here maps its values to any behaviour.
     */
    private int jumpType;
    private String linkUrlId;
    private String moduleSectionId;
    private String picUrl;
    private String secTitle;
    private String title;

    public String getModuleSign() {
        return moduleSign;
    }

    public void setModuleSign(String moduleSign) {
        this.moduleSign = moduleSign;
    }

    private String moduleSign;

    private String url;

    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    /**
     * The accessors are isClassifyTitle and setClassifyTitle, so under JavaBeans naming the
     * property is classifyTitle, not isClassifyTitle.
     */
    private boolean isClassifyTitle;

    public String getAppletOriginId() {
        return appletOriginId;
    }

    public void setAppletOriginId(String appletOriginId) {
        this.appletOriginId = appletOriginId;
    }

    private String appletOriginId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getLinkUrlId() {
        return linkUrlId;
    }

    public void setLinkUrlId(String linkUrlId) {
        this.linkUrlId = linkUrlId;
    }

    public String getModuleSectionId() {
        return moduleSectionId;
    }

    public void setModuleSectionId(String moduleSectionId) {
        this.moduleSectionId = moduleSectionId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isClassifyTitle() {
        return isClassifyTitle;
    }

    public void setClassifyTitle(boolean classifyTitle) {
        isClassifyTitle = classifyTitle;
    }

    @Override
    public String toString() {
        return "ModuleEntity{" +
                "id='" + id + '\'' +
                ", isLogin=" + isLogin +
                ", jumpType=" + jumpType +
                ", linkUrlId='" + linkUrlId + '\'' +
                ", moduleSectionId='" + moduleSectionId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", secTitle='" + secTitle + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", select=" + select +
                ", isClassifyTitle=" + isClassifyTitle +
                '}';
    }
}
