/*
 * Turns an ordered parameter map into a query string, a list of name-value pairs, or an MD5
 * signature. All three walk the LinkedHashMap in insertion order, so changing the order in which
 * parameters are inserted changes both the query string and the signature. The partner value is
 * read from the module preference file through SPUtils.
 */
package com.obnovio.sdk.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数拼接与请求头（Auth、Partner）
 */
public class WTXUtils {

    public static final String KEY_PARTNER = "partner";

    /** url?k1=v1&k2=v2，参数值做 UTF-8 编码 */
    public static String jointUrl(LinkedHashMap<String, String> params, String url) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Appends & when the base URL already has a query; e.g. "a?x=1" with {y: "b c"} gives
        // "a?x=1&y=b+c".
        sb.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            // Only values are URL-encoded; keys are appended raw, and a null value becomes an
            // empty string.
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * Never returns null; a null or empty map gives an empty list.
     */
    public static List<BasicNameValuePair> mapToList(LinkedHashMap<String, String> params) {
        List<BasicNameValuePair> list = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        return list;
    }

    /** 合作方标识，保存在模块设置中 */
    public static String getWTXPartner(Context context) {
        return SPUtils.getString(context, KEY_PARTNER, "");
    }

    /** 请求签名：合作方标识与各参数依次拼接后的 MD5 */
    public static String getWTXAuth(LinkedHashMap<String, String> params, Context context) {
        // The partner comes first, then each key followed directly by its value with no separator.
        // A null value appends the text "null", unlike jointUrl; e.g. partner P with {a: "1", b:
        // null} hashes "Pa1bnull".
        StringBuilder sb = new StringBuilder(getWTXPartner(context));
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        return md5(sb.toString());
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this fallback is not reached in
            // practice.
            return value;
        }
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking with 0xff keeps each byte non-negative, so %02x gives exactly two
                // lowercase hex digits per byte and 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields an empty string, which getWTXAuth returns as the signature.
            return "";
        }
    }
}
