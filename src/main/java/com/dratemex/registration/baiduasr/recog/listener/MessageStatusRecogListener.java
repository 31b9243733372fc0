/*
 * Turns recognition callbacks into Android messages for one handler, with what set to a STATUS_
 * constant and obj set to a readable text. Several callbacks share one status. Speech end, partial
 * results and NLU results all map to STATUS_RECOGNITION, while final result, finish and error all
 * map to STATUS_FINISHED, so a receiver must use the text to tell them apart. Volume and audio
 * callbacks send nothing.
 */
package com.dratemex.registration.baiduasr.recog.listener;

import android.os.Handler;
import android.os.Message;

import com.dratemex.registration.baiduasr.recog.RecogResult;

import java.util.Arrays;

/**
 * 把识别状态作为消息发给 handler：what 为状态，obj 为说明文字
 */
public class MessageStatusRecogListener implements IRecogListener {
    /**
     * The what codes run from 3 to 8; offline load and unload reuse STATUS_READY.
     */
    public static final int STATUS_READY = 3;
    public static final int STATUS_SPEAKING = 4;
    public static final int STATUS_RECOGNITION = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_LONG_SPEECH_FINISHED = 7;
    public static final int STATUS_EXIT = 8;

    private final Handler handler;

    /**
     * A null handler is accepted, and every callback then becomes a no-op through send.
     */
    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrReady() {
        send(STATUS_READY, "引擎就绪，可以开始说话");
    }

    @Override
    public void onAsrBegin() {
        send(STATUS_SPEAKING, "检测到用户说话");
    }

    @Override
    public void onAsrEnd() {
        send(STATUS_RECOGNITION, "检测到用户说话结束");
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        // Arrays.toString renders {"你好"} as "[你好]" and a null array as "null".
        send(STATUS_RECOGNITION, "临时识别结果：" + Arrays.toString(results));
    }

    @Override
    public void onAsrOnlineNluResult(String nluResult) {
        send(STATUS_RECOGNITION, "语义结果：" + nluResult);
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        send(STATUS_FINISHED, "识别结果：" + Arrays.toString(results));
    }

    @Override
    public void onAsrFinish(RecogResult recogResult) {
        send(STATUS_FINISHED, "识别结束");
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult) {
        send(STATUS_FINISHED, "识别错误：" + errorCode + "/" + subErrorCode + " " + errorMessage);
    }

    @Override
    public void onAsrLongFinish() {
        send(STATUS_LONG_SPEECH_FINISHED, "长语音识别结束");
    }

    /**
     * Sends no message, so the handler never sees volume updates.
     */
    @Override
    public void onAsrVolume(int volumePercent, int volume) {
    }

    @Override
    public void onAsrAudio(byte[] data, int offset, int length) {
    }

    @Override
    public void onAsrExit() {
        send(STATUS_EXIT, "识别引擎结束");
    }

    @Override
    public void onOfflineLoaded() {
        send(STATUS_READY, "离线命令词已加载");
    }

    @Override
    public void onOfflineUnLoaded() {
        send(STATUS_READY, "离线命令词已释放");
    }

    private void send(int status, String text) {
        if (handler == null) {
            return;
        }
        // Message.obtain takes a message from the pool, and sendMessage queues it for the
        // handler's thread.
        Message message = Message.obtain();
        message.what = status;
        message.obj = text;
        handler.sendMessage(message);
    }
}
