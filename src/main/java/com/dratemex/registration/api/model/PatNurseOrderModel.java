/*
 * Groups three kinds of a patient's orders into separate lists: drug orders, examine orders and
 * inspect orders, each with its own nested element class. The outer class only stores and returns
 * the lists, and the nested classes only store and return their fields. All three element classes
 * carry orderName and insertTime but share no supertype, so code that handles them together must
 * go through each list on its own.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The three lists start null. Their element types are public static nested classes, so code outside
 * this class can name them.
 */
public class PatNurseOrderModel {
    /**
     * Setters keep the caller's list reference and getters return it unchanged, so adding to a
     * returned list changes this model.
     */
    private List<PatDrugOrderModel> patDrugVOS;
    private List<PatExamineOrderModel> patExamineVOS;
    private List<PatInspectOrderModel> patInspectVOS;

    public List<PatDrugOrderModel> getPatDrugVOS() {
        return patDrugVOS;
    }

    public void setPatDrugVOS(List<PatDrugOrderModel> patDrugVOS) {
        this.patDrugVOS = patDrugVOS;
    }

    public List<PatExamineOrderModel> getPatExamineVOS() {
        return patExamineVOS;
    }

    public void setPatExamineVOS(List<PatExamineOrderModel> patExamineVOS) {
        this.patExamineVOS = patExamineVOS;
    }

    public List<PatInspectOrderModel> getPatInspectVOS() {
        return patInspectVOS;
    }

    public void setPatInspectVOS(List<PatInspectOrderModel> patInspectVOS) {
        this.patInspectVOS = patInspectVOS;
    }

    /**
     * Public and static: instances need no enclosing PatNurseOrderModel and can be created from
     * outside it.
     */
    public static class PatDrugOrderModel{
        /**
         * The field is named orderName in all three element classes, so the same getter name works
         * on each, though not through a shared type.
         */
        private String orderName;
        private Date insertTime;
        /**
         * Boxed, so null means unset; the same holds for frequencyId.
         */
        private Long orderMainId;
        private String spec;
        /**
         * Dosage is held twice, as a BigDecimal and as dosageString; the two are set separately
         * and nothing here keeps them consistent, so a caller that changes one must also update
         * the other.
         */
        private BigDecimal dosage;
        private String dosageString;
        private String dosageUnit;
        /**
         * frequencyName and frequencyId form a similar pair, a display text and an identifier set
         * independently.
         */
        private String frequencyName;
        private Long frequencyId;
        private String usageName;
        private String drugMethod;

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        /**
         * Returns the stored Date object itself; Date is mutable, so changing the returned value
         * changes the order's insert time. The same applies to every Date getter in this file.
         */
        public Date getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Date insertTime) {
            this.insertTime = insertTime;
        }

        public Long getOrderMainId() {
            return orderMainId;
        }

        public void setOrderMainId(Long orderMainId) {
            this.orderMainId = orderMainId;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public BigDecimal getDosage() {
            return dosage;
        }

        public void setDosage(BigDecimal dosage) {
            this.dosage = dosage;
        }

        public String getDosageString() {
            return dosageString;
        }

        public void setDosageString(String dosageString) {
            this.dosageString = dosageString;
        }

        public String getDosageUnit() {
            return dosageUnit;
        }

        public void setDosageUnit(String dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public void setFrequencyName(String frequencyName) {
            this.frequencyName = frequencyName;
        }

        public Long getFrequencyId() {
            return frequencyId;
        }

        public void setFrequencyId(Long frequencyId) {
            this.frequencyId = frequencyId;
        }

        public String getUsageName() {
            return usageName;
        }

        public void setUsageName(String usageName) {
            this.usageName = usageName;
        }

        public String getDrugMethod() {
            return drugMethod;
        }

        public void setDrugMethod(String drugMethod) {
            this.drugMethod = drugMethod;
        }
    }

    /**
     * Carries only a name and an insert time; it is also a public static nested class.
     */
    public static class PatExamineOrderModel{
        private String orderName;
        private Date insertTime;

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public Date getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Date insertTime) {
            this.insertTime = insertTime;
        }
    }

    /**
     * An inspect order with the common name and insert time, plus a note text, a start and end
     * time window, a department name and a Long id.
     */
    public static class PatInspectOrderModel{
        private String orderName;
        private Date insertTime;
        private String attention;
        /**
         * groupStart and groupEnd are stored independently; nothing here requires the start to
         * come before the end, and either may be null.
         */
        private Date groupStart;
        private Date groupEnd;
        private String appointmentDept;
        private Long mtApplyDetailId;

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public Date getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Date insertTime) {
            this.insertTime = insertTime;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public Date getGroupStart() {
            return groupStart;
        }

        public void setGroupStart(Date groupStart) {
            this.groupStart = groupStart;
        }

        public Date getGroupEnd() {
            return groupEnd;
        }

        public void setGroupEnd(Date groupEnd) {
            this.groupEnd = groupEnd;
        }

        public String getAppointmentDept() {
            return appointmentDept;
        }

        public void setAppointmentDept(String appointmentDept) {
            this.appointmentDept = appointmentDept;
        }

        public Long getMtApplyDetailId() {
            return mtApplyDetailId;
        }

        public void setMtApplyDetailId(Long mtApplyDetailId) {
            this.mtApplyDetailId = mtApplyDetailId;
        }
    }
}
