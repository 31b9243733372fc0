/*
 * Bundles four string ids, target, user, session and doctor, as a parameter bean; none is required
 * or checked here.
 */
package com.dratemex.registration.entity;

public class SaveRelationParam {
    /**
     * All four ids share the String type, so mixing up setters compiles and is not caught here.
     */
    private String targetId;
    private String userId;
    private String sessionId;
    private String doctorId;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
