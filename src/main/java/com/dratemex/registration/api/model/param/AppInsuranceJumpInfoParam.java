package com.dratemex.registration.api.model.param;

import com.dratemex.registration.api.model.AppWaitPayModel;

import java.util.List;

/**
 * Gathers what an insurance jump request needs: business type, user, public account, patient,
 * hospital, two card identifiers and the list of charge items to be paid. The charge items use the
 * nested detail type from AppWaitPayModel, so the list carries those item objects directly. No
 * field is validated, and any value left unset stays null.
 */
public class AppInsuranceJumpInfoParam {
    /**
     * 平台业务类型
     */
    private String businessCode;
    /**
     * 患者用户id
     */
    private String userId;
    /**
     * 公众号 code
     */
    private String publicNoCode;
    /**
     * patientId
     */
    private String patientId;
    /**
     * 入参：订单列表
     */
    private List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemsList;

    /**
     * 入参：医院code
     */
    private String hospitalCode;

    /**
     * cardNo
     */
    private String cardNo;
    /**
     * HIS_CARD_CODE
     */
    private String hisCardCode;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    /**
     * cardNo and hisCardCode are separate fields; the class neither derives one from the other nor
     * checks them against each other.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHisCardCode() {
        return hisCardCode;
    }

    public void setHisCardCode(String hisCardCode) {
        this.hisCardCode = hisCardCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * Hands back the same list object that was stored, so any changes a caller makes to it are
     * visible through this param as well.
     */
    public List<AppWaitPayModel.HospitalChargeItemDetailModel> getChargeItemsList() {
        return chargeItemsList;
    }

    /**
     * Stores the given list reference as is; null and empty lists are both accepted, and telling
     * them apart is up to the reader.
     */
    public void setChargeItemsList(List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemsList) {
        this.chargeItemsList = chargeItemsList;
    }
}
