/*
 * Holds a happen-time String and a list of DrugEntity entries, and defines value equality at both
 * levels. The outer equals compares the time, then the list through Objects.equals; List equality
 * in turn calls DrugEntity.equals on each pair in order. Two reminders therefore match only when
 * every drug field agrees position by position. hashCode uses the same fields, so any field added
 * later must go into both methods.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 住院用药提醒
 */
public class InHospitalMedicationRemindNotify {

    /**
     * 发生时间
     */
    private String happenTime;

    /**
     * 用药信息
     */
    private List<DrugEntity> data;

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equality and
     * hash; mutating it while the object is a HashSet member or map key makes it unfindable.
     */
    public List<DrugEntity> getData() {
        return data;
    }

    public void setData(List<DrugEntity> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        InHospitalMedicationRemindNotify that = (InHospitalMedicationRemindNotify) o;
        // Objects.equals treats two nulls as equal, so two reminders with a null time and a null
        // list are equal, while a null list and an empty list are not.
        return Objects.equals(happenTime, that.happenTime) && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal objects share a hash code; the list's
        // hash depends on each DrugEntity hashCode in order.
        return Objects.hash(happenTime, data);
    }

    /**
     * One medication line, holding the dosage both as a BigDecimal and as text, plus a Long
     * frequency ID, with value equality over all ten fields.
     */
    public static class DrugEntity {
        /**
         * 药品名称
         */
        private String orderName;
        /**
         * 规格
         */
        private String spec;
        /**
         * 用药剂量
         */
        private BigDecimal dosage;
        /**
         * 用药剂量（文本）
         */
        private String dosageString;
        /**
         * 用药单位
         */
        private String dosageUnit;
        /**
         * 频次名称
         */
        private String frequencyName;
        /**
         * 频次ID
         */
        private Long frequencyId;
        /**
         * 用法
         */
        private String usageName;
        /**
         * 给药方式
         */
        private String drugMethod;
        /**
         * 口服标记
         */
        private String oralFlag;

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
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

        /**
         * The text dosage is stored separately and is not derived from dosage; both take part in
         * equality, so the two can disagree without any error.
         */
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

        public String getOralFlag() {
            return oralFlag;
        }

        public void setOralFlag(String oralFlag) {
            this.oralFlag = oralFlag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DrugEntity that = (DrugEntity) o;
            // BigDecimal.equals compares scale as well as value, so drugs whose dosages are 1.0
            // and 1.00 are unequal even if every other field matches. Objects.equals calls
            // Long.equals on the frequency IDs, so two separately boxed values of 1000 still
            // compare equal.
            return Objects.equals(orderName, that.orderName) && Objects.equals(spec, that.spec) && Objects.equals(dosage, that.dosage) && Objects.equals(dosageString, that.dosageString) && Objects.equals(dosageUnit, that.dosageUnit) && Objects.equals(frequencyName, that.frequencyName) && Objects.equals(frequencyId, that.frequencyId) && Objects.equals(usageName, that.usageName) && Objects.equals(drugMethod, that.drugMethod) && Objects.equals(oralFlag, that.oralFlag);
        }

        @Override
        public int hashCode() {
            // Hashes all ten fields that equals checks, so equal drugs get equal hashes. Because
            // BigDecimal.hashCode also depends on scale, dosages of 1.0 and 1.00 usually hash
            // differently.
            return Objects.hash(orderName, spec, dosage, dosageString, dosageUnit, frequencyName, frequencyId, usageName, drugMethod, oralFlag);
        }
    }
}
