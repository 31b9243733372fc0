/*
 * Saves a list of image addresses from the start intent into the device's shared image collection,
 * one at a time on a background thread, then shows a single result toast on the main thread and
 * stops that start request. onStartCommand passes each non-empty address to saveToAlbum.
 * saveToAlbum first creates an empty MediaStore entry, then copies bytes into it from the stream
 * that open returns. open downloads http and https addresses with the shared OkHttp client and
 * reads anything else as a local file path. The toast reports success when at least one image was
 * written and failure otherwise.
 */
package com.dratemex.registration.ui.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dratemex.registration.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 保存图片到相册：intent 的 "img" 为图片地址列表（网络地址用 OkHttp 下载，本地路径直接读取），
 * 逐张写入系统相册（MediaStore），完成后提示结果
 */
public class DownloadImageToAlbumService extends Service {

    /**
     * One client is shared by every download this service instance makes.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * The result toast is shown through this handler, so it always runs on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra is handled the same way as an empty list.
        ArrayList<String> urls = intent == null ? null : intent.getStringArrayListExtra("img");
        if (urls == null || urls.isEmpty()) {
            // Passing startId stops the service only if no newer start request has arrived since.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Network and disk work runs off the main thread; each start request gets its own thread,
        // so overlapping requests save in parallel.
        new Thread(() -> {
            int success = 0;
            for (String url : urls) {
                if (!TextUtils.isEmpty(url) && saveToAlbum(url)) {
                    success++;
                }
            }
            // The counter is copied into an effectively final local so the lambda can capture it.
            final int count = success;
            mMainHandler.post(() -> {
                // For example, three addresses with one saved still show the success message.
                ToastUtil.showToast(count > 0 ? "图片已保存到相册" : "图片保存失败");
                stopSelf(startId);
            });
        }).start();
        return START_NOT_STICKY;
    }

    private boolean saveToAlbum(String url) {
        String fileName = System.currentTimeMillis() + "_" + Math.abs(url.hashCode()) + (url.toLowerCase().contains(".png") ? ".png" : ".jpg");
        String mimeType = fileName.endsWith(".png") ? "image/png" : "image/jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // RELATIVE_PATH exists only from Android 10 (Q); older versions store the image in the
        // default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = getContentResolver();
        // The insert creates an empty entry; the bytes are written into it afterwards through the
        // returned uri.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // try-with-resources closes both streams, and closing a network stream also closes its
        // HTTP response body.
        try (InputStream in = open(url); OutputStream out = resolver.openOutputStream(uri)) {
            if (in == null || out == null) {
                // The empty entry is removed so that no blank image is left behind when the source
                // could not be opened.
                resolver.delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy also deletes the partly written entry.
            resolver.delete(uri, null, null);
            return false;
        }
    }

    /**
     * 网络图片下载，本地图片直接读文件
     */
    private InputStream open(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // execute blocks until the response arrives, which is acceptable here because this
            // runs on the worker thread.
            Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // On a non-2xx status or a missing body, the response is closed and null is returned
            // so the caller deletes the entry.
            if (!response.isSuccessful() || body == null) {
                response.close();
                return null;
            }
            // The response stays open until the caller closes this stream.
            return body.byteStream();
        }
        File file = new File(url.startsWith("file://") ? url.substring("file://".length()) : url);
        // A missing file gives null rather than an exception.
        return file.exists() ? new FileInputStream(file) : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it only works through start requests.
        return null;
    }
}
