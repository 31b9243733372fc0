/*
 * Represents one news or post entry with author details, content fields, counters and a follow
 * flag, each exposed through a plain getter and setter.
 */
package com.dratemex.registration.entity;

public class NewsEntity {
    /**
     * The agree, comment and read counters are strings, not numbers, so any arithmetic or sorting
     * on them needs parsing first and must handle null or non-numeric text.
     */
    private String contentAgreeNum;
    private String contentCommentNum;
    private String contentInfo;
    private String contentReadNum;
    private String deptName;
    /**
     * detailUrl is stored exactly as given; no format check is made.
     */
    private String detailUrl;
    private String doctorRole;
    private String hospitalName;
    private String userHead;
    /**
     * userId and userName are independent fields; setting one does not update or verify the other.
     */
    private String userId;
    private String userName;
    /**
     * A primitive boolean, so an entry reads as not followed (false) until setFlagFocus(true) is
     * called.
     */
    private boolean flagFocus;

    public String getContentAgreeNum() {
        return contentAgreeNum;
    }

    public void setContentAgreeNum(String contentAgreeNum) {
        this.contentAgreeNum = contentAgreeNum;
    }

    public String getContentCommentNum() {
        return contentCommentNum;
    }

    public void setContentCommentNum(String contentCommentNum) {
        this.contentCommentNum = contentCommentNum;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    public String getContentReadNum() {
        return contentReadNum;
    }

    public void setContentReadNum(String contentReadNum) {
        this.contentReadNum = contentReadNum;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDoctorRole() {
        return doctorRole;
    }

    public void setDoctorRole(String doctorRole) {
        this.doctorRole = doctorRole;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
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

    /**
     * Uses the is prefix, so bean-style readers expose the property as flagFocus.
     */
    public boolean isFlagFocus() {
        return flagFocus;
    }

    public void setFlagFocus(boolean flagFocus) {
        this.flagFocus = flagFocus;
    }
}
