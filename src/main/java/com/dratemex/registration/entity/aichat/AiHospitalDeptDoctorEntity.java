/*
 * Gathers one hospital answer: lists of department and doctor entries, the hospital's introduction
 * and phone, a question, a type string and a line count. Each DeptInfo and DoctorInfo entry
 * carries its own question text and a selection flag, so a question can sit on the whole answer or
 * on a single entry. The classes only store and return values; they do no filtering, sorting or
 * checking of the lists.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiHospitalDeptDoctorEntity {
    /**
     * May be null until set; the getter returns the stored list itself, so a caller that changes
     * it changes this object too.
     */
    private List<AiHospitalDeptDoctorEntity.DeptInfo> deptInfoList;
    private List<AiHospitalDeptDoctorEntity.DoctorInfo> doctorInfoList;
    private String hospitalIntroduce;
    private String hospitalPhone;
    /**
     * Primitive int, so it reads 0 until it is set.
     */
    private int lineCount;
    private String question;
    /**
     * Free text with no check against any fixed set of values.
     */
    private String type;

    public List<AiHospitalDeptDoctorEntity.DeptInfo> getDeptInfoList() {
        return deptInfoList;
    }

    public void setDeptInfoList(List<AiHospitalDeptDoctorEntity.DeptInfo> deptInfoList) {
        this.deptInfoList = deptInfoList;
    }

    public List<AiHospitalDeptDoctorEntity.DoctorInfo> getDoctorInfoList() {
        return doctorInfoList;
    }

    public void setDoctorInfoList(List<AiHospitalDeptDoctorEntity.DoctorInfo> doctorInfoList) {
        this.doctorInfoList = doctorInfoList;
    }

    public String getHospitalIntroduce() {
        return hospitalIntroduce;
    }

    public void setHospitalIntroduce(String hospitalIntroduce) {
        this.hospitalIntroduce = hospitalIntroduce;
    }

    public String getHospitalPhone() {
        return hospitalPhone;
    }

    public void setHospitalPhone(String hospitalPhone) {
        this.hospitalPhone = hospitalPhone;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so it can be built without an outer instance; a department is keyed by
     * deptCode and deptName, both Strings.
     */
    public static class DeptInfo {
        private String deptCode;
        private String deptName;
        private String introduce;
        private String question;
        /**
         * Starts false; nothing here ensures that only one entry in a list is selected.
         */
        private boolean select;

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }

    /**
     * Static nested entry for one doctor, keyed by doctorCode.
     */
    public static class DoctorInfo {
        /**
         * The department is held by name only, not by code or by a DeptInfo reference, so matching
         * a doctor to a department entry has to compare names.
         */
        private String deptName;
        private String doctorCode;
        private String doctorName;
        private String introduce;
        private String question;
        private String speciality;
        /**
         * Starts false, like DeptInfo.select, and is set entry by entry with no check across the
         * list.
         */
        private boolean select;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
