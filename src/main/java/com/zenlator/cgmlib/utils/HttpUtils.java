/*
 * Sends an HTTP POST with a UTF-8 JSON body and returns the response body decoded as UTF-8.
 * doPostAsyn starts a new thread for each call, runs doPost on it, and reports to CallBack:
 * onRequestComplete with the body, or onError with the exception's message. Both callbacks run on
 * that worker thread, not the caller's. doPost throws for every status except 200, so other 2xx
 * responses also end in onError.
 */
package com.zenlator.cgmlib.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 简单的 HTTP 工具：在后台线程以 JSON 请求体 POST，结果回调给调用方
 */
public class HttpUtils {

    /**
     * Applied to both the connect timeout and the read timeout, in milliseconds, so each phase may
     * wait up to 15 s.
     */
    private static final int TIMEOUT = 15 * 1000;

    public interface CallBack {
        void onRequestComplete(String result);

        void onError(String result);
    }

    public static void doPostAsyn(final String url, final String param, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = doPost(url, param);
                    if (callBack != null) {
                        callBack.onRequestComplete(result);
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null on.
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                }
            }
        }).start();
    }

    public static String doPost(String url, String param) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // A null param sends the POST with no body at all.
            if (param != null) {
                OutputStream out = conn.getOutputStream();
                out.write(param.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = conn.getResponseCode();
            // Any non-200 code becomes an exception holding only the code, e.g. "HTTP 404"; the
            // error body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            // Runs on success and on every exception path, so the connection is released either
            // way.
            conn.disconnect();
        }
    }
}
