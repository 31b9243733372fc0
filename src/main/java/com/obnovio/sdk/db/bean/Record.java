/*
 * Plain mutable bean with one getter and setter per column and no validation; numeric fields start
 * at 0 and string fields at null until set. MonitorFinishActivity reads seven of these fields to
 * build its upload parameters, and it displays the start time, duration and gestational weeks.
 */
package com.obnovio.sdk.db.bean;

/**
 * 一次胎心监护记录（表 record 的一行）
 */
public class Record {

    /**
     * Row key held as a long; it stays 0 until something sets it.
     */
    private long id;
    private String inside;
    private String userid;
    private String localrecordid;
    private String serialNumber;
    private int uploadStateTaiyin;
    private String recordStartTime;
    private String gestationalWeeks;
    /**
     * MonitorFinishActivity divides this by 1000 and labels the result in seconds, so there it is
     * read as milliseconds; e.g. 1200000 shows as 1200 秒.
     */
    private int duration;
    /**
     * Goes into the upload parameter map exactly as stored, null included, with no conversion
     * here.
     */
    private String recordData;
    private String soundPath;
    /**
     * Set independently of feelingString; nothing in this bean keeps the id and the text in
     * agreement.
     */
    private int feelingId;
    private String feelingString;
    /**
     * Set independently of purposeString; the two are not tied together here.
     */
    private int purposeId;
    private String purposeString;
    /**
     * Separate from the local id field; nothing in this class links the two values.
     */
    private long cloudRecordId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInside() {
        return inside;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLocalrecordid() {
        return localrecordid;
    }

    public void setLocalrecordid(String localrecordid) {
        this.localrecordid = localrecordid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getUploadStateTaiyin() {
        return uploadStateTaiyin;
    }

    public void setUploadStateTaiyin(int uploadStateTaiyin) {
        this.uploadStateTaiyin = uploadStateTaiyin;
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public String getGestationalWeeks() {
        return gestationalWeeks;
    }

    public void setGestationalWeeks(String gestationalWeeks) {
        this.gestationalWeeks = gestationalWeeks;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRecordData() {
        return recordData;
    }

    public void setRecordData(String recordData) {
        this.recordData = recordData;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public int getFeelingId() {
        return feelingId;
    }

    public void setFeelingId(int feelingId) {
        this.feelingId = feelingId;
    }

    public String getFeelingString() {
        return feelingString;
    }

    public void setFeelingString(String feelingString) {
        this.feelingString = feelingString;
    }

    public int getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(int purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeString() {
        return purposeString;
    }

    public void setPurposeString(String purposeString) {
        this.purposeString = purposeString;
    }

    public long getCloudRecordId() {
        return cloudRecordId;
    }

    public void setCloudRecordId(long cloudRecordId) {
        this.cloudRecordId = cloudRecordId;
    }
}
