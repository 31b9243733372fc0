/*
 * Holds one surgery record as a mutable bean: identifiers, operation name, the staff involved,
 * anaesthesia type, a numeric status, timing fields and education text, with a getter/setter pair
 * for each field. Every value is stored exactly as passed in; nothing is checked, converted or
 * defaulted, so any field is null until its setter is called. All times are plain strings, so
 * their format and order depend on whoever fills the object.
 */
package com.dratemex.registration.api.model;

public class SurgicalInfoModel {
    /**
     * 手术申请id
     */
    private String patApplyId;
    /**
     * 住院id
     */
    private String patInHosId;
    /**
     * 手术名称
     */
    private String operName;
    /**
     * 手术主麻
     */
    private String anesDoc;
    /**
     * 麻醉方式
     */
    private String anesType;
    /**
     * 主刀医师
     */
    private String operDoc;
    /**
     * 手术状态
     */
    private Integer nowstate;
    /**
     * Has no descriptive comment of its own; like the other time fields it is a String, so the
     * class neither parses it nor compares it with inRoomTime or the operation times.
     */
    private String outRoomEndTime;

    /**
     * Accessors for operCode appear before the field is declared further down; Java allows members
     * in any order, so moving the declaration does not change behaviour.
     */
    public String getOperCode() {
        return operCode;
    }

    public void setOperCode(String operCode) {
        this.operCode = operCode;
    }

    /**
     * 手术标题
     */
    private String eduTitle;

    /**
     * Operation code, kept separately from operName; the class never checks that the two match.
     */
    private String operCode;

    /**
     * Free text shown before the operation; it pairs with afterOperationContent and eduTitle, and
     * none of the three is read by any other member here.
     */
    private String beforeOperationContent;

    /**
     * Counterpart text for after the operation; stored unchanged and null if never set.
     */
    private String afterOperationContent;


    /**
     * 手术开始时间
     */
    private String oprStartDate;
    /**
     * 手术结束时间
     */
    private String oprEndDate;
    /**
     * 麻醉开始时间
     */
    private String anesStartTime;
    /**
     * 麻醉结束时间
     */
    private String anesEndTime;
    /**
     * 入室时间
     */
    private String inRoomTime;

    /**
     * 整改申请手术时间
     */
    private String applyOperTime;

    /**
     * 患者id
     */
    private String patientId;

    public String getEduTitle() {
        return eduTitle;
    }

    public void setEduTitle(String eduTitle) {
        this.eduTitle = eduTitle;
    }

    public String getBeforeOperationContent() {
        return beforeOperationContent;
    }

    public void setBeforeOperationContent(String beforeOperationContent) {
        this.beforeOperationContent = beforeOperationContent;
    }

    public String getAfterOperationContent() {
        return afterOperationContent;
    }

    public void setAfterOperationContent(String afterOperationContent) {
        this.afterOperationContent = afterOperationContent;
    }

    public String getPatApplyId() {
        return patApplyId;
    }

    public void setPatApplyId(String patApplyId) {
        this.patApplyId = patApplyId;
    }

    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getAnesDoc() {
        return anesDoc;
    }

    public void setAnesDoc(String anesDoc) {
        this.anesDoc = anesDoc;
    }

    public String getAnesType() {
        return anesType;
    }

    public void setAnesType(String anesType) {
        this.anesType = anesType;
    }

    public String getOperDoc() {
        return operDoc;
    }

    public void setOperDoc(String operDoc) {
        this.operDoc = operDoc;
    }

    /**
     * Returns an Integer rather than an int, so null means no status was set, and callers that
     * unbox it must handle that case.
     */
    public Integer getNowstate() {
        return nowstate;
    }

    public void setNowstate(Integer nowstate) {
        this.nowstate = nowstate;
    }

    /**
     * Both anaesthesia times are raw strings; nothing here checks that the end time is after the
     * start time.
     */
    public String getAnesStartTime() {
        return anesStartTime;
    }

    public void setAnesStartTime(String anesStartTime) {
        this.anesStartTime = anesStartTime;
    }

    public String getAnesEndTime() {
        return anesEndTime;
    }

    public void setAnesEndTime(String anesEndTime) {
        this.anesEndTime = anesEndTime;
    }

    public String getOprStartDate() {
        return oprStartDate;
    }

    public void setOprStartDate(String oprStartDate) {
        this.oprStartDate = oprStartDate;
    }

    public String getOprEndDate() {
        return oprEndDate;
    }

    public void setOprEndDate(String oprEndDate) {
        this.oprEndDate = oprEndDate;
    }

    public String getInRoomTime() {
        return inRoomTime;
    }

    public void setInRoomTime(String inRoomTime) {
        this.inRoomTime = inRoomTime;
    }

    public String getOutRoomEndTime() {
        return outRoomEndTime;
    }

    public void setOutRoomEndTime(String outRoomEndTime) {
        this.outRoomEndTime = outRoomEndTime;
    }

    /**
     * Returned exactly as set; this class does not relate it to oprStartDate.
     */
    public String getApplyOperTime() {
        return applyOperTime;
    }

    public void setApplyOperTime(String applyOperTime) {
        this.applyOperTime = applyOperTime;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
