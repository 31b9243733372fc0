/*
 * A single static helper that Base64-decodes the input, decrypts it with AES-CBC and PKCS5
 * padding, and decodes the result as UTF-8; any exception is logged and turned into null.
 */
package com.obnovio.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务器返回数据的 AES/CBC 解密（Base64 密文）
 */
public class AESUtils {

    /**
     * 解密失败（密钥长度不对、密文不合法等）时返回 null
     */
    public static String decrypt(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and IV are the UTF-8 bytes of the given strings. The key must therefore
            // encode to 16, 24 or 32 bytes and the IV to exactly 16; otherwise init throws and the
            // method returns null.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("AES decrypt: " + e);
            return null;
        }
    }
}
