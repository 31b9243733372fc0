package com.dratemex.registration.api.model.param;

import java.util.List;

/**
 * Holds the filters for listing schedule times: public account, patient, a list of numeric ids,
 * hospital site code, source type, department, query mode and request type. The field comments
 * describe how the ids are matched and which values sourceType, queryMode and requestType take.
 * This class only stores the values; it does no matching and no defaulting.
 */
public class ListScheduleTimeParam {
    /**
     * 公众号code
     */
    private String publicNoCode;

    /**
     * 就诊人id
     */
    private String patientId;

    /**
     * 处理 his_resou_info
     * select * from his_recipel_info hri
     * union all
     * select * from his_experts hei
     * <p>
     * === id
     * <p>
     * 要从上面找匹配的，然后取他的院区、科室、分组、排班来源
     */
    private List<Long> idArray;

    /**
     * 院区场所id
     */
    private String yyghCode;

    /**
     * 前端扫一扫自动赋值
     * 1：展示医院的科室排班信息
     * 2：展示科室的排班信息
     * 3：展示医生的排班信息
     */
    private String sourceType;

    /**
     * 科室ID
     */
    private String deptCode;

    /**
     * 查询模式
     * 前端：普通
     * 急诊：ER
     */
    private String queryMode;

    /**
     * 预约类型
     * 前端：普通预约
     * 急诊：急诊预约
     */
    private String requestType;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * change this param as well.
     */
    public List<Long> getIdArray() {
        return idArray;
    }

    /**
     * Accepts null or an empty list without complaint; the class never reads the ids itself.
     */
    public void setIdArray(List<Long> idArray) {
        this.idArray = idArray;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getYyghCode() {
        return yyghCode;
    }

    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    /**
     * The documented values 1, 2 and 3 are held as text, so a caller must compare them as the
     * strings "1", "2" and "3".
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    /**
     * Documented values are plain text labels; the field has no default, so it stays null when
     * nothing sets it.
     */
    public String getQueryMode() {
        return queryMode;
    }

    public void setQueryMode(String queryMode) {
        this.queryMode = queryMode;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
