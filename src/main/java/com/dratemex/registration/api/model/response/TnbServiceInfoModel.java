/*
 * Payload of AiChatService.getTnbServiceInfo: a set of page URLs, the next visit plan, step and
 * task counts, the latest sugar, pulse and blood pressure readings with their dates, and three
 * record lists. It is a plain mutable bean in which every field is filled through its setter and
 * each getter returns the stored value or reference as is. Latest readings are strings, each with
 * its own date string, while the per-record values in BloodRecordListDTO are ints, and nothing
 * here converts between the two.
 */
package com.dratemex.registration.api.model.response;

import java.util.List;

public class TnbServiceInfoModel {

    /**
     * The nine URL fields from here to visitUrl are opaque strings; nothing in this class builds,
     * joins or validates them.
     */
    private String bloodUrl;

    private String sugarUrl;

    private String healthySelfUrl;

    private String followRecordUrl;

    private String healthyScienceUrl;

    private String stepUrl;

    private String dietUrl;

    private String todoUrl;

    private String visitUrl;

    /**
     * Visit plan time and item are separate strings that the class does not tie together, so
     * either may be set while the other stays null.
     */
    private String visitPlanTime;

    private String visitPlanItem;

    /**
     * The step number is a string, not a number, so a caller doing arithmetic must parse it and
     * handle null or non-numeric text.
     */
    private String todayStepNumber;

    /**
     * The task counts are primitive ints that start at 0, so an unset count reads the same as a
     * real zero. Nothing here keeps the finished count at or below the total.
     */
    private int patientTaskNumber;

    private int patientTaskFinishNumber;

    private String dietUploadStatus;

    /**
     * Each latest reading (sugar here, and pulse, dbp and sbp below) is a number string paired
     * with a date string. The two are set by separate setters and are not kept in step.
     */
    private String sugarNumber;

    private String sugarDate;

    /**
     * sugarStatus is a primitive int, so it reads 0 when never set; this class gives no meaning to
     * its values.
     */
    private int sugarStatus;

    private String pulseNumber;

    private String pulseDate;

    private String dbpNumber;

    private String dbpDate;

    private String sbpNumber;

    private String sbpDate;


    /**
     * The three lists start null, not empty, so callers must check for null before iterating.
     */
    private List<PatientTaskInfoListDTO> patientTaskInfoList;

    private List<BloodRecordListDTO> bloodRecordList;

    private List<BloodSugarRecordListDTO> bloodSugarRecordList;

    public String getBloodUrl() {
        return bloodUrl;
    }

    public void setBloodUrl(String bloodUrl) {
        this.bloodUrl = bloodUrl;
    }

    public String getSugarUrl() {
        return sugarUrl;
    }

    public void setSugarUrl(String sugarUrl) {
        this.sugarUrl = sugarUrl;
    }

    public String getHealthySelfUrl() {
        return healthySelfUrl;
    }

    public void setHealthySelfUrl(String healthySelfUrl) {
        this.healthySelfUrl = healthySelfUrl;
    }

    public String getFollowRecordUrl() {
        return followRecordUrl;
    }

    public void setFollowRecordUrl(String followRecordUrl) {
        this.followRecordUrl = followRecordUrl;
    }

    public String getHealthyScienceUrl() {
        return healthyScienceUrl;
    }

    public void setHealthyScienceUrl(String healthyScienceUrl) {
        this.healthyScienceUrl = healthyScienceUrl;
    }

    public String getStepUrl() {
        return stepUrl;
    }

    public void setStepUrl(String stepUrl) {
        this.stepUrl = stepUrl;
    }

    public String getDietUrl() {
        return dietUrl;
    }

    public void setDietUrl(String dietUrl) {
        this.dietUrl = dietUrl;
    }

    public String getTodoUrl() {
        return todoUrl;
    }

