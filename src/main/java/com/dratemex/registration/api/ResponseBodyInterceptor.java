/*
 * Base interceptor that reads a reply body as text without consuming it. It then hands the
 * request, the response, the URL and that text to the subclass, whose returned Response goes back
 * up the chain.
 */
package com.dratemex.registration.api;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 读出响应体文本交给子类处理。响应体先整体缓存再复制读取，原响应仍可继续读取。
 */
public abstract class ResponseBodyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // A null body is passed back without calling the subclass.
        if (responseBody == null) {
            return response;
        }
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer, so a large or streaming reply is held
        // fully in memory.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // UTF-8 is used unless the Content-Type names a charset.
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        // Reads from a clone, so the original buffer still holds every byte for later readers.
        String body = buffer.clone().readString(charset);
        return intercept(request, response, request.url().toString(), body);
    }

    /**
     * @param url          请求地址
     * @param responseString 响应体文本
     */
    abstract Response intercept(Request request, Response response, String url, String responseString);
}
