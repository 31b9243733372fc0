package com.dratemex.registration.api.model.param;

/**
 * Carries the inputs for a recent-doctor query: user, patient, hospital code, branch code, public
 * account and a target source that selects the query path. Every field is a String stored as set;
 * none is given a default here.
 */
public class RecentlyDoctorParam {
    private String userId;
    private String patientId;
    /**
     * 当前医院code
     */
    private String yyghCode;
    /**
     * Separate from yyghCode; the class does not derive one code from the other.
     */
    private String branchCode;
    private String publicNoCode;
    /**
     * 查询途径：
     * "app"："所有医生-预约挂号"
     * ""："按科预约-预约挂号", 默认
     * "grab"："抢号-能预约的医-生"
     * "new_expert"："极速复诊"
     */
    private String targetSource;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getYyghCode() {
        return yyghCode;
    }

    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    /**
     * Has no initializer, so an object whose setter was never called returns null rather than one
     * of the documented source values.
     */
    public String getTargetSource() {
        return targetSource;
    }

    public void setTargetSource(String targetSource) {
        this.targetSource = targetSource;
    }
}
