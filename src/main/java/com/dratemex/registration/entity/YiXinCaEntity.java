/*
 * Carries one document record: patId, patCardNo, patInHosId and patName, a department, a user,
 * document and file names, a PDF URL, a creation time, a signing status and several type codes,
 * all as Strings. It is a plain bean with a getter and setter per field and no validation, so
 * every value, including the time, is stored exactly as the caller gives it.
 */
package com.dratemex.registration.entity;

public class YiXinCaEntity {
    private String businessDataId;
    private String deptId;
    private String docName;
    private String fileName;
    /**
     * Kept as a String, so no date parsing or format check happens here; sorting or comparing
     * these values as text only works if every source uses one fixed layout.
     */
    private String hisCreateTime;
    private String patCardNo;
    private String patId;
    private String patInHosId;
    private String patName;
    /**
     * The URL is stored but not fetched or checked here.
     */
    private String pdfUrl;
    private String userSysId;
    /**
     * Status is a free String with no allowed values defined in this class, so any code checking
     * it must agree on the exact text, including case.
     */
    private String signStatus;
    private String sourceType;
    private String careType;
    /**
     * Same field name as in YiXinCaConfigEntity; nothing in this class ties the two together.
     */
    private String lisCode;
    private String mrTypeId;

    public String getLisCode() {
        return lisCode;
    }

    public void setLisCode(String lisCode) {
        this.lisCode = lisCode;
    }

    public String getBusinessDataId() {
        return businessDataId;
    }

    public void setBusinessDataId(String businessDataId) {
        this.businessDataId = businessDataId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHisCreateTime() {
        return hisCreateTime;
    }

    public void setHisCreateTime(String hisCreateTime) {
        this.hisCreateTime = hisCreateTime;
    }

    public String getPatCardNo() {
        return patCardNo;
    }

    public void setPatCardNo(String patCardNo) {
        this.patCardNo = patCardNo;
    }

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getUserSysId() {
        return userSysId;
    }

    public void setUserSysId(String userSysId) {
        this.userSysId = userSysId;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCareType() {
        return careType;
    }

    public void setCareType(String careType) {
        this.careType = careType;
    }

    public String getMrTypeId() {
        return mrTypeId;
    }

    public void setMrTypeId(String mrTypeId) {
        this.mrTypeId = mrTypeId;
    }
}
