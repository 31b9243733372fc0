/*
 * Holds a consultation reply made of msg, success, errorCode and a nested ResultBean with the
 * consultation record. Unlike ImConsultRelationEntity in the same package, whetherOpenPhrase sits
 * inside the result, and startDate is a long rather than a String. Accessors only store and return
 * values. The two toString methods are the only logic, and the outer one pulls in the inner one
 * through string concatenation, so a single print shows the whole reply.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;

public class ImNewConsultRelationEntity implements Serializable {

    /**
     * msg : 第三方调用可以开通及问诊详情
     * result : {"consultId":20296,"internetHospitalId":"30299","doctorName":"blds","returnVisitState":"NOIN","surplusAskNumber":0,"targetId":"10002","consultState":"ENDED","whetherOpenPhrase":"Y","consultWay":"DRUG","consultType":"NORMAL","startDate":1521775704000}
     * success : true
     * errorCode : null
     */

    private String msg;
    private ResultBean result;
    private boolean success;
    /**
     * A String, so an absent code stays null; nothing here maps it to an enum or a number.
     */
    private String errorCode;

    @Override
    public String toString() {
        return "ImNewConsultRelationEntity{" +
                "msg='" + msg + '\'' +
                ", result=" + result +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested bean whose toString output is embedded in the outer toString.
     */
    public static class ResultBean implements Serializable {
        /**
         * consultId : 20296
         * internetHospitalId : 30299
         * doctorName : blds
         * returnVisitState : NOIN
         * surplusAskNumber : 0
         * targetId : 10002
         * consultState : ENDED
         * whetherOpenPhrase : Y
         * consultWay : DRUG
         * consultType : NORMAL
         * startDate : 1521775704000
         * evalStar : "GOOD"
         * evalContent : "评价内容"
         */

        private int consultId;
        /**
         * A String, while consultId is an int, so the two identifiers cannot be compared without
         * converting one of them.
         */
        private String internetHospitalId;
        private String doctorName;
        private String returnVisitState;
        private int surplusAskNumber;
        private String targetId;
        private String consultState;
        private String whetherOpenPhrase;
        private String consultWay;
        private String consultType;
        /**
         * Primitive long, so an unset start date reads as 0 rather than null.
         */
        private long startDate;
        private String evalStar;
        private String evalContent;

        public int getConsultId() {
            return consultId;
        }

        public void setConsultId(int consultId) {
            this.consultId = consultId;
        }

        public String getInternetHospitalId() {
            return internetHospitalId;
        }

        public void setInternetHospitalId(String internetHospitalId) {
            this.internetHospitalId = internetHospitalId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getReturnVisitState() {
            return returnVisitState;
        }

        public void setReturnVisitState(String returnVisitState) {
            this.returnVisitState = returnVisitState;
        }

        public int getSurplusAskNumber() {
            return surplusAskNumber;
        }

        public void setSurplusAskNumber(int surplusAskNumber) {
            this.surplusAskNumber = surplusAskNumber;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getConsultState() {
            return consultState;
        }

        public void setConsultState(String consultState) {
            this.consultState = consultState;
        }

        public String getWhetherOpenPhrase() {
            return whetherOpenPhrase;
        }

        public void setWhetherOpenPhrase(String whetherOpenPhrase) {
            this.whetherOpenPhrase = whetherOpenPhrase;
        }

        public String getConsultWay() {
            return consultWay;
        }

        public void setConsultWay(String consultWay) {
            this.consultWay = consultWay;
        }

        public String getConsultType() {
            return consultType;
        }

        public void setConsultType(String consultType) {
            this.consultType = consultType;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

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

        @Override
        public String toString() {
            return "ResultBean{" +
                    "consultId=" + consultId +
                    ", internetHospitalId='" + internetHospitalId + '\'' +
                    ", doctorName='" + doctorName + '\'' +
                    ", returnVisitState='" + returnVisitState + '\'' +
                    ", surplusAskNumber=" + surplusAskNumber +
                    ", targetId='" + targetId + '\'' +
                    ", consultState='" + consultState + '\'' +
                    ", whetherOpenPhrase='" + whetherOpenPhrase + '\'' +
                    ", consultWay='" + consultWay + '\'' +
                    ", consultType='" + consultType + '\'' +
                    ", startDate=" + startDate +
                    ", evalStar='" + evalStar + '\'' +
                    ", evalContent='" + evalContent + '\'' +
                    '}';
        }
    }
}
