/*
 * Mutable data holder for a patient's in-hospital inspection status. It groups the prepayment
 * state, department report groups, unchecked items, outpatient queue entries, pharmacy queue, drug
 * and other order lists, plus a nested unchecked-item type. Every method is a plain getter or
 * setter that stores or returns the reference it is given, so lists are shared with the caller
 * rather than copied. Fields start as null, except applyInhospitalFlag (false) and payTime (0).
 * reVisitFlag is a boxed Boolean so it can hold its third, null state, while applyInhospitalFlag
 * is primitive and cannot tell unset from false.
 */
package com.dratemex.registration.entity.aichat;

import com.dratemex.registration.api.model.DrugPrescriptionModel;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.api.model.OtherOrderModel;
import com.dratemex.registration.api.model.PrescriptionInfoModel;

import java.util.List;

/**
 * 住院检查
 */
public class AiInHospitalInspectEntity {
    /** 预缴费状态 */
    private String inspectState;
    /** 门诊队列信息
     * 当患者支付完检查费，但无检查单时使用
     * */
    private InspectScheduleModel queueDetail;
    /** 住院检查 */
    private List<AiInHospitalReportDeptEntity> deptAndReportList;
    /** 是否需要续诊：
     *  true - 因存在其他科室检查单，因此需要续诊
     *  false - 只有此一个科室检查单，无需续诊，直接到所在科室就诊
     *  null - 排除此检查单后，没有其他就诊记录
     * */
    private Boolean reVisitFlag;
    /** 门诊\住院 未检查项目 */
    private List<UncheckInspectItmeModel> unCheckedItemList;
    /** 门诊队列 */
    private List<InspectScheduleModel> queueDetailList;
    /** 住院是否已续诊：
     * true - 已续诊，可查看门诊队列
     * fasle - 未续诊，不能查看门诊队列，可续诊
     * */
    private boolean applyInhospitalFlag;

    /**
     * Hospital code and patient id are plain strings with no format or presence check here; they
     * are set and read independently of each other.
     */
    private String hospitalCode;

    private String patientId;
    // --药品相关--
    /** 药房排队信息 */
    private List<PrescriptionInfoModel.PrescriptionQueueModel> drugQueueDetailList;
    /**
     * 当前患者药品信息
     */
    private List<DrugPrescriptionModel> drugInfoList;
    /**
     * 患者的其他医嘱信息
     */
    private List<OtherOrderModel> otherList;
    /** 门诊等待排队时间 */
    private String waitingTime;

    /**
     * Primitive long, so an unset pay time reads as 0 rather than null; this class fixes no unit
     * or epoch for it.
     */
    private long payTime;
    public long getPayTime() {
        return payTime;
    }
    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }


    /**
     * The is prefix matches the primitive boolean field, following the JavaBeans naming that bean
     * and JSON mappers use to find the property.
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
    /**
     * The single queueDetail and queueDetailList are independent fields; setting one leaves the
     * other unchanged, so callers must fill whichever one they read.
     */
    public InspectScheduleModel getQueueDetail() {
        return queueDetail;
    }
    public void setQueueDetail(InspectScheduleModel queueDetail) {
        this.queueDetail = queueDetail;
    }
    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * object.
     */
    public List<AiInHospitalReportDeptEntity> getDeptAndReportList() {
        return deptAndReportList;
    }
    public void setDeptAndReportList(List<AiInHospitalReportDeptEntity> deptAndReportList) {
        this.deptAndReportList = deptAndReportList;
    }
    public List<UncheckInspectItmeModel> getUnCheckedItemList() {
        return unCheckedItemList;
    }
    public void setUnCheckedItemList(List<UncheckInspectItmeModel> unCheckedItemList) {
        this.unCheckedItemList = unCheckedItemList;
    }
    /**
     * Returns the boxed value; callers must check for null before unboxing, or a
     * NullPointerException is thrown in the case where no other visit records remain.
     */
    public Boolean getReVisitFlag() {
        return reVisitFlag;
    }
    public void setReVisitFlag(Boolean reVisitFlag) {
        this.reVisitFlag = reVisitFlag;
    }

    /**
     * Element type is the nested PrescriptionQueueModel of PrescriptionInfoModel, not the
     * outpatient InspectScheduleModel used by the queue fields above.
     */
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
    /**
     * Waiting time is kept as text, so no numeric range or unit is enforced here.
     */
    public String getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Static nested class, so it can be built without an outer instance; it holds three
     * independent strings with no validation.
     */
    public static class UncheckInspectItmeModel {
        /** 检查项目分类名称 */
        private String itemType;
        /** 项目名称 */
        private String itemName;
        /** 检查所在地址 */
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
