/*
 * Holds the data for one self-check home view. For blood sugar, blood pressure, urine, pulse and
 * BMI it keeps a list of point objects plus a single value with its own time string. It also keeps
 * a BMI trend code and a free-text explanation. The five nested static classes are the point types
 * for those lists; each holds just the reading, and only the BMI one also carries a day. Every
 * member is a plain field with a getter and setter and no checks, so whoever fills the model
 * decides which lists and values are set.
 */
package com.dratemex.registration.entity;

import java.util.List;

/**
 * Getters hand back the stored list objects themselves, and setters keep the reference passed in,
 * so changing a list taken from this model changes the model. A list that was never set stays null
 * rather than empty.
 */
public class SelfCheckHomeIndexModel {
    private List<RenalDiseaseBmiVO> bmiList;
    private List<RenalDiseaseBloodSugarVO> bloodSugarList;
    private String bloodSugarTime;
    /**
     * Blood sugar is kept as a String, here and in its point class, so a decimal reading stays in
     * whatever text form the caller supplied; pressure, urine and pulse are Integer and so hold
     * whole numbers only.
     */
    private String bloodSugar;
    private List<RenalDiseaseBloodPressureVO> bloodPressureList;
    private String bloodPressureTime;
    /**
     * Boxed Integer lets a missing reading stay null instead of looking like zero, so callers that
     * unbox these fields must check for null first.
     */
    private Integer diastolicPressure;
    private Integer systolicPressure;
    /**
     * 尿量数据
     */
    private List<RenalDiseaseUrineVO> urineList;
    private String urineTime;
    private Integer urine;
    /**
     * 心率数据
     */
    private List<RenalDiseasePulseVO> pulseList;
    private String pulseTime;
    private Integer pulse;
    /**
     * bmi数据
     */
    private String bmiTime;
    /**
     * Like bloodSugar, the BMI value is text, while its point list is declared with the other
     * lists at the top of the class.
     */
    private String bmi;
    /**
     * bmi发展态势
     */
    private Integer bmiTrend;
    /**
     * Free text with no link to any one reading in this class.
     */
    private String explanation;
    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public Integer getBmiTrend() {
        return bmiTrend;
    }

    public void setBmiTrend(Integer bmiTrend) {
        this.bmiTrend = bmiTrend;
    }

    public String getBmiTime() {
        return bmiTime;
    }

    public void setBmiTime(String bmiTime) {
        this.bmiTime = bmiTime;
    }

    public List<RenalDiseaseBmiVO> getBmiList() {
        return bmiList;
    }

    public void setBmiList(List<RenalDiseaseBmiVO> bmiList) {
        this.bmiList = bmiList;
    }

    public Integer getPulse() {
        return pulse;
    }

    public void setPulse(Integer pulse) {
        this.pulse = pulse;
    }

    public String getPulseTime() {
        return pulseTime;
    }

    public void setPulseTime(String pulseTime) {
        this.pulseTime = pulseTime;
    }

    public List<RenalDiseasePulseVO> getPulseList() {
        return pulseList;
    }

    public void setPulseList(List<RenalDiseasePulseVO> pulseList) {
        this.pulseList = pulseList;
    }

    public Integer getUrine() {
        return urine;
    }

    public void setUrine(Integer urine) {
        this.urine = urine;
    }

    public String getUrineTime() {
        return urineTime;
    }

    public void setUrineTime(String urineTime) {
        this.urineTime = urineTime;
    }

    public List<RenalDiseaseUrineVO> getUrineList() {
        return urineList;
    }

    public void setUrineList(List<RenalDiseaseUrineVO> urineList) {
        this.urineList = urineList;
    }

    public Integer getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(Integer systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public Integer getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(Integer diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public String getBloodPressureTime() {
        return bloodPressureTime;
    }

    public void setBloodPressureTime(String bloodPressureTime) {
        this.bloodPressureTime = bloodPressureTime;
    }

    public List<RenalDiseaseBloodPressureVO> getBloodPressureList() {
        return bloodPressureList;
    }

    public void setBloodPressureList(List<RenalDiseaseBloodPressureVO> bloodPressureList) {
        this.bloodPressureList = bloodPressureList;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getBloodSugarTime() {
        return bloodSugarTime;
    }

    public void setBloodSugarTime(String bloodSugarTime) {
        this.bloodSugarTime = bloodSugarTime;
    }

    public List<RenalDiseaseBloodSugarVO> getBloodSugarList() {
        return bloodSugarList;
    }

    public void setBloodSugarList(List<RenalDiseaseBloodSugarVO> bloodSugarList) {
        this.bloodSugarList = bloodSugarList;
    }

    /**
     * Declared static, so instances need no enclosing model object; recordDay is the only date
     * field among the point classes and is plain text.
     */
    public static class RenalDiseaseBmiVO {
        private String bmi;
        private String recordDay;

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getRecordDay() {
            return recordDay;
        }

        public void setRecordDay(String recordDay) {
            this.recordDay = recordDay;
        }
    }

    public static class RenalDiseasePulseVO {

        private Integer pulse;

        public Integer getPulse() {
            return pulse;
        }

        public void setPulse(Integer pulse) {
            this.pulse = pulse;
        }
    }

    public static class RenalDiseaseUrineVO {
        private Integer urine;

        public Integer getUrine() {
            return urine;
        }

        public void setUrine(Integer urine) {
            this.urine = urine;
        }
    }

    /**
     * Keeps both pressures of one reading in one object, so the pair stays matched within a list
     * entry rather than across two separate lists.
     */
    public static class RenalDiseaseBloodPressureVO {
        private Integer systolicPressure;
        private Integer diastolicPressure;

        public Integer getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(Integer systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public Integer getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(Integer diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }
    }

    public static class RenalDiseaseBloodSugarVO {
        private String bloodSugar;

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }
    }
}
