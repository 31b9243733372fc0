/*
 * Models fee detail data: a service URL and tips around a data object that holds header fields,
 * overall amounts and two groupings of charges. FeeDetailAmountEntity keeps the totals and two
 * lists, one of ProjectEntity per charge item and one of TypeEntity per charge category. All three
 * nested classes are static, so each can be built on its own. Every amount is a String and nothing
 * is summed or cross-checked, so a total need not equal the sum of its list entries unless the
 * filler makes it so.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiFeeDetailEntity {
    private String serviceUrl;
    private String tips;
    /**
     * May be null when not set, so callers reaching into it must check first.
     */
    private FeeDetailAmountEntity data;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public FeeDetailAmountEntity getData() {
        return data;
    }

    public void setData(FeeDetailAmountEntity data) {
        this.data = data;
    }

    /**
     * The header fields name, admissionNumber, doctor and warmPrompt are free text and have no
     * link to the lists beyond living in the same object.
     */
    public static class FeeDetailAmountEntity {
        private String name;
        private String admissionNumber;
        private String doctor;
        private String warmPrompt;

        public String getTotalGetAmount() {
            return totalGetAmount;
        }

        public void setTotalGetAmount(String totalGetAmount) {
            this.totalGetAmount = totalGetAmount;
        }

        /**
         * totalGetAmount, total and the two sums below are stored side by side as text; none is
         * derived from another or from the grouped entries here.
         */
        private String totalGetAmount;
        private String total;
        private String totalPreferentialAmount;//优惠金额
        private String totalAscendAmount;//增补金额

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalPreferentialAmount() {
            return totalPreferentialAmount;
        }

        public void setTotalPreferentialAmount(String totalPreferentialAmount) {
            this.totalPreferentialAmount = totalPreferentialAmount;
        }

        public String getTotalAscendAmount() {
            return totalAscendAmount;
        }

        public void setTotalAscendAmount(String totalAscendAmount) {
            this.totalAscendAmount = totalAscendAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdmissionNumber() {
            return admissionNumber;
        }

        public void setAdmissionNumber(String admissionNumber) {
            this.admissionNumber = admissionNumber;
        }

        public String getDoctor() {
            return doctor;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public String getWarmPrompt() {
            return warmPrompt;
        }

        public void setWarmPrompt(String warmPrompt) {
            this.warmPrompt = warmPrompt;
        }

        public List<ProjectEntity> getChargeNameGrouping() {
            return chargeNameGrouping;
        }

        public void setChargeNameGrouping(List<ProjectEntity> chargeNameGrouping) {
            this.chargeNameGrouping = chargeNameGrouping;
        }

        public List<TypeEntity> getChargeCategoryGrouping() {
            return chargeCategoryGrouping;
        }

        public void setChargeCategoryGrouping(List<TypeEntity> chargeCategoryGrouping) {
            this.chargeCategoryGrouping = chargeCategoryGrouping;
        }

        /**
         * The two groupings are separate lists with no reference between an item and its category,
         * so any match must go through their String values.
         */
        private List<ProjectEntity> chargeNameGrouping;
        private List<TypeEntity> chargeCategoryGrouping;

    }

    public static class ProjectEntity {
        /**
         * The type is a String; nothing here ties it to a TypeEntity category name, though a
         * caller could match the two by text.
         */
        private String type;
        private String chargeItemName;
        /**
         * Quantity is text too, so a fractional count is kept as given, and chargeNameTotal is not
         * computed from quantity here.
         */
        private String quantity;
        private String chargeNameTotal;
        private String ascendAmount;//增补金额
        private String preferentialAmount;//优惠金额

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChargeItemName() {
            return chargeItemName;
        }

        public void setChargeItemName(String chargeItemName) {
            this.chargeItemName = chargeItemName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getChargeNameTotal() {
            return chargeNameTotal;
        }

        public void setChargeNameTotal(String chargeNameTotal) {
            this.chargeNameTotal = chargeNameTotal;
        }

        public String getAscendAmount() {
            return ascendAmount;
        }

        public void setAscendAmount(String ascendAmount) {
            this.ascendAmount = ascendAmount;
        }

        public String getPreferentialAmount() {
            return preferentialAmount;
        }

        public void setPreferentialAmount(String preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }
    }

    /**
     * One row per charge category, with its name and total both as text.
     */
    public static class TypeEntity {
        private String chargeCategoryName;
        private String chargeCategoryTotal;

        public String getChargeCategoryName() {
            return chargeCategoryName;
        }

        public void setChargeCategoryName(String chargeCategoryName) {
            this.chargeCategoryName = chargeCategoryName;
        }

        public String getChargeCategoryTotal() {
            return chargeCategoryTotal;
        }

        public void setChargeCategoryTotal(String chargeCategoryTotal) {
            this.chargeCategoryTotal = chargeCategoryTotal;
        }
    }
}
