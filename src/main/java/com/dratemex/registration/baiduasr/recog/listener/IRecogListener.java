package com.dratemex.registration.baiduasr.recog.listener;

import com.dratemex.registration.baiduasr.recog.RecogResult;

/**
 * 识别过程回调，与语音 SDK 的 asr.* 事件一一对应
 */
public interface IRecogListener {

    /** 引擎就绪，可以说话 */
    void onAsrReady();

    /** 检测到开始说话 */
    void onAsrBegin();

    /** 检测到说话结束 */
    void onAsrEnd();

    /** 临时识别结果 */
    void onAsrPartialResult(String[] results, RecogResult recogResult);

    /** 在线语义结果 */
    void onAsrOnlineNluResult(String nluResult);

    /** 最终识别结果 */
    void onAsrFinalResult(String[] results, RecogResult recogResult);

    /** 一次识别结束 */
    void onAsrFinish(RecogResult recogResult);

    /** 一次识别以错误结束 */
    void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult);

    /** 长语音识别结束 */
    void onAsrLongFinish();

    /** 音量 */
    void onAsrVolume(int volumePercent, int volume);

    /** 音频数据 */
    void onAsrAudio(byte[] data, int offset, int length);

    /** 引擎退出 */
    void onAsrExit();

    /** 离线命令词加载完成 */
    void onOfflineLoaded();

    /** 离线命令词已释放 */
    void onOfflineUnLoaded();
}
