/*
 * Logs every request and response body, then normalises failed business responses. When the body
 * parses as JSON with "success" false and the HTTP status is not 200, the response is rebuilt with
 * status 200 and the same body. Retrofit then delivers it as a normal result, so
 * BaseObserver.onNext sees the backend's own code and msg instead of an HttpException. Any parsing
 * error is caught and the original response is returned unchanged.
 */
package com.dratemex.registration.api;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.utils.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

class HandleErrorInterceptor extends ResponseBodyInterceptor {

    @Override
    Response intercept(Request request, Response response, String stringResponseBody, String responseString) {
        try {
            printLog(request, responseString);
            // A body that is not JSON throws and lands in the catch, and so does a null "success"
            // value when it is unboxed; in both cases the response passes through as is.
            JSONObject map = JSON.parseObject(responseString);
            if (map != null) {
                if (map.containsKey("success")) {
                    boolean success = map.getBoolean("success");
                    if (!success) {
                        int code = response.code();
                        if (code != 200) {
                            // Example: status 500 with body {"success":false,"msg":"x"} becomes
                            // status 200 with that same body. Headers, protocol, handshake and
                            // timing are copied, and the body is recreated from responseString as
                            // UTF-8 JSON.
                            return new Response.Builder()
                                    .request(response.request())
                                    .protocol(response.protocol())
                                    .code(200)
                                    .handshake(response.handshake())
                                    .headers(response.headers())
                                    .message(response.message())
                                    .receivedResponseAtMillis(response.receivedResponseAtMillis())
                                    .sentRequestAtMillis(response.sentRequestAtMillis())
                                    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), responseString))
                                    .build();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    /**
     * POST bodies are copied into an okio Buffer and read back as UTF-8, and a null body logs as
     * an empty string. Every other method is labelled GET in the log, and both branches log at
     * error level.
     */
    private void printLog(Request request, String responseString) {
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();

            Buffer buffer = new Buffer();
            try {
                if (body != null) {
                    body.writeTo(buffer);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            String requestBody = buffer.readUtf8();
            LogUtil.error(StrUtil.format("请求链接：{}\n请求方式：POST\n请求头部：{}\n请求数据：{}\n响应结果：{}", request.url().toString(), request.headers().toString(), requestBody, responseString));
        } else {
            LogUtil.error(StrUtil.format("请求链接：{}\n请求方式：GET\n请求头部：{}\n响应结果：{}", request.url().toString(), request.headers().toString(), responseString));
        }
    }
}
