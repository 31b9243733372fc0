/*
 * Unpaid-bill data for one patient at one hospital: charge items, prescriptions with their drugs,
 * payment settings and card balances. The nested models are static, so they can be created without
 * an outer instance, and every field is reached through a getter and setter pair. Most ids and
 * flags are Strings; only the balances use BigDecimal, and only a few flags are booleans.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;
import java.util.List;

public class AppWaitPayModel {
    /**
     * Each charge item carries only an autoId.
     */
    private List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemsList;
    /**
     * Payment settings: whether settlement pay applies, the pay way, and whether to show the card
     * balance.
     */
    private ClinicPayConfigModel clinicPayConfig;
    private String hisCardCode;
    /**
     * Holds the two card balances as BigDecimal, which keeps decimal amounts exact, unlike float
     * or double.
     */
    private HospitalCardBalanceModel hospitalCardBalance;
    private String hospitalCode;
    private String hospitalId;
    private String hospitalName;
    /**
     * A String, not a boolean, so its values are whatever text is stored, and tests must compare
     * text.
     */
    private String isMedicalPat;
    private String patientId;
    private String patientName;
    private String pharmacyId;
    private String pharmacyName;
    /**
     * Also a String flag; compare it as text, as with isMedicalPat.
     */
    private String poorPeopleFlagPay;
    /**
     * Prescriptions; each holds its own autoIds list, doctor, time, code and drug list.
     */
    private List<AppWaitPayModel.PresInfoModel> presInfoVOS;
    /**
     * Primitive, so it is false whenever it is not set.
     */
    private boolean unfinishedSettlementFlag;

    public List<AppWaitPayModel.HospitalChargeItemDetailModel> getChargeItemsList() {
        return chargeItemsList;
    }

    public void setChargeItemsList(List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemsList) {
        this.chargeItemsList = chargeItemsList;
    }

    public ClinicPayConfigModel getClinicPayConfig() {
        return clinicPayConfig;
    }

    public void setClinicPayConfig(ClinicPayConfigModel clinicPayConfig) {
        this.clinicPayConfig = clinicPayConfig;
    }

    public String getHisCardCode() {
        return hisCardCode;
    }

    public void setHisCardCode(String hisCardCode) {
        this.hisCardCode = hisCardCode;
    }

    public HospitalCardBalanceModel getHospitalCardBalance() {
        return hospitalCardBalance;
    }

    public void setHospitalCardBalance(HospitalCardBalanceModel hospitalCardBalance) {
        this.hospitalCardBalance = hospitalCardBalance;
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

    public List<AppWaitPayModel.PresInfoModel> getPresInfoVOS() {
        return presInfoVOS;
    }

    public void setPresInfoVOS(List<AppWaitPayModel.PresInfoModel> presInfoVOS) {
        this.presInfoVOS = presInfoVOS;
    }

    public boolean isUnfinishedSettlementFlag() {
        return unfinishedSettlementFlag;
    }

    public void setUnfinishedSettlementFlag(boolean unfinishedSettlementFlag) {
        this.unfinishedSettlementFlag = unfinishedSettlementFlag;
    }

    /**
     * One drug line; amount is a String, so any arithmetic needs parsing first.
     */
    public static class DrugInfoModel {
        private String amount;
        private String chargeName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

    }

    /**
     * Only an autoId; PresInfoModel.autoIds holds Strings of the same type.
     */
    public static class HospitalChargeItemDetailModel {
        private String autoId;

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

    }

    /**
     * One prescription. forbiddenPres and select are primitive booleans that default to false, and
     * select is mutable state kept beside the other fields.
     */
    public static class PresInfoModel {
        private List<String> autoIds;
        private String createTime;
        private String doctorName;
        /**
         * Holds DrugInfoModel entries, so drug names and amounts are reached only through each
         * prescription.
         */
        private List<AppWaitPayModel.DrugInfoModel> drugInfoVOs;
        private String presCode;
        private boolean forbiddenPres;
        private boolean select;

        public List<String> getAutoIds() {
            return autoIds;
        }

        public void setAutoIds(List<String> autoIds) {
            this.autoIds = autoIds;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public List<AppWaitPayModel.DrugInfoModel> getDrugInfoVOs() {
            return drugInfoVOs;
        }

        public void setDrugInfoVOs(List<AppWaitPayModel.DrugInfoModel> drugInfoVOs) {
            this.drugInfoVOs = drugInfoVOs;
        }

        public String getPresCode() {
            return presCode;
        }

        public void setPresCode(String presCode) {
            this.presCode = presCode;
        }

        public boolean isForbiddenPres() {
            return forbiddenPres;
        }

        public void setForbiddenPres(boolean forbiddenPres) {
            this.forbiddenPres = forbiddenPres;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }

    /**
     * Payment settings grouped under one object; all three fields default to false or null when
     * unset.
     */
    public static class ClinicPayConfigModel {
        private boolean settlePay;
        private String payWay;
        private boolean showCardBalance;

        /**
         * Uses the get prefix while showCardBalance uses is; both are valid bean accessors for a
         * boolean.
         */
        public boolean getSettlePay() {
            return settlePay;
        }

        public void setSettlePay(boolean settlePay) {
            this.settlePay = settlePay;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public boolean isShowCardBalance() {
            return showCardBalance;
        }

        public void setShowCardBalance(boolean showCardBalance) {
            this.showCardBalance = showCardBalance;
        }
    }

    /**
     * Card balances as BigDecimal; both are null when unset, so callers must check for null before
     * compareTo or arithmetic.
     */
    public static class HospitalCardBalanceModel {
        private BigDecimal hisCardBalance;
        private BigDecimal unifiedBalance;

        public BigDecimal getHisCardBalance() {
            return hisCardBalance;
        }

        public void setHisCardBalance(BigDecimal hisCardBalance) {
            this.hisCardBalance = hisCardBalance;
        }

        public BigDecimal getUnifiedBalance() {
            return unifiedBalance;
        }

        public void setUnifiedBalance(BigDecimal unifiedBalance) {
            this.unifiedBalance = unifiedBalance;
        }
    }
}
