/*
 * Records microphone audio with the platform MediaRecorder into a new .aac file and saves that
 * file's absolute path under "record_path" in ConfigUtil. The constructor configures the recorder,
 * startRecording prepares and starts it, and stopRecording stops and releases it. After a failed
 * start or a stop, the recorder field is null and stopRecording does nothing.
 */
package com.dratemex.registration.utils;

import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;

public class AACRecorder {

    private MediaRecorder recorder;
    private String fileName;

    public AACRecorder(String fileName) {
        initRecorder();
    }

    private void initRecorder() {
        recorder = new MediaRecorder();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        // The encoding bit rate is given in bits per second, so 16000 here means 16 kbit/s.
        recorder.setAudioEncodingBitRate(16000); // 可以根据需要调整码率

        File file = CommonUtil.createRecordFile(".aac");
        ConfigUtil.getInstance().put("record_path", file.getAbsolutePath());
        // From API level 26 (O), setOutputFile accepts a File; older levels take the path string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            recorder.setOutputFile(file);
        } else {
            recorder.setOutputFile(file.getAbsolutePath());
        }
    }

    public void startRecording() {
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }
}
