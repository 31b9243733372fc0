package com.obnovio.sdk.utils;

/**
 * 环境开关：true 使用正式环境地址，false 使用测试环境地址（见 Urls）
 */
public class Control {
    public static boolean isProduction = true;
}
