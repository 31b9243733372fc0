package com.galrino.accmodule;

/**
 * 许可码解析。
 * 本工程不附带许可密钥，无法验证任何许可码：所有许可码都被拒绝，
 * AccManager 随即走自身的拒绝流程（"许可解析异常"）。
 */
public class LicenseDecoder {

    public String decode(String licenseCode) throws Exception {
        throw new Exception("许可无法验证");
    }
}
