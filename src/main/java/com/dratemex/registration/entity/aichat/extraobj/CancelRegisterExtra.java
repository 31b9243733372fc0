/*
 * Mutable holder, extending BaseExtraEntity, for four String identifiers of a cancelled
 * registration. Each field is read and written only through a plain getter and setter, with no
 * validation, so any of them may be null or empty when sent.
 */
package com.dratemex.registration.entity.aichat.extraobj;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

/**
 * 取消挂号信息返回到手机端实体
 */
public class CancelRegisterExtra extends BaseExtraEntity {
    /**
     * 在线预约编号
     */
    private String yyghCode;
    /**
     * 挂号单ID
     */
    private String recordId;

    /**
     * 是否是云医院标识
     */
    private String isCloudHealth;
    /**
     * 预约记录ID
     */
    private String appointmentInfoId;

    public String getYyghCode() {
        return yyghCode;
    }

    /**
     * The appointment code, record ID and appointment info ID are all kept as Strings, unlike the
     * Long ID used by CancelConsultExtra.
     */
    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getIsCloudHealth() {
        return isCloudHealth;
    }

    /**
     * The cloud-hospital flag is free text rather than a boolean; the setter stores whatever
     * string it receives, so callers must agree on its values.
     */
    public void setIsCloudHealth(String isCloudHealth) {
        this.isCloudHealth = isCloudHealth;
    }

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }
}
