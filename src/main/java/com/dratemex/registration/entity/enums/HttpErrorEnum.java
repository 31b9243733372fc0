/*
 * Pairs selected HTTP error status codes with Chinese explanations and finds the entry for a
 * numeric status.
 */
package com.dratemex.registration.entity.enums;

public enum HttpErrorEnum {
    ERROR_400(400, "由于语法格式有误，服务器无法理解此请求"),
    ERROR_401(401, "未授权"),
    ERROR_403(403, "权限禁止"),
    ERROR_404(404, "接口404"),
    ERROR_405(405, "不允许此方法"),
    ERROR_406(406, "不可接受"),
    ERROR_407(407, "需要代理身份验证"),
    ERROR_412(412, "前提条件失败"),
    ERROR_414(414, "Request-URI 太长"),
    ERROR_500(500, "服务器的内部错误"),
    ERROR_501(501, "未实现 "),
    ERROR_502(502, "网关出错");  //中间劫持，网关设置等等

    private int code;
    private String desc;

    HttpErrorEnum(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Linear scan by exact int match; 404 returns ERROR_404, while a status not listed, such as
     * 200 or 503, returns null, so callers need a null check before reading the description.
     */
    public static HttpErrorEnum getFilterByType(int code) {
        for(HttpErrorEnum item : values()) {
            if(item.getCode() == code) {
                return item;
            }
        }
        return null;
    }
}