    public void setTodoUrl(String todoUrl) {
        this.todoUrl = todoUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public String getVisitPlanTime() {
        return visitPlanTime;
    }

    public void setVisitPlanTime(String visitPlanTime) {
        this.visitPlanTime = visitPlanTime;
    }

    public String getVisitPlanItem() {
        return visitPlanItem;
    }

    public void setVisitPlanItem(String visitPlanItem) {
        this.visitPlanItem = visitPlanItem;
    }

    public String getTodayStepNumber() {
        return todayStepNumber;
    }

    public void setTodayStepNumber(String todayStepNumber) {
        this.todayStepNumber = todayStepNumber;
    }

    public int getPatientTaskNumber() {
        return patientTaskNumber;
    }

    public void setPatientTaskNumber(int patientTaskNumber) {
        this.patientTaskNumber = patientTaskNumber;
    }

    public int getPatientTaskFinishNumber() {
        return patientTaskFinishNumber;
    }

    public void setPatientTaskFinishNumber(int patientTaskFinishNumber) {
        this.patientTaskFinishNumber = patientTaskFinishNumber;
    }

    public String getDietUploadStatus() {
        return dietUploadStatus;
    }

    public void setDietUploadStatus(String dietUploadStatus) {
        this.dietUploadStatus = dietUploadStatus;
    }

    public String getSugarNumber() {
        return sugarNumber;
    }

    public void setSugarNumber(String sugarNumber) {
        this.sugarNumber = sugarNumber;
    }

    public String getSugarDate() {
        return sugarDate;
    }

    public void setSugarDate(String sugarDate) {
        this.sugarDate = sugarDate;
    }

    public int getSugarStatus() {
        return sugarStatus;
    }

    public void setSugarStatus(int sugarStatus) {
        this.sugarStatus = sugarStatus;
    }

    public String getPulseNumber() {
        return pulseNumber;
    }

    public void setPulseNumber(String pulseNumber) {
        this.pulseNumber = pulseNumber;
    }

    public String getPulseDate() {
        return pulseDate;
    }

    public void setPulseDate(String pulseDate) {
        this.pulseDate = pulseDate;
    }

    public String getDbpNumber() {
        return dbpNumber;
    }

    public void setDbpNumber(String dbpNumber) {
        this.dbpNumber = dbpNumber;
    }

    public String getDbpDate() {
        return dbpDate;
    }

    public void setDbpDate(String dbpDate) {
        this.dbpDate = dbpDate;
    }

    public String getSbpNumber() {
        return sbpNumber;
    }

    public void setSbpNumber(String sbpNumber) {
        this.sbpNumber = sbpNumber;
    }

    public String getSbpDate() {
        return sbpDate;
    }

    public void setSbpDate(String sbpDate) {
        this.sbpDate = sbpDate;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object.
     */
    public List<PatientTaskInfoListDTO> getPatientTaskInfoList() {
        return patientTaskInfoList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setPatientTaskInfoList(List<PatientTaskInfoListDTO> patientTaskInfoList) {
        this.patientTaskInfoList = patientTaskInfoList;
    }

    public List<BloodRecordListDTO> getBloodRecordList() {
        return bloodRecordList;
    }

    public void setBloodRecordList(List<BloodRecordListDTO> bloodRecordList) {
        this.bloodRecordList = bloodRecordList;
    }

    public List<BloodSugarRecordListDTO> getBloodSugarRecordList() {
        return bloodSugarRecordList;
    }

    public void setBloodSugarRecordList(List<BloodSugarRecordListDTO> bloodSugarRecordList) {
        this.bloodSugarRecordList = bloodSugarRecordList;
    }

    /**
     * The nested DTOs are static, so each can be created without an instance of the outer class.
     * This one carries a single sub-task message string.
     */
    public static class PatientTaskInfoListDTO {
        private String subtaskMsg;

        public String getSubtaskMsg() {
            return subtaskMsg;
        }

        public void setSubtaskMsg(String subtaskMsg) {
            this.subtaskMsg = subtaskMsg;
        }
    }

    /**
     * One blood record as three ints for dbp, sbp and pulse, each 0 until set, unlike the
     * string-typed latest values in the outer class.
     */
    public static class BloodRecordListDTO {
        private int dbp;

        private int sbp;

        private int pulse;

        public int getDbp() {
            return dbp;
        }

        public void setDbp(int dbp) {
            this.dbp = dbp;
        }

        public int getSbp() {
            return sbp;
        }

        public void setSbp(int sbp) {
            this.sbp = sbp;
        }

        public int getPulse() {
            return pulse;
        }

        public void setPulse(int pulse) {
            this.pulse = pulse;
        }
    }

    /**
     * One sugar record, kept as a string like the outer sugarNumber, so the reading is not parsed
     * here.
     */
    public static class BloodSugarRecordListDTO {
        private String sugar;

        public String getSugar() {
            return sugar;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }
    }
}
