/*
 * Collects multipart parts for a @PartMap parameter; the LinkedHashMap keeps insertion order, and
 * a repeated key replaces the earlier part.
 */
package com.dratemex.registration.api;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 组装 @PartMap 表单参数：文字参数和文件参数
 */
public class RetrofitParameterBuilder {

    private final Map<String, RequestBody> params = new LinkedHashMap<>();

    public static RetrofitParameterBuilder newBuilder() {
        return new RetrofitParameterBuilder();
    }

    public RetrofitParameterBuilder addParameter(String key, String value) {
        // A null value is sent as an empty text part.
        params.put(key, RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value));
        return this;
    }

    /**
     * 文件以 key 为表单名、文件名为 filename 上传
     */
    public RetrofitParameterBuilder addParameter(String key, File file) {
        // Retrofit writes the map key inside name="...", so the embedded quote closes the name and
        // adds a filename; key "avatar" with file a.jpg gives name="avatar"; filename="a.jpg".
        params.put(key + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return this;
    }

    /**
     * Returns the live map, so later addParameter calls change what was returned.
     */
    public Map<String, RequestBody> bulider() {
        return params;
    }
}
