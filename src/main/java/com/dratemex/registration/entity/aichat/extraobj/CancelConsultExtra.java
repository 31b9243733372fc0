/*
 * Holds one Long identifier as a subtype of BaseExtraEntity; because the type is boxed, the value
 * stays null until the setter is called.
 */
package com.dratemex.registration.entity.aichat.extraobj;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

/**
 * 取消预问诊到手机端实体
 */
public class CancelConsultExtra extends BaseExtraEntity {
    /**
     * 预问诊ID
     */
    private Long clinicInfoId;

    public Long getClinicInfoId() {
        return clinicInfoId;
    }

    public void setClinicInfoId(Long clinicInfoId) {
        this.clinicInfoId = clinicInfoId;
    }
}
