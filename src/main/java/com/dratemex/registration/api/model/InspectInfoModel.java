/*
 * Mutable holder that gathers one patient's visit data at a hospital: identifiers, a state string,
 * scheduling entries, drug and prescription-queue lists, reports, pending check items, other
 * orders, two flags and a waiting-time text. Nothing here fills or validates it; callers set each
 * part through the setters and read it back through the getters. Every setter stores the given
 * reference and every getter returns that same reference, so lists are shared with whoever passed
 * them in. All fields start null except applyInhospitalFlag, which starts false.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class InspectInfoModel {

    private String hospitalCode;
    private String patientId;
    private String inspectState; //检查状态 or 挂号状态
    /**
     * A single schedule entry held apart from queueDetailList, which has the same element type;
     * the two are set independently and nothing keeps them in step.
     */
    private InspectScheduleModel queueDetail;              //预约费用和时间的症状描述
    private List<InspectScheduleModel> queueDetailList;    //生成的订单，已支付，待检查
    private List<DrugPrescriptionModel> drugInfoList;
    /**
     * The element type is a nested class of PrescriptionInfoModel, so this field ties the model to
     * that class.
     */
    private List<PrescriptionInfoModel.PrescriptionQueueModel> drugQueueDetailList;
    private List<ReportModel> reportDetail;
    private List<UncheckInspectItmeModel> unCheckedItemList;
    private List<OtherOrderModel> otherList;
    /**
     * Boxed, so it stays null until set, unlike applyInhospitalFlag; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    private Boolean reVisitFlag;
    private boolean applyInhospitalFlag; //是否提交入院申请
    /**
     * Kept as text; no parsing or unit is applied here.
     */
    private String waitingTime;

    /**
     * Uses the is prefix that JavaBeans gives a primitive boolean property, while the boxed
     * reVisitFlag uses get.
     */
    public boolean isApplyInhospitalFlag() {
        return applyInhospitalFlag;
    }

    public void setApplyInhospitalFlag(boolean applyInhospitalFlag) {
        this.applyInhospitalFlag = applyInhospitalFlag;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getInspectState() {
        return inspectState;
    }

    public void setInspectState(String inspectState) {
        this.inspectState = inspectState;
    }

    public InspectScheduleModel getQueueDetail() {
        return queueDetail;
    }

    public void setQueueDetail(InspectScheduleModel queueDetail) {
        this.queueDetail = queueDetail;
    }

    public List<ReportModel> getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(List<ReportModel> reportDetail) {
        this.reportDetail = reportDetail;
    }

    public List<UncheckInspectItmeModel> getUnCheckedItemList() {
        return unCheckedItemList;
    }

    public void setUnCheckedItemList(List<UncheckInspectItmeModel> unCheckedItemList) {
        this.unCheckedItemList = unCheckedItemList;
    }

    public Boolean getReVisitFlag() {
        return reVisitFlag;
    }

    public void setReVisitFlag(Boolean reVisitFlag) {
        this.reVisitFlag = reVisitFlag;
    }

    public List<PrescriptionInfoModel.PrescriptionQueueModel> getDrugQueueDetailList() {
        return drugQueueDetailList;
    }

    public void setDrugQueueDetailList(List<PrescriptionInfoModel.PrescriptionQueueModel> drugQueueDetailList) {
        this.drugQueueDetailList = drugQueueDetailList;
    }

    public List<InspectScheduleModel> getQueueDetailList() {
        return queueDetailList;
    }

    public void setQueueDetailList(List<InspectScheduleModel> queueDetailList) {
        this.queueDetailList = queueDetailList;
    }

    public List<DrugPrescriptionModel> getDrugInfoList() {
        return drugInfoList;
    }

    public void setDrugInfoList(List<DrugPrescriptionModel> drugInfoList) {
        this.drugInfoList = drugInfoList;
    }

    public List<OtherOrderModel> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<OtherOrderModel> otherList) {
        this.otherList = otherList;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Static nested type, so instances exist without an enclosing InspectInfoModel; it holds three
     * strings and no logic.
     */
    public static class UncheckInspectItmeModel {
        private String itemType;
        private String itemName;
        private String roomAddress;

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }
    }
}
