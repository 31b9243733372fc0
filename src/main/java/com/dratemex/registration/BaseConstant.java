/*
 * Holds app-wide constants that are computed once, when each nested class is first initialised:
 * the backend root, the API bases and the H5 page addresses. Most page addresses are the backend
 * root, then patientApp/#/, then a route, then a query template. The ${name} tokens in these
 * templates stay literal here and must be replaced before use. Most pages share the COMMON query
 * block; the patient-management, report, group, contract and promotion pages list their own
 * parameters instead.
 */
package com.dratemex.registration;

import com.dratemex.registration.utils.ConfigUtil;

/**
 * 全局常量：后台域名、H5页面地址和第三方SDK的key
 */
public class BaseConstant {

    /**
     * 首页定位提示，关闭后本次运行不再显示
     */
    public static boolean SHOW_LICATION_TIPS = true;

    /**
     * As a static nested class, this is initialised only when one of its members is first used.
     */
    public static class Constant {
        /**
         * 融云AppKey（无法得知，留空）
         */
        public static final String RONGYUN_APPKEY = "";
    }

    /**
     * DOMAIN is fixed when URL is initialised, so setting backend.url after any URL constant has
     * first been read has no effect; every other constant here is built from DOMAIN.
     */
    public static class URL {
        /**
         * 后台域名，以"/"结尾。取当前环境（ConfigUtil/EnvironmentEnum）的地址；
         * 设置了系统属性 backend.url 时改用该地址（本机运行和测试时指向本地后台）。
         */
        public static final String DOMAIN = System.getProperty("backend.url") != null
                ? System.getProperty("backend.url")
                : ConfigUtil.getInstance().getCurrentEnvironmentUrl();

        /**
         * Same value as DOMAIN under a second name.
         */
        public static final String BaseDoMain = DOMAIN;
        /**
         * Same string as the base ApiRetrofit builds for its shared instance; DOMAIN must end with
         * "/" for this to form a valid path.
         */
        public static final String BaseUrl = DOMAIN + "blapp/";

        /**
         * AI意图识别（流式返回）
         */
        public static final String AI_INTENT_RECOGNITION_URL = DOMAIN + "blapp/intentRecognitionApi/intentRecognition";

        /**
         * Everything after # is a URL fragment, so the page route and its query go to the
         * single-page app in the browser, not to the server.
         */
        private static final String H5 = DOMAIN + "patientApp/#/";
        /**
         * Shared query block of five placeholders. For example, GO_GUA_HAO_URL becomes DOMAIN +
         * "patientApp/#/yygh/selectDept?publicNoCode=${publicNoCode}&userId=${userId}&..." with
         * every token still unfilled.
         */
        private static final String COMMON = "publicNoCode=${publicNoCode}&userId=${userId}&patientId=${patientId}&hospitalCode=${hospitalCode}&isDigitalMz=${isDigitalMz}";

        // 就诊人（不能带${patientId}）
        public static final String ADD_USER_PATIENT_URL = H5 + "patientMange/addPatient?publicNoCode=${publicNoCode}&userId=${userId}&isDigitalMz=${isDigitalMz}";
        /**
         * Takes the same three parameters as the add page, with no patientId.
         */
        public static final String MANAGE_USER_PATIENT_URL = H5 + "patientMange/patientMangeIndex?publicNoCode=${publicNoCode}&userId=${userId}&isDigitalMz=${isDigitalMz}";

        // 挂号
        public static final String GO_GUA_HAO_URL = H5 + "yygh/selectDept?" + COMMON;
        public static final String GUA_HAO_RECORD_URL = H5 + "yygh/finishedRecode?" + COMMON;
        public static final String PLUS_CT_BOOK_URL = H5 + "yygh/plusCtBook?" + COMMON;
        /**
         * Doctor pages put doctorId and internetHosId first and join COMMON with "&".
         */
        public static final String RE_CONSULTATION_URL = H5 + "findDoctor/reConsultation?doctorId=${doctorId}&internetHosId=${internetHosId}&" + COMMON;
        public static final String ONLINE_ASK_DOCTOR_URL = H5 + "findDoctor/inquiry?doctorId=${doctorId}&internetHosId=${internetHosId}&" + COMMON;
        public static final String ASK_DOCTOR_URL = H5 + "findDoctor/askDoctor?" + COMMON;
        public static final String CHA_BAO_GAO_URL = H5 + "report/reportList?" + COMMON;
        public static final String CHA_AI_URL = H5 + "report/aiReport?" + COMMON;
        public static final String MORE_SERVICE_URL = H5 + "service/moreService?" + COMMON;

