/*
 * Bundles a discharge tip message, an OutHospitalModel holding the patient's discharge details,
 * and two Boolean switches for invoicing and further fee lookup, with plain accessors.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

import com.dratemex.registration.api.model.OutHospitalModel;

/**
 * 出院办理提醒
 */
public class OutHospitalNotify {
    /**
     * 出院提示信息
     */
    private String dischargeTipMsg;
    /**
     * 病人出院信息
     */
    private OutHospitalModel patOutHospitalInfo;
    /**
     * 是否开启开发票等功能
     */
    private Boolean isOpenInvoice;
    /**
     * 是否可以查询更多住院费用
     */
    private Boolean isOpenInHospitalFee;

    public String getDischargeTipMsg() {
        return dischargeTipMsg;
    }

    public void setDischargeTipMsg(String dischargeTipMsg) {
        this.dischargeTipMsg = dischargeTipMsg;
    }

    public OutHospitalModel getPatOutHospitalInfo() {
        return patOutHospitalInfo;
    }

    public void setPatOutHospitalInfo(OutHospitalModel patOutHospitalInfo) {
        this.patOutHospitalInfo = patOutHospitalInfo;
    }

    /**
     * The accessors drop the field's is prefix, so JavaBeans introspection sees a property named
     * openInvoice. The field is a boxed Boolean and may be null, and unboxing a null into a
     * boolean throws NullPointerException.
     */
    public Boolean getOpenInvoice() {
        return isOpenInvoice;
    }

    public void setOpenInvoice(Boolean openInvoice) {
        isOpenInvoice = openInvoice;
    }

    /**
     * Same naming and null rules as the invoice switch: the property is seen as openInHospitalFee.
     */
    public Boolean getOpenInHospitalFee() {
        return isOpenInHospitalFee;
    }

    public void setOpenInHospitalFee(Boolean openInHospitalFee) {
        isOpenInHospitalFee = openInHospitalFee;
    }
}
