/*
 * Holds a doctor recommendation card: the card title, hospital and department names, and a list of
 * recommended doctors. Each doctor entry stores expertise, a head image URL, a job title name, a
 * jump URL and a name, all as Strings. The hospital and department are named once for the whole
 * card, not in each doctor entry.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

import java.util.List;

public class ChooseDoctorNotify {
    private String cardTitle;
    private String deptName;
    /**
     * Null until set; the getter returns the stored list without copying it.
     */
    private List<ChooseDoctorNotify.RecommendDoctorEntity> doctorList;
    private String hospitalName;

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<ChooseDoctorNotify.RecommendDoctorEntity> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<ChooseDoctorNotify.RecommendDoctorEntity> doctorList) {
        this.doctorList = doctorList;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * Static nested class, so entries can be made without a ChooseDoctorNotify; none of its fields
     * is checked when set.
     */
    public static class RecommendDoctorEntity {
        private String expertise;
        /**
         * Stored as given; nothing here checks that it is a URL.
         */
        private String headImageUrl;
        private String jobTitleName;
        /**
         * Kept as a plain String with no parsing or check.
         */
        private String jumpUrl;
        /**
         * The doctor's display name; an entry carries no code or id, so two doctors with the same
         * name cannot be told apart by this class alone.
         */
        private String name;

        public String getExpertise() {
            return expertise;
        }

        public void setExpertise(String expertise) {
            this.expertise = expertise;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getJobTitleName() {
            return jobTitleName;
        }

        public void setJobTitleName(String jobTitleName) {
            this.jobTitleName = jobTitleName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
