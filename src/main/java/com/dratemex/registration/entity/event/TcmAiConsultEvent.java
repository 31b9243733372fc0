/*
 * Pairs a question string with a TcmQuestionEntity, both set by the constructor and replaceable
 * through setters.
 */
package com.dratemex.registration.entity.event;

import com.dratemex.registration.entity.TcmQuestionEntity;

/**
 * 数字中医 点击AI首页问诊，打开AI聊天页面
 */
public class TcmAiConsultEvent extends BaseEvent {
    private String question;
    private TcmQuestionEntity tcmQuestionEntity;

    /**
     * Both arguments are stored as given with no null checks, so either may reach subscribers as
     * null.
     */
    public TcmAiConsultEvent(String question,TcmQuestionEntity tcmQuestionEntity) {
        super();
        this.question = question;
        this.tcmQuestionEntity = tcmQuestionEntity;
    }

    public TcmQuestionEntity getTcmQuestionEntity() {
        return tcmQuestionEntity;
    }

    public void setTcmQuestionEntity(TcmQuestionEntity tcmQuestionEntity) {
        this.tcmQuestionEntity = tcmQuestionEntity;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
