/*
 * Streams microphone audio to a server over a WebSocket while saving the same audio to a WAV file.
 * The constructor creates the recorder, opens the socket to the URL stored in Hawk and sends a
 * JSON start frame. Once the socket opens, onOpen calls start(), which spawns a thread running
 * sendData() to push PCM chunks both as binary frames and to the file until isRecording is
 * cleared. stop() patches the WAV sizes, sends an end frame and, one second later, closes the
 * callback, the recorder and the socket. Text replies go to the callback together with the WAV
 * path.
 */
package com.dratemex.registration.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.dratemex.registration.BaseApp;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebSocket {

    private final okhttp3.WebSocket ws;
    private final AudioRecord audioRecord;
    /**
     * Read once from Hawk at construction and sent in both the start and end frames.
     */
    private final String appId = Hawk.get("CURRENT_VOICE_APPID");

    private File outputFile;
    private final static int audioChannel = AudioFormat.CHANNEL_IN_MONO;

    private final CommonUtil.CallBackNew<String> callback;
    /**
     * Falls back to "offline" when the key is absent; it is sent in both frames.
     */
    private final String mode = Hawk.get("CURRENT_VOICE_MODE", "offline");
    private final static int audioSource = MediaRecorder.AudioSource.MIC;
    private final static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private final static int audioRate = 16000;
    /**
     * Minimum buffer for 16 kHz mono 16-bit PCM. It is also the size of each read, so it is the
     * largest binary frame sent.
     */
    private final static int bufferSize = AudioRecord.getMinBufferSize(audioRate, audioChannel, audioFormat);

    /**
     * Set by start and stop on the caller's thread and read by the recording loop, which ends once
     * it is false.
     */
    private boolean isRecording = false;

    public WebSocket(CommonUtil.CallBackNew<String> callback) {
        this.callback = callback;
        audioRecord = new AudioRecord(audioSource, audioRate, audioChannel, audioFormat, bufferSize);
        OkHttpClient client = new OkHttpClient();
        String url = Hawk.get("CURRENT_VOICE_URL");
        Request r = new Request.Builder().url(url).build();
        ws = client.newWebSocket(r, new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                // Success is reported with an empty string before recording begins, so audio is
                // captured only after the connection is open.
                callback.success("");
                start();
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, ByteString text) {
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                try {
                    // Each text reply is forwarded with the path of the WAV being recorded;
                    // exceptions from the callback are caught so the listener keeps running.
                    callback.onMessage(text, outputFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response r) {
                // Every failure is reported as an error with an empty string; recording is not
                // stopped here.
                callback.error("");
            }
        });
        // Start frame: speaking begins, chunk_size [5, 10, 5], chunk interval 10, plus mode,
        // hotwords and appId. It is sent right after the socket is created, ahead of any audio,
        // which starts only from onOpen.
        JSONArray chunkSize = new JSONArray();
        chunkSize.put(5);
        chunkSize.put(10);
        chunkSize.put(5);
        JSONObject object = new JSONObject();
        try {
            object.put("chunk_size", chunkSize);
            object.put("wav_name", "");
            object.put("is_speaking", true);
            object.put("chunk_interval", 10);
            object.put("", false);
            object.put("mode", mode);
            object.put("hotwords", "{\"阿里巴巴\":20,\"hello world\":40}");
            object.put("appId", appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ws.send(object.toString());
    }

    class WriteThread implements Runnable {
        public void run() {
            sendData();
        }
    }

    public void sendData() {
        byte[] buffer = new byte[bufferSize];
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile);
            // The header goes first, with zero sizes as placeholders that updateWavHeader fills in
            // later.
            writeWavHeader(outputStream);
            while (isRecording) {
                int bytesRead = audioRecord.read(buffer, 0, buffer.length);
                // read can return zero or a negative error code. Only positive counts are sent and
                // saved, and only the bytes actually read.
                if (bytesRead > 0) {
                    if (ws != null) {
                        ws.send(ByteString.of(buffer, 0, bytesRead));
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes a 44-byte header: RIFF tag, RIFF size, WAVE, and a 16-byte fmt chunk for PCM (format
     * 1). That chunk holds 1 channel, 16000 Hz, byte rate 16000*2=32000, block align 2 and 16 bits
     * per sample. The data tag and data size follow. These values mirror audioRate, audioChannel
     * and audioFormat and must change with them.
     */
    private void writeWavHeader(FileOutputStream outputStream) throws IOException {
        outputStream.write("RIFF".getBytes());
        outputStream.write(intToByteArray(0), 0, 4);

        outputStream.write("WAVE".getBytes());

        outputStream.write("fmt ".getBytes());
        outputStream.write(intToByteArray(16), 0, 4);
        outputStream.write(shortToByteArray((short) 1), 0, 2);
        outputStream.write(shortToByteArray((short) 1), 0, 2);
        outputStream.write(intToByteArray(16000), 0, 4);
        outputStream.write(intToByteArray(16000 * 2), 0, 4);
        outputStream.write(shortToByteArray((short) 2), 0, 2);
        outputStream.write(shortToByteArray((short) 16), 0, 2);
        outputStream.write("data".getBytes());
        outputStream.write(intToByteArray(0), 0, 4);
    }

    public void start() {
        // Recording starts and the flag is set before the thread is spawned, so the loop does not
        // exit at once.
        audioRecord.startRecording();
        isRecording = true;
        String fileName = "recording_" + System.currentTimeMillis() + ".wav";
        // The app-specific external directory is created if missing, and the mkdir result is
        // logged.
        File directory = BaseApp.getInstance().getExternalFilesDir("uploadImage");
        if (!directory.exists()) {
            LogUtil.error(directory.mkdir() + "");
        }
        outputFile = new File(directory, fileName);
        Thread recordingThread = new Thread(new WriteThread());
        recordingThread.start();
    }

    public void stop() {
        JSONObject object = new JSONObject();
        try {
            // Sizes are patched from the file's current length before the end frame is sent.
            updateWavHeader(outputFile);
            object.put("chunk_size", new JSONArray());
            object.put("wav_name", "");
            object.put("is_speaking", false);
            object.put("chunk_interval", 10);
            object.put("", false);
            object.put("mode", mode);
            object.put("hotwords", "{}");
            object.put("appId", appId);
            String payload = object.toString();
            // End frame: is_speaking false, with an empty chunk_size and empty hotwords.
            ws.send(payload);
            audioRecord.stop();
            isRecording = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The one-second delay gives the server time to send final text before the callback is
        // closed and the socket is closed with normal code 1000. A Handler built with no arguments
        // binds to the calling thread's Looper, so stop must run on a thread that has one.
        new Handler().postDelayed(() -> {
            if (callback != null)
                callback.close();
            audioRecord.release();
            if (ws != null)
                ws.close(1000, "Goodbye!");
        }, 1000);
    }


    private void updateWavHeader(File wavFile) {
        // A missing file leaves nothing to patch.
        if (wavFile == null || !wavFile.exists()) return;
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(wavFile, "rw")) {
            long totalAudioLen = wavFile.length();

            // RIFF size sits at offset 4 and is the length minus 8; the data size sits at offset
            // 40 and is the length minus 44. For one second of audio, 44+32000=32044 bytes gives
            // 32036 and 32000.
            byte[] intBytes = intToByteArray((int) (totalAudioLen - 8));
            randomAccessFile.seek(4);
            randomAccessFile.write(intBytes, 0, 4);


            intBytes = intToByteArray((int) (totalAudioLen - 44));
            randomAccessFile.seek(40);
            randomAccessFile.write(intBytes, 0, 4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Little-endian, as WAV requires: 16000 = 0x3E80 gives bytes 80 3E 00 00.
     */
    private static byte[] intToByteArray(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    /**
     * Little-endian two bytes: 16 gives 10 00.
     */
    private static byte[] shortToByteArray(short value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF)
        };
    }
}
