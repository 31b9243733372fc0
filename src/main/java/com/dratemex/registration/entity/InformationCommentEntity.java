/*
 * Holds one comment record as four plain strings, read and written only through getters and
 * setters with no checks. createTime stays a string, so any ordering or date formatting is left to
 * callers, and every field is null until its setter runs.
 */
package com.dratemex.registration.entity;

public class InformationCommentEntity {
    private String appUserName;
    private String content;
    private String createTime;
    private String userHeadPortrait;

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }
}
