/*
 * Encrypts and decrypts strings with AES, passing ciphertext around as a hex string converted by
 * Hex2Util. The key is rebuilt from the password on every call, and any failure returns null
 * instead of throwing.
 */
package com.dratemex.registration.utils.encrypt;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptUtil {
    private final static String password = "";
    public static String encrypt(String message) {
        return aes(message,password, Cipher.ENCRYPT_MODE);
    }

    public static String decrypt(String message) {
        return aes(message,password, Cipher.DECRYPT_MODE);
    }

    /**
     * A 128-bit key is drawn by a KeyGenerator from a SecureRandom seeded with the password bytes.
     * Decryption works only when this yields the same key as at encryption. Plaintext is handled
     * as UTF-8.
     */
    public static String aes(String message, String password, int encryptMode) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = SecureRandom.getInstance("");
            secureRandom.setSeed(password.getBytes());
            kgen.init(128, secureRandom);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(encryptMode, key);// 初始化
            if (encryptMode == Cipher.ENCRYPT_MODE) {
                byte[] result = cipher.doFinal(message.getBytes("utf-8"));
                return Hex2Util.parseByte2HexStr(result);
            } else {
                byte[] data = Hex2Util.parseHexStr2Byte(message);// 将加密并编码后的内容解码成字节数组
                byte[] result = cipher.doFinal(data);
                return new String(result, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Bad hex, a wrong key or bad padding all land here, so callers must check for null.
            return null;
        }
    }
}
