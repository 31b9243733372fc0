/*
 * Holds a question's context of age, sex, a cache key, a list of answer strings and two boolean
 * flags, and implements Serializable so it can pass through Java serialization.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape and adding or
 * removing fields changes it.
 */
public class TcmQuestionEntity implements Serializable {
    private String age;
    /**
     * Stored by reference; Java serialization of this object succeeds only if the assigned List
     * implementation is itself serializable.
     */
    private List<String> answerList;
    private String cacheKey;
    private String sex;
    private boolean aiConsultFlag;
    private boolean radioFlag;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isAiConsultFlag() {
        return aiConsultFlag;
    }

    public void setAiConsultFlag(boolean aiConsultFlag) {
        this.aiConsultFlag = aiConsultFlag;
    }

    public boolean isRadioFlag() {
        return radioFlag;
    }

    public void setRadioFlag(boolean radioFlag) {
        this.radioFlag = radioFlag;
    }
}
