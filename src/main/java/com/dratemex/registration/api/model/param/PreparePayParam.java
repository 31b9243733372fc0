/*
 * Collects everything a pay-preparation request needs: patient and hospital identity, card and
 * pharmacy references, several balances, the amounts to pay, text flags and the list of charge
 * item details. Amounts come in two shapes: BigDecimal for the balances and the discount, and
 * String for payAmount and repeatAmount. Any arithmetic between them therefore needs a conversion,
 * which this class does not do. Each setter stores its argument as given, and each getter returns
 * that same reference.
 */
package com.dratemex.registration.api.model.param;

import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.AppWaitPayModel.HospitalChargeItemDetailModel;
import java.math.BigDecimal;
import java.util.List;

public class PreparePayParam {
    /**
     * BigDecimal keeps exact decimal values. Compare with compareTo, because equals also compares
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal balance;
    /**
     * The list is stored by reference, so items added to or removed from the caller's list also
     * show up here, and a null list stays null.
     */
    private List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemDetailList;
    private BigDecimal discountAmount;
    private BigDecimal hisCardBalance;
    private String hisCardCode;
    private String hisOutPatId;
    private String hospitalCode;
    private String hospitalId;
    private String hospitalName;
    /**
     * A String rather than a boolean, so the accepted values are whatever the receiving side
     * defines, and this class checks none.
     */
    private String isMedicalPat;
    private String patientId;
    private String patientName;
    /**
     * Held as text, so a value such as "12.50" is kept verbatim, with no parsing, rounding or sign
     * check.
     */
    private String payAmount;
    private String pharmacyId;
    private String pharmacyName;
    /**
     * Another text flag, which, like isMedicalPat, is stored without interpretation.
     */
    private String poorPeopleFlagPay;
    private String publicNoCode;
    /**
     * Also text, unlike the BigDecimal fields, so it must be parsed before being combined with
     * them.
     */
    private String repeatAmount;
    /**
     * Opaque scene code, copied through unchanged.
     */
    private String saveOrderScene;
    /**
     * Null until set, like every object field here, so code reading the balances should expect
     * null rather than zero.
     */
    private BigDecimal unifiedBalance;
    private String userId;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public List<AppWaitPayModel.HospitalChargeItemDetailModel> getChargeItemDetailList() {
        return chargeItemDetailList;
    }

    public void setChargeItemDetailList(List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemDetailList) {
        this.chargeItemDetailList = chargeItemDetailList;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getHisCardBalance() {
        return hisCardBalance;
    }

    public void setHisCardBalance(BigDecimal hisCardBalance) {
        this.hisCardBalance = hisCardBalance;
    }

    public String getHisCardCode() {
        return hisCardCode;
    }

    public void setHisCardCode(String hisCardCode) {
        this.hisCardCode = hisCardCode;
    }

    public String getHisOutPatId() {
        return hisOutPatId;
    }

    public void setHisOutPatId(String hisOutPatId) {
        this.hisOutPatId = hisOutPatId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getIsMedicalPat() {
        return isMedicalPat;
    }

    public void setIsMedicalPat(String isMedicalPat) {
        this.isMedicalPat = isMedicalPat;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getPoorPeopleFlagPay() {
        return poorPeopleFlagPay;
    }

    public void setPoorPeopleFlagPay(String poorPeopleFlagPay) {
        this.poorPeopleFlagPay = poorPeopleFlagPay;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getRepeatAmount() {
        return repeatAmount;
    }

    public void setRepeatAmount(String repeatAmount) {
        this.repeatAmount = repeatAmount;
    }

    public String getSaveOrderScene() {
        return saveOrderScene;
    }

    public void setSaveOrderScene(String saveOrderScene) {
        this.saveOrderScene = saveOrderScene;
    }

    public BigDecimal getUnifiedBalance() {
        return unifiedBalance;
    }

    public void setUnifiedBalance(BigDecimal unifiedBalance) {
        this.unifiedBalance = unifiedBalance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
