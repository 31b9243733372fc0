/*
 * Records raw 16-bit PCM from the microphone with AudioRecord into a .pcm file and, on stop,
 * copies it into a .wav file behind a 44-byte RIFF header. startRecord starts the recorder and a
 * writer thread that loops in writeData while isRecording is true. stopRecord clears the flag,
 * stops the recorder, waits for that thread, then converts on the caller's thread. The files are
 * created once in the constructor, so repeated recordings through one instance overwrite the same
 * pair.
 */
package com.dratemex.registration.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * @Description pcm录制转码wav
 */
public class AudioUtil {

    private static AudioUtil mInstance;
    private AudioRecord recorder;

    private static int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * Sample rate in Hz; convertWaveFile writes this same value into the header.
     */
    private static int audioRate = 16000;
    /**
     * The header assumes one channel, since convertWaveFile hard-codes channels = 1 and block
     * align 2.
     */
    private static int audioChannel = AudioFormat.CHANNEL_IN_DEFAULT;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Evaluated once at class load. It sizes both the AudioRecord buffer and each read chunk, and
     * getMinBufferSize returns a negative error code for unsupported parameters.
     */
    private static int bufferSize = AudioRecord.getMinBufferSize(audioRate, audioChannel, audioFormat);
    /**
     * volatile because the writer thread reads the flag while stopRecord clears it from another
     * thread.
     */
    private volatile boolean isRecording = false;
    private Thread writeThread;

    private byte[] noteArray;
    private OutputStream os;
    private File pcmFile;
    private File wavFile;
    private String outFileName = "";
    private String inFileName = "";

    public AudioUtil() {
        createFile();
        recorder = new AudioRecord(audioSource, audioRate, audioChannel, audioFormat, bufferSize);
    }

    /**
     * Lazily creates one shared recorder; synchronized so concurrent first calls construct only
     * one.
     */
    public synchronized static AudioUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AudioUtil();
        }
        return mInstance;
    }

    public void startRecord() {
        isRecording = true;
        recorder.startRecording();
        recordData();
    }

    public void stopRecord() {
        isRecording = false;
        recorder.stop();
        if (writeThread != null) {
            try {
                // Joining ensures writeData has closed the PCM stream before its length is read
                // for the header. An interrupt restores the flag and the conversion still runs.
                writeThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        convertWaveFile();
    }

    public void writeData() {
        noteArray = new byte[bufferSize];

        try {
            // create the objects
            os = new BufferedOutputStream(new FileOutputStream(pcmFile));
        } catch (IOException e) {
            e.printStackTrace();
            isRecording = false;
            while (isRecording) {
                // gets the voice output from microphone to byte format
                int read = recorder.read(noteArray, 0, bufferSize);
                if (read > 0) {
                    try {
                        os.write(noteArray);
                    } catch (IOException ex) {
                    }
                }
            }
        }

        // Loops until stopRecord clears isRecording. Only the returned count is written, so a
        // short read adds no stale bytes, and negative error codes from read are skipped.
        while (isRecording) {
            // gets the voice output from microphone to byte format
            int read = recorder.read(noteArray, 0, bufferSize);
            if (read > 0) {
                try {
                    // writes the data to file from buffer stores the voice
                    // buffer
                    os.write(noteArray, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        // Close output stream
        if (os != null) {
            // Closing flushes the BufferedOutputStream, so the PCM file's size is final before
            // convertWaveFile reads it.
            try {
                os.close();
            } catch (IOException e) {
            }
        }
    }

    public void convertWaveFile() {
        long totalAudioLen = 0;
        // Placeholders; both lengths are recomputed from the PCM file once it is opened.
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = audioRate;
        int channels = 1;
        // bits per sample × sample rate × channels / 8, for example 16 × 16000 × 1 / 8 = 32000
        // bytes per second.
        long byteRate = 16 * audioRate * channels / 8;

        byte[] data = new byte[bufferSize];

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inFileName);
            out = new FileOutputStream(outFileName);
            // The RIFF size counts everything after its first 8 bytes: 36 more header bytes plus
            // the data. For example, 64000 bytes of PCM gives totalDataLen 64036.
            totalAudioLen = in.getChannel().size();
            totalDataLen = totalAudioLen + 36;
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate);
            int len;
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Writes the 44-byte canonical header. Every multi-byte field is little-endian, least
     * significant byte first.
     */
    private void WriteWaveFileHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // file size
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // FMT Chunk
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // 数据大小
        header[16] = 16; //16 for PCM. This is the size of the rest of the Sub-chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 编码方式 1为PCM编码格式
        header[20] = 1;
        // Wave File AudioFormat, 1 for PCM format
        header[21] = 0;
        // 通道数
        header[22] = (byte) channels;
        header[23] = 0;
        // 采样率，每个通道的播放速度
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // 音频数据传送速率,采样率*通道数*采样深度/8
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 确定系统一次要处理多少个这样字节的数据，确定缓冲区，通道数*采样位数
        header[32] = 2; // block align
        header[33] = 0;
        // 每个样本的数据位数
        header[34] = 16; // bits per sample
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Data chunk size is exactly the PCM byte count, so a player reads the samples right after
        // byte 44.
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        out.write(header, 0, 44);
    }

    public void createFile() {
        pcmFile = CommonUtil.createRecordFile(".pcm");
        wavFile = CommonUtil.createRecordFile(".wav");

        inFileName = pcmFile.getAbsolutePath();
        outFileName = wavFile.getAbsolutePath();

        // The stored path is the .wav file, which holds complete audio only after stopRecord
        // returns.
        ConfigUtil.getInstance().put("record_path", outFileName);

        // Deleting and recreating leaves both files empty before the first recording.
        if (pcmFile.exists()) {
            pcmFile.delete();
        }

        if (wavFile.exists()) {
            wavFile.delete();
        }
        try {
            pcmFile.createNewFile();
            wavFile.createNewFile();
        } catch (IOException e) {
        }
    }

    public void recordData() {
        // Each startRecord starts a new writer thread. stopRecord joins only the thread started
        // last.
        writeThread = new Thread(new WriteThread());
        writeThread.start();
    }

    class WriteThread implements Runnable {
        public void run() {
            writeData();
        }
    }

}
