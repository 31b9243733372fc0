/*
 * Holds an apply-record ID and a handoff hospital code as a BaseExtraEntity subtype; both are
 * plain Strings, null until their setters run.
 */
package com.dratemex.registration.entity.aichat.extraobj;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

/**
 * 开检验检查返回手机端实体
 */
public class SureCheckSuggestExtra extends BaseExtraEntity {
    /**
     * 申请记录ID
     */
    private String userApplyRecordId;
    /**
     * 转院医院代码
     */
    private String handoffHospitalCode;

    public String getUserApplyRecordId() {
        return userApplyRecordId;
    }

    /**
     * No format or emptiness check is made; the record ID is stored exactly as passed.
     */
    public void setUserApplyRecordId(String userApplyRecordId) {
        this.userApplyRecordId = userApplyRecordId;
    }

    public String getHandoffHospitalCode() {
        return handoffHospitalCode;
    }

    /**
     * The hospital code is stored independently of the record ID, and nothing here checks that the
     * two belong together.
     */
    public void setHandoffHospitalCode(String handoffHospitalCode) {
        this.handoffHospitalCode = handoffHospitalCode;
    }
}
