/*
 * Supplies the fixed base address that the getUrl contract of OkHttpUrl asks for.
 */
package com.dratemex.registration.api.url;

/**
 * 腾讯云短视频服务器 Url 地址
 */
public class TencentUgcUrl implements OkHttpUrl {
    @Override
    public String getUrl(){
        return "http://demo.vod2.myqcloud.com/";
    }
}
