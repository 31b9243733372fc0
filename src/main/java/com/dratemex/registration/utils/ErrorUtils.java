/*
 * Turns a numeric error code into a user-facing message, mostly taken from string resources, and
 * falls back to the code itself as text for any code it does not list.
 */
package com.dratemex.registration.utils;

import android.content.Context;

import com.dratemex.registration.R;

/**
 * 重新自定义异常信息
 */
public class ErrorUtils {
    /**
     * 根据ErrorCode获取错误信息描述
     *
     * @param context
     * @param errorCode
     * @return
     */
    public static String getErrorMsg(Context context, int errorCode) {
        // Case numbers and resource names are not offset consistently, e.g. 1 maps to error_2 but
        // 9 maps to error_9, so check each case when adding strings; codes 17 and 18 share one
        // message.
        switch (errorCode) {
            case 1:
                return context.getResources().getString(R.string.error_2);
            case 2:
                return context.getResources().getString(R.string.error_3);
            case 3:
                return context.getResources().getString(R.string.error_4);
            case 4:
                return context.getResources().getString(R.string.error_5);
            case 5:
                return context.getResources().getString(R.string.error_6);
            case 6:
                return context.getResources().getString(R.string.error_7);

            case 8:
                return context.getResources().getString(R.string.error_14);
            case 9:
                return context.getResources().getString(R.string.error_9);
            case 10:
                return context.getResources().getString(R.string.error_10);
            case 11:
                return context.getResources().getString(R.string.error_11);
            case 12:
                return context.getResources().getString(R.string.error_12);
            case 13:
                return context.getResources().getString(R.string.error_13);
            case 14:
                return context.getResources().getString(R.string.error_16);
            case 15:
                return context.getResources().getString(R.string.error_18);
            case 17:
            case 18:
                return context.getResources().getString(R.string.content_ota_error);
            case 1001:
                // This message is a fixed literal rather than a resource, so it does not follow
                // the app's localization.
                return "sdk版本有误!";
            case 10002:
                return context.getResources().getString(R.string.error_8);
            case 10003:
                return context.getResources().getString(R.string.error_17);

            default:
                // Unlisted codes such as 0, 7 or 16 come back as their digits, e.g. 7 gives "7".
                return String.valueOf(errorCode);
        }
    }
}
