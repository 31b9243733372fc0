/*
 * Plugs fastjson into Retrofit in both directions: it parses reply bodies into the method's return
 * type and writes every @Body argument as JSON.
 */
package com.dratemex.registration.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 的 fastjson 转换：响应按类型解析（String 原样返回），@Body 参数转成 JSON
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A String return type gets the raw body text, with no JSON parsing.
        if (type == String.class) {
            return ResponseBody::string;
        }
        return body -> {
            try {
                // SupportNonPublicField lets fastjson fill private fields that have no setter.
                return JSON.parseObject(body.string(), type, Feature.SupportNonPublicField);
            } finally {
                // Closing in finally releases the body even when parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Applies to every @Body type and serialises any value to UTF-8 JSON bytes.
        return value -> RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
    }
}
