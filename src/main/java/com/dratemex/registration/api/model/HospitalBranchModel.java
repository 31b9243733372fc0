/*
 * Mutable bean of six string fields with matching getters and setters, and no validation,
 * conversion or derived values.
 */
package com.dratemex.registration.api.model;

public class HospitalBranchModel {
    /**
     * The fields are independent: setting one code neither fills nor checks any other, so a caller
     * that needs, say, both hosCode and branchCode must set each itself.
     */
    private String addr;
    private String branchCode;
    private String branchName;
    private String hosCode;
    /**
     * yyghCode is a separate field from hosCode, and the two are never kept in step here.
     */
    private String yyghCode;
    private String hosName;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getHosCode() {
        return hosCode;
    }

    public void setHosCode(String hosCode) {
        this.hosCode = hosCode;
    }

    public String getYyghCode() {
        return yyghCode;
    }

    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }
}
