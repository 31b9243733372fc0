/*
 * Bundles one inquiry result: an untyped data list, the AiInquiryEnum that labels it, a service
 * URL and a tip text. The static nested classes describe expense, medical record, prescription and
 * report rows as string fields. Most of them share detailUrl, hospitalName and time, and one
 * invoice class has no fields at all. Nothing in this code links the enum value to the class of
 * the list elements; callers that fill data and callers that read it must agree on that pairing.
 */
package com.dratemex.registration.entity.aichat;

import com.dratemex.registration.entity.enums.AiInquiryEnum;
import java.util.List;

public class AiInquiryEntity {
    /**
     * Raw List: the compiler checks no element type, so each read needs a cast that can fail at
     * run time if the element is of another class.
     */
    private List data;
    /**
     * Labels the result; it is stored as given and not checked against what data holds.
     */
    private AiInquiryEnum inquiryEnum;
    private String serviceUrl;
    private String tips;

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public AiInquiryEnum getInquiryEnum() {
        return inquiryEnum;
    }

    public void setInquiryEnum(AiInquiryEnum inquiryEnum) {
        this.inquiryEnum = inquiryEnum;
    }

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

    /**
     * Declares no fields or methods, so an instance carries no data beyond its class.
     */
    public static class ElectronicInvoiceEntity {

    }

    /**
     * Each field is a String, so totalAmount and time are not parsed or checked; adding or sorting
     * them needs conversion first.
     */
    public static class ExpenseEntity {
        private String detailUrl;
        private String hospitalName;
        private String time;
        private String totalAmount;
        /**
         * Its own type label, separate from the outer inquiryEnum and not checked against it.
         */
        private String type;

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Same string-only shape as ExpenseEntity, with department and doctor names in place of an
     * amount.
     */
    public static class MedicalRecordEntity {
        private String deptName;
        private String detailUrl;
        private String doctorName;
        private String hospitalName;
        private String time;
        private String type;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Uses diseaseName as its main field; otherwise it matches the other row classes and is
     * string-only.
     */
    public static class PrescriptionEntity {
        private String detailUrl;
        private String diseaseName;
        private String hospitalName;
        private String time;
        private String type;

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Uses reportName and reportType instead of the plain type field that the other row classes
     * have.
     */
    public static class ReportEntity {
        private String detailUrl;
        private String hospitalName;
        private String reportName;
        private String reportType;
        /**
         * A String like the time fields in the other row classes, so comparing two rows by time
         * compares text, not instants.
         */
        private String time;

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
