/*
 * Bundles a recognizer, a listener chain and start parameters into one value. Its three references
 * are fixed at construction and have no setters.
 */
package com.dratemex.registration.baiduasr.dialog;

import com.dratemex.registration.baiduasr.recog.MyRecognizer;
import com.dratemex.registration.baiduasr.recog.listener.ChainRecogListener;

import java.util.Map;

/**
 * 语音识别弹窗的输入：识别器、回调链和识别参数
 */
public class DigitalDialogInput {
    private final MyRecognizer myRecognizer;
    private final ChainRecogListener listener;
    /**
     * The map is not copied, so later changes by its owner are seen here. MyRecognizer.start turns
     * such a map into JSON.
     */
    private final Map<String, Object> startParams;

    public DigitalDialogInput(MyRecognizer myRecognizer, ChainRecogListener listener, Map<String, Object> startParams) {
        this.myRecognizer = myRecognizer;
        this.listener = listener;
        this.startParams = startParams;
    }

    public MyRecognizer getMyRecognizer() {
        return myRecognizer;
    }

    public ChainRecogListener getListener() {
        return listener;
    }

    public Map<String, Object> getStartParams() {
        return startParams;
    }
}
