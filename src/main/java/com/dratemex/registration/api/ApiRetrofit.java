/*
 * Builds a Retrofit stack for one base URL and exposes five service proxies created from it. The
 * shared instance is created lazily with double-checked locking on a volatile field and targets
 * DOMAIN + "blapp/". getInstance(service) builds a fresh stack on every call and does not cache
 * it. Each request passes through the cookie jar and two interceptors, fastjson parses the
 * replies, and calls are returned as RxJava2 types.
 */
package com.dratemex.registration.api;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.api.service.AiChatService;
import com.dratemex.registration.api.service.DigitalMzService;
import com.dratemex.registration.api.service.DigitalZyService;
import com.dratemex.registration.api.service.RegisterService;
import com.dratemex.registration.api.service.SystemService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 入口。请求先以 DOMAIN + "blapp/" 为根地址，再由 ParamInterceptor 按 url_name 请求头换成对应服务的地址。
 */
public class ApiRetrofit {

    /**
     * volatile makes the fully built object visible to other threads once the reference is
     * published, which double-checked locking needs.
     */
    private static volatile ApiRetrofit instance;

    private final SystemService systemService;
    private final DigitalMzService digitalMzService;
    private final AiChatService aiChatService;
    private final RegisterService registerService;
    private final DigitalZyService digitalZyService;

    private ApiRetrofit(String baseUrl) {
        // Application interceptors run in the order they are added, so ParamInterceptor changes
        // the request before HandleErrorInterceptor sees it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new MyCookieJar())
                .addInterceptor(new ParamInterceptor())
                .addInterceptor(new HandleErrorInterceptor())
                .build();
        // Retrofit requires the base URL to end with "/", and both factory methods ensure this by
        // appending one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        systemService = retrofit.create(SystemService.class);
        digitalMzService = retrofit.create(DigitalMzService.class);
        aiChatService = retrofit.create(AiChatService.class);
        registerService = retrofit.create(RegisterService.class);
        digitalZyService = retrofit.create(DigitalZyService.class);
    }

    public static ApiRetrofit getInstance() {
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from building it twice.
        if (instance == null) {
            synchronized (ApiRetrofit.class) {
                if (instance == null) {
                    instance = new ApiRetrofit(BaseConstant.URL.DOMAIN + "blapp/");
                }
            }
        }
        return instance;
    }

    /**
     * 指定服务（DOMAIN 下的服务名）的实例，如客服会话配置里的 service
     */
    public static ApiRetrofit getInstance(String service) {
        // Each call builds a new OkHttpClient with its own connection pool; service "abc" targets
        // DOMAIN + "abc/".
        return new ApiRetrofit(BaseConstant.URL.DOMAIN + service + "/");
    }

    public SystemService getSystemService() {
        return systemService;
    }

    /**
     * Returns the same proxy as getSystemService.
     */
    public SystemService getSystemServicePULS() {
        return systemService;
    }

    public DigitalMzService getDigitalMzService() {
        return digitalMzService;
    }

    public AiChatService getAiChatService() {
        return aiChatService;
    }

    public RegisterService getRegisterService() {
        return registerService;
    }

    public DigitalZyService getDigitalZyService() {
        return digitalZyService;
    }
}