        // 报告
        public static final String REPORT_IMG_URL = H5 + "report/reportImg?pdfUrl=${pdfUrl}&publicNoCode=${publicNoCode}&hospitalCode=${hospitalCode}&patientId=${patientId}";
        /**
         * Report pages carry pdfUrl plus three of the common keys, without userId or isDigitalMz.
         */
        public static final String REPORT_OFD_URL = H5 + "report/reportOfd?pdfUrl=${pdfUrl}&publicNoCode=${publicNoCode}&hospitalCode=${hospitalCode}&patientId=${patientId}";

        // 住院
        public static final String APPLY_HOSPITAL_SUCCESS_URL = H5 + "inHospital/applySuccess?prepayLimitAmount=${prepayLimitAmount}&" + COMMON;
        public static final String HOSPITAL_RECORD_URL = H5 + "inHospital/applyRecord?" + COMMON;
        public static final String DEPOSIT_ORDER_URL = H5 + "inHospital/depositOrder?orderId=${orderId}&" + COMMON;
        public static final String HOSPITAL_ZYYJ_URL = H5 + "inHospital/deposit?" + COMMON;
        public static final String HOSPITAL_ZYBG_URL = H5 + "inHospital/report?" + COMMON;
        public static final String HOSPITAL_ZYFY_URL = H5 + "inHospital/fee?" + COMMON;
        public static final String HOSPITAL_TODAY_PLAN_URL = H5 + "inHospital/todayPlan?" + COMMON;
        /**
         * The education and surgery lists live under hospitalEducation, not inHospital, even
         * though they are grouped with the inpatient pages.
         */
        public static final String HOSPITAL_ZYXJ_URL = H5 + "hospitalEducation/list?" + COMMON;
        public static final String HOSPITAL_SSCX_URL = H5 + "hospitalEducation/surgeryList?" + COMMON;
        public static final String ZYJF_URL = H5 + "inHospital/payDeposit?" + COMMON;
        /**
         * Fee detail needs three ids ahead of COMMON: hospitalId, siteId and admissionId.
         */
        public static final String ZYFY_DETAIL_URL = H5 + "inHospital/feeDetail?hospitalId=${hospitalId}&siteId=${siteId}&admissionId=${admissionId}&" + COMMON;

        // 出院
        public static final String OUT_HOSPITAL_EINVOICE_URL = H5 + "electronicBilling/list?" + COMMON;
        /**
         * The discharge pages use only the common block.
         */
        public static final String OUT_HOSPITAL_FEELIST_URL = H5 + "hospitalizationExpenses/list?" + COMMON;
        public static final String OUT_HOSPITAL_MEDICAL_RECORD_MAILING_URL = H5 + "medicalRecordMailing/index?" + COMMON;

        // 统计
        public static final String STATISTICS_LIST_URL = H5 + "statistics/list?" + COMMON;
        public static final String STATISTICS_DETAIL_URL = H5 + "statistics/detail?" + COMMON;

        // 其他
        public static final String FEED_BACK_H5 = DOMAIN + "blapp/appView/feedBack";
        /**
         * Ends in "groupId=" with no placeholder, so callers append the id directly.
         */
        public static final String GROUP_MEMBER_H5 = H5 + "groupChat/groupMember?groupId=";
        /**
         * Takes only pkId and none of the COMMON keys.
         */
        public static final String ORDER_CONTRACT_H5 = H5 + "contract/contractDetail?pkId=${pkId}";
        public static final String PROMOTION_QR_CODE_URL = H5 + "promotion/qrCode?userId=${userId}";
    }
}
