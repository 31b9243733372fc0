/*
 * Carries the state of one consultation: its id, type and status, a doctor id and name, an
 * internet hospital id, a public number code, an evaluation text and several long-valued times.
 * nowDate is a long like the other times, so all of them can be compared directly. The class does
 * no checks; each accessor only stores or returns its field.
 */
package com.dratemex.registration.entity;

public class ConsultRelationEntity {
    /**
     * The five time fields are primitive longs that default to 0, so a value of 0 cannot be told
     * apart from a missing one.
     */
    private long acceptTime;
    private long canCancelTime;
    private long canReferralTime;
    /**
     * Status and type are free strings; the class defines no set of allowed values.
     */
    private String consultStatus;
    private String consultType;
    private String doctorId;
    private String doctorName;
    private String evaluateContent;
    /**
     * A primitive int, so an absent id reads as 0, unlike the string ids beside it, which read as
     * null.
     */
    private int id;
    private String internetHosId;
    private long nowDate;
    private long payTime;
    private String publicNoCode;
    /**
     * Also a free string; it is null until set.
     */
    private String returningStatus;

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public long getCanCancelTime() {
        return canCancelTime;
    }

    public void setCanCancelTime(long canCancelTime) {
        this.canCancelTime = canCancelTime;
    }

    public long getCanReferralTime() {
        return canReferralTime;
    }

    public void setCanReferralTime(long canReferralTime) {
        this.canReferralTime = canReferralTime;
    }

    public String getConsultStatus() {
        return consultStatus;
    }

    public void setConsultStatus(String consultStatus) {
        this.consultStatus = consultStatus;
    }

    public String getConsultType() {
        return consultType;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInternetHosId() {
        return internetHosId;
    }

    public void setInternetHosId(String internetHosId) {
        this.internetHosId = internetHosId;
    }

    public long getNowDate() {
        return nowDate;
    }

    public void setNowDate(long nowDate) {
        this.nowDate = nowDate;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getReturningStatus() {
        return returningStatus;
    }

    public void setReturningStatus(String returningStatus) {
        this.returningStatus = returningStatus;
    }
}
