/*
 * Wraps one OperateEntity describing a surgery together with a separate tip-message String for an
 * operation reminder. The nested entity holds the apply ID, the operation name and code, surgeon
 * and anaesthesia details, the apply time, and pre-operation education title and content, all as
 * Strings. Neither class overrides equals or hashCode, so comparison is by identity, and no field
 * is validated or given a default.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

/**
 * 住院手术通知提醒
 */
public class InHospitalOperationRemindNotify {
    /**
     * 手术信息
     */
    private OperateEntity operatorInfo;
    /**
     * 手术提醒内容
     */
    private String operatorTipMsg;

    public String getOperatorTipMsg() {
        return operatorTipMsg;
    }

    public void setOperatorTipMsg(String operatorTipMsg) {
        this.operatorTipMsg = operatorTipMsg;
    }

    /**
     * Returns the nested entity itself, so edits made through it change this reminder; it is null
     * until setOperatorInfo is called.
     */
    public OperateEntity getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperateEntity operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    /**
     * Declared static, so it can be created and filled without any outer reminder instance.
     */
    public static class OperateEntity {
        /**
         * 申请id
         */
        private String patApplyId;
        /**
         * 手术名称
         */
        private String operName;
        /**
         * 手术医师
         */
        private String operDoc;
        /**
         * 麻醉方式
         */
        private String anesType;
        /**
         * 麻醉医师
         */
        private String anesDoc;
        /**
         * 申请时间
         */
        private String applyOperTime;
        /**
         * 手术代码
         */
        private String operCode;
        /**
         * 手术前宣教内容
         */
        private String beforeOperationContent;
        /**
         * 手术宣教标题
         */
        private String eduTitle;

        public String getPatApplyId() {
            return patApplyId;
        }

        public void setPatApplyId(String patApplyId) {
            this.patApplyId = patApplyId;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getOperDoc() {
            return operDoc;
        }

        public void setOperDoc(String operDoc) {
            this.operDoc = operDoc;
        }

        public String getAnesType() {
            return anesType;
        }

        public void setAnesType(String anesType) {
            this.anesType = anesType;
        }

        public String getAnesDoc() {
            return anesDoc;
        }

        public void setAnesDoc(String anesDoc) {
            this.anesDoc = anesDoc;
        }

        /**
         * The apply time is plain text, with no parsing or format check.
         */
        public String getApplyOperTime() {
            return applyOperTime;
        }

        public void setApplyOperTime(String applyOperTime) {
            this.applyOperTime = applyOperTime;
        }

        /**
         * The operation code is kept apart from operName, and nothing here keeps the two
         * consistent.
         */
        public String getOperCode() {
            return operCode;
        }

        public void setOperCode(String operCode) {
            this.operCode = operCode;
        }

        /**
         * This pre-operation content is independent of the same-named field on
         * InHospitalPostOperationNotify; nothing copies between them.
         */
        public String getBeforeOperationContent() {
            return beforeOperationContent;
        }

        public void setBeforeOperationContent(String beforeOperationContent) {
            this.beforeOperationContent = beforeOperationContent;
        }

        public String getEduTitle() {
            return eduTitle;
        }

        public void setEduTitle(String eduTitle) {
            this.eduTitle = eduTitle;
        }
    }
}
