/*
 * Holds discharge-related content for a patient: two notice texts, three feature switches, a
 * survey link and a list of drug entities. It has no logic; each value is stored and returned as
 * given.
 */
package com.dratemex.registration.api.model;

import com.dratemex.registration.entity.OutHospitalDrugEntity;

import java.util.List;

public class OutHospitalModel {
    private String revisitNotice; //复诊须知-空则表示没有
    private String otherNotice; //出院须知 other-空则表示没有
    /**
     * The three switches are boxed Booleans, so each can be null as well as true or false;
     * unboxing a null one throws NullPointerException.
     */
    private Boolean isOpenInvoice; //是否开通发票申请功能 false or true
    private Boolean isOpenInHospitalFee; //是否开通住院费用功能 false or true
    private Boolean isOpenMedicalApply; //是否开通病历复印功能 false or true
    private String questionUrl; // 调查问卷网址 空则表示没有

    private List<OutHospitalDrugEntity> drugList; //欲出院药品


    public List<OutHospitalDrugEntity> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<OutHospitalDrugEntity> drugList) {
        this.drugList = drugList;
    }

    public String getRevisitNotice() {
        return revisitNotice;
    }

    public void setRevisitNotice(String revisitNotice) {
        this.revisitNotice = revisitNotice;
    }

    public String getOtherNotice() {
        return otherNotice;
    }

    public void setOtherNotice(String otherNotice) {
        this.otherNotice = otherNotice;
    }

    /**
     * The field is isOpenInvoice but the accessors drop the is, so accessor-based mapping sees
     * openInvoice while field-based mapping sees isOpenInvoice; the other two switches follow the
     * same pattern.
     */
    public Boolean getOpenInvoice() {
        return isOpenInvoice;
    }

    public void setOpenInvoice(Boolean openInvoice) {
        isOpenInvoice = openInvoice;
    }

    public Boolean getOpenInHospitalFee() {
        return isOpenInHospitalFee;
    }

    public void setOpenInHospitalFee(Boolean openInHospitalFee) {
        isOpenInHospitalFee = openInHospitalFee;
    }

    public Boolean getOpenMedicalApply() {
        return isOpenMedicalApply;
    }

    public void setOpenMedicalApply(Boolean openMedicalApply) {
        isOpenMedicalApply = openMedicalApply;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }
}
