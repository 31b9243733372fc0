/*
 * Holds the reply for one consultation lookup. The reply has a success flag, a message, two
 * top-level strings, and a nested ResultBean that carries the consultation record itself. Both
 * classes are Serializable beans whose getters and setters only read and write their own fields,
 * with no checks, defaults or derived values. Every field therefore keeps its Java default (null,
 * 0 or false) until a setter or a mapper fills it. Callers read isSuccess and msg on the outer
 * object and then take the consultation details through getResult, which returns null when no
 * result was set.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;

/**
 * Serializable covers the whole object graph, because every field type used here, in this class
 * and in ResultBean, is a primitive, a String or ResultBean itself.
 */
public class ImConsultRelationEntity implements Serializable {

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * whetherOpenPhrase : N 是否开通常用语上传，Y 开通，N 没开通
     * result : {"descriptioin":"这是问题描述","distance":2,"doctorId":6,"evalContent":"没有评价内容，希望改进","evalStar":"GOOD","patientId":21,"returnVisitState":"NOIN","surplusAskNumber":6,"userId":"1231231231","id":10,"startDate":"2017-07-20 14:11:22","userName":"测试用户2","consultState":"END","payState":"Y","consultType":"PHOTO","preferentialFee":2,"consultFee":3,"isFriend":false,"evalTime":"2017-07-20 14:15:22","patientSex":"M","patientAge":20}
     * success : true
     */

    private ResultBean result;
    /**
     * Primitive, so an instance whose flag is never set reports false rather than null; isSuccess
     * above is its getter.
     */
    private boolean success;
    /**
     * Free text stored exactly as given; nothing here parses, trims or checks it.
     */
    private String msg;

    private String whetherOpenPhrase;
    /**
     * Stored and returned unchanged; no method here builds, joins or validates the link.
     */
    private String jumpUrl;

    public String getWhetherOpenPhrase() {
        return whetherOpenPhrase;
    }

    public void setWhetherOpenPhrase(String whetherOpenPhrase) {
        this.whetherOpenPhrase = whetherOpenPhrase;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * Nested record for one consultation. It is static, so it can be created and serialized
     * without an outer instance. Its fields sit in groups above and between the accessors, but all
     * are ordinary private instance fields.
     */
    public static class ResultBean implements Serializable {
        /**
         * descriptioin : 这是问题描述
         * distance : 2
         * doctorId : 6
         * evalContent : 没有评价内容，希望改进
         * evalStar : GOOD
         * patientId : 21
         * returnVisitState : NOIN
         * surplusAskNumber : 6
         * userId : 1231231231
         * id : 10
         * startDate : 2017-07-20 14:11:22
         * userName : 测试用户2
         * consultState : END
         * payState : Y
         * consultType : PHOTO
         * preferentialFee : 2
         * consultFee : 3
         * isFriend : false
         * evalTime : 2017-07-20 14:15:22
         * patientSex : M
         * patientAge : 20
         */

        private String description;
        private int doctorId;
        private String doctorName;
        private String evalContent;
        private String evalStar;
        private int id;
        private String returnVisitState;
        /**
         * Primitive int, so an unset value reads as 0, which a caller cannot tell apart from a
         * real count of zero.
         */
        private int surplusAskNumber;
        private String consultState;
        private String consultType;
        private String publicNoCode;
        private String consultWay;
        private String patientSex;
        private int patientAge;
        /**
         * Backs two accessor pairs, isFriend/setFriend and isIsFriend/setIsFriend. Under JavaBeans
         * naming these expose properties named friend and isFriend, and both read and write this
         * one field.
         */
        private boolean isFriend;
        /**
         * Held as a String, while doctorId, id and userId are int, so the identifiers in this bean
         * are not all of one type.
         */
        private String patientId;
        /**
         * Both coordinates are kept in one string; the bean does not split or parse it.
         */
        private String latitudeAndLongitude;
        private String internetHospitalId;

        public String getEvalStar() {
            return evalStar;
        }

        public void setEvalStar(String evalStar) {
            this.evalStar = evalStar;
        }

        public String getEvalContent() {
            return evalContent;
        }

        public void setEvalContent(String evalContent) {
            this.evalContent = evalContent;
        }

        public boolean isFriend() {
            return isFriend;
        }

        public void setFriend(boolean friend) {
            isFriend = friend;
        }

        /**
         * Kept as text, like payDate and birthday. Nothing here parses these into a date type, so
         * formatting and comparison are left to the caller.
         */
        private String startDate;
        private String payState;
        /**
         * Integer amount, like preferentialFee; the bean does no arithmetic with either fee.
         */
        private int consultFee;
        private String payDate;
        private int userId;

        public int getPreferentialFee() {
            return preferentialFee;
        }

        public void setPreferentialFee(int preferentialFee) {
            this.preferentialFee = preferentialFee;
        }

        private int preferentialFee;
        /**
         * Count stored as int; nothing here increments it or limits its range.
         */
        private int warnCount;
        private String userName;
        private String consultPatientName;
        private String nearWaitTime;
        private String blCardCode;
        private String patientCard;
        private String appType;
        private String birthday;
        /**
         * int, so a caller holding a fractional distance has to round or truncate it before
         * setDistance accepts it.
         */
        private int distance;

        public String getInternetHospitalId() {
            return internetHospitalId;
        }

        public void setInternetHospitalId(String internetHospitalId) {
            this.internetHospitalId = internetHospitalId;
        }
        public String getReturnVisitState() {
            return returnVisitState;
        }

        public void setReturnVisitState(String returnVisitState) {
            this.returnVisitState = returnVisitState;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getLatitudeAndLongitude() {
            return latitudeAndLongitude;
        }

        public void setLatitudeAndLongitude(String latitudeAndLongitude) {
            this.latitudeAndLongitude = latitudeAndLongitude;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public int getSurplusAskNumber() {
            return surplusAskNumber;
        }

        public void setSurplusAskNumber(int surplusAskNumber) {
            this.surplusAskNumber = surplusAskNumber;
        }
        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getConsultPatientName() {
            return consultPatientName;
        }

        public void setConsultPatientName(String consultPatientName) {
            this.consultPatientName = consultPatientName;
        }

        public String getBlCardCode() {
            return blCardCode;
        }

        public void setBlCardCode(String blCardCode) {
            this.blCardCode = blCardCode;
        }

        public String getPublicNoCode() {
            return publicNoCode;
        }

        public void setPublicNoCode(String publicNoCode) {
            this.publicNoCode = publicNoCode;
        }


        public String getNearWaitTime() {
            return nearWaitTime;
        }

        public void setNearWaitTime(String nearWaitTime) {
            this.nearWaitTime = nearWaitTime;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public void setPatientCard(String patientCard) {
            this.patientCard = patientCard;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsultState() {
            return consultState;
        }

        public void setConsultState(String consultState) {
            this.consultState = consultState;
        }

        public String getConsultType() {
            return consultType;
        }

        public void setConsultType(String consultType) {
            this.consultType = consultType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public int getConsultFee() {
            return consultFee;
        }

        public void setConsultFee(int consultFee) {
            this.consultFee = consultFee;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getWarnCount() {
            return warnCount;
        }

        public void setWarnCount(int warnCount) {
            this.warnCount = warnCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(int patientAge) {
            this.patientAge = patientAge;
        }


        public boolean isIsFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean friend) {
            isFriend = friend;
        }

        public String getConsultWay() {
            return consultWay;
        }

        public void setConsultWay(String consultWay) {
            this.consultWay = consultWay;
        }
    }
}
