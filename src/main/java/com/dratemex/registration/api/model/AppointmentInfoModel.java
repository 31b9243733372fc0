/*
 * Summarises a user's visit state in one object: appointment and unpaid counts, three
 * hospital-stay flags, the inpatient details and one order record. It only stores references. The
 * nested InspatientInfoModel and CurrentRegisterModel objects are held as passed in, so later
 * changes to them show through this object.
 */
package com.dratemex.registration.api.model;

public class AppointmentInfoModel {
    /**
     * The counts are Integer, so an unset count is null rather than 0. Adding them without a null
     * check throws.
     */
    private Integer appointmentCount;
    private Integer waitPayCount;
    /**
     * The three flags are Boolean and independent of each other. Nothing ties inHospitalFlag to
     * inPatientInfo being present, so a reader should null-check each one.
     */
    private Boolean inHospitalApplyFlag;
    private Boolean inHospitalFlag;
    private InspatientInfoModel inPatientInfo;
    private Boolean outHospitalFlag;
    private CurrentRegisterModel recordDetail;  //订单详情 （包括就诊卡）

    public CurrentRegisterModel getRecordDetail() {
        return recordDetail;
    }

    public void setRecordDetail(CurrentRegisterModel recordDetail) {
        this.recordDetail = recordDetail;
    }

    public Integer getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(Integer appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public Integer getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(Integer waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public Boolean getInHospitalApplyFlag() {
        return inHospitalApplyFlag;
    }

    public void setInHospitalApplyFlag(Boolean inHospitalApplyFlag) {
        this.inHospitalApplyFlag = inHospitalApplyFlag;
    }

    public Boolean getInHospitalFlag() {
        return inHospitalFlag;
    }

    public void setInHospitalFlag(Boolean inHospitalFlag) {
        this.inHospitalFlag = inHospitalFlag;
    }

    public InspatientInfoModel getInPatientInfo() {
        return inPatientInfo;
    }

    public void setInPatientInfo(InspatientInfoModel inPatientInfo) {
        this.inPatientInfo = inPatientInfo;
    }

    public Boolean getOutHospitalFlag() {
        return outHospitalFlag;
    }

    public void setOutHospitalFlag(Boolean outHospitalFlag) {
        this.outHospitalFlag = outHospitalFlag;
    }
}
