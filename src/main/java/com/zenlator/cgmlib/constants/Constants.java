/*
 * getHost reads the system property on every call, so a change to it takes effect on the next
 * call.
 */
package com.zenlator.cgmlib.constants;

/**
 * 模块常量
 */
public class Constants {

    /**
     * 血糖数据上传服务地址。系统属性 cgm.host 可指向其他服务（例如本机的测试服务）。
     */
    private static final String DEFAULT_HOST = "https://cgm.zenlator.example";

    public static String getHost() {
        return System.getProperty("cgm.host", DEFAULT_HOST);
    }
}
