/*
 * Converts a string's bytes, in the platform default charset, to uppercase hexadecimal with two
 * digits per byte.
 */
package com.dratemex.registration.utils.encrypt;

public class CodeUtil {
    /**
     * str2HexStr(字符串转十六进制字符串). <br>
     */
    public static String str2HexStr(String str) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xF0 before shifting drops the sign extension of negative bytes, so
            // 0xE4 gives index 14 and then 4, producing "E4".
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

}
