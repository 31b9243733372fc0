/*
 * Drives speech recognition through one EventManager created for asr. start, stop and cancel send
 * asr.* commands, and a private adapter turns each SDK event back into an IRecogListener call. The
 * constructor registers the first adapter, and setEventListener swaps it, so only one adapter from
 * this class is registered at any time. Result events carry JSON in params, which RecogResult
 * parses, while audio and NLU events also use the byte buffer.
 */
package com.dratemex.registration.baiduasr.recog;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.dratemex.registration.baiduasr.recog.listener.IRecogListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * 语音识别：向语音 SDK 发送 asr.* 命令，把 SDK 事件转成 IRecogListener 回调
 */
public class MyRecognizer {
    private final EventManager asr;
    private EventListener eventListener;

    public MyRecognizer(Context context, IRecogListener recogListener) {
        asr = EventManagerFactory.create(context.getApplicationContext(), "asr");
        setEventListener(recogListener);
    }

    /**
     * 换成新的回调，原来的不再收到事件
     */
    public void setEventListener(IRecogListener recogListener) {
        // Skipped on the first call from the constructor, when no adapter exists yet. Later calls
        // remove the old adapter so events are not delivered twice.
        if (eventListener != null) {
            asr.unregisterListener(eventListener);
        }
        eventListener = new RecogEventAdapter(recogListener);
        asr.registerListener(eventListener);
    }

    public void start(Map<String, Object> params) {
        // Each map entry becomes a key in the JSON text sent with asr.start.
        asr.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    /**
     * 停止录音，等待已说内容的结果
     */
    public void stop() {
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    /**
     * 取消本次识别，不要结果
     */
    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    private static class RecogEventAdapter implements EventListener {
        private final IRecogListener listener;

        RecogEventAdapter(IRecogListener listener) {
            this.listener = listener;
        }

        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            switch (name) {
                case "asr.ready":
                    listener.onAsrReady();
                    break;
                case "asr.begin":
                    listener.onAsrBegin();
                    break;
                case "asr.end":
                    listener.onAsrEnd();
                    break;
                case "asr.partial": {
                    RecogResult result = RecogResult.parseJson(params);
                    // Order matters: a final result is checked before a partial one, and NLU text
                    // is only delivered when a data buffer came with the event.
                    if (result.isFinalResult()) {
                        listener.onAsrFinalResult(result.getResultsRecognition(), result);
                    } else if (result.isPartialResult()) {
                        listener.onAsrPartialResult(result.getResultsRecognition(), result);
                    } else if (result.isNluResult() && data != null) {
                        // Decodes length bytes of data, starting at offset, with the platform
                        // default charset.
                        listener.onAsrOnlineNluResult(new String(data, offset, length));
                    }
                    break;
                }
                case "asr.finish": {
                    RecogResult result = RecogResult.parseJson(params);
                    // A finish that carries an error goes to onAsrFinishError with its error,
                    // sub-error and description. Otherwise onAsrFinish gets the parsed result.
                    if (result.hasError()) {
                        listener.onAsrFinishError(result.getError(), result.getSubError(), result.getDesc(), result);
                    } else {
                        listener.onAsrFinish(result);
                    }
                    break;
                }
                case "asr.long-speech.finish":
                    listener.onAsrLongFinish();
                    break;
                case "asr.exit":
                    listener.onAsrExit();
                    break;
                case "asr.volume": {
                    JSONObject json = parse(params);
                    // optInt returns 0 for a missing key, so params that fail to parse report
                    // volumes of 0 and 0.
                    listener.onAsrVolume(json.optInt("volume-percent"), json.optInt("volume"));
                    break;
                }
                case "asr.audio":
                    listener.onAsrAudio(data, offset, length);
                    break;
                case "asr.loaded":
                    listener.onOfflineLoaded();
                    break;
                case "asr.unloaded":
                    listener.onOfflineUnLoaded();
                    break;
                // Event names not listed here are ignored.
                default:
                    break;
            }
        }

        /**
         * Any exception while parsing yields an empty object instead of propagating.
         */
        private static JSONObject parse(String params) {
            try {
                return new JSONObject(params);
            } catch (Exception e) {
                return new JSONObject();
            }
        }
    }
}
