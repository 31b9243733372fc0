/*
 * Carries one answer submission: the answer text with age, sex, user, doctor and consultation ids
 * and a cache key, all as strings. No field is checked or derived, and each stays null until its
 * setter is called.
 */
package com.dratemex.registration.entity;

public class TcmAnswerEntity {
    /**
     * age is text, not a number, so any range check or arithmetic needs parsing first.
     */
    private String age;
    private String answer;
    private String cacheKey;
    private String consultId;
    private String doctorId;
    private String sex;
    private String userId;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
