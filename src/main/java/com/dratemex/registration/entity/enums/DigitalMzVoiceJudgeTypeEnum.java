package com.dratemex.registration.entity.enums;

/**
 * 数字陪诊语音播报场景枚举（PrinterTextView.setPrintText 按场景判断是否播报）
 */
public enum DigitalMzVoiceJudgeTypeEnum {

    /**
     * 预约挂号
     */
    APPOINTMENT,

    /**
     * 选择日期
     */
    DATE,

    /**
     * 住院
     */
    IN_HOSPITAL
}
