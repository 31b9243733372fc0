/*
 * Runtime exception for backend status errors; the int constructor maps every code to one fixed
 * message through getApiExceptionMessage, and the code itself is not stored.
 */
package com.dratemex.registration.api;

/**
 * 封装后台返回的状态错误
 *
 */

public class ApiException extends RuntimeException {

    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 目前所有错误码都返回统一的提示信息
     */
    private static String getApiExceptionMessage(int code) {
        String message = "未知错误";
        return message;
    }
}
