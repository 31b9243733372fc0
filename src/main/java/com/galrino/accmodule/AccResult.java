/*
 * Carries the success flag and message produced by the license check; the constructor sets both
 * and nothing changes them afterward.
 */
package com.galrino.accmodule;

/**
 * 授权许可验证结果
 */
public class AccResult {
    private boolean success;
    private String errorMsg;
    public AccResult(boolean success,String errorMsg){
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSuc(){
        return this.success;
    }

    public String getErrorMsg(){
        return this.errorMsg;
    }
}
