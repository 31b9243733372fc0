package com.dratemex.registration.baiduasr.wakeup.listener;

import com.dratemex.registration.baiduasr.wakeup.WakeUpResult;

/**
 * 回调接口
 * wakeupWord 唤醒词
 * errorMessage 错误信息
 * result 结果
 */
public interface IWakeupListener {
    /**
     * 唤醒成功
     *
     * @param wakeupWord 唤醒词
     * @param result 结果
     */
    void onSuccess(String wakeupWord, WakeUpResult result);

    /**
     * 唤醒停止
     */
    void onStop();

    /**
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     * @param result 结果
     */
    void onError(int errorCode, String errorMessage, WakeUpResult result);

    /**
     * 音频流数据返回
     *
     * @param data data
     * @param offset offset
     * @param length length
     */
    void onASrAudio(byte[] data, int offset, int length);
}
