/*
 * Catalogs the intents the AI assistant can recognise, pairing each string code and description
 * with one of the AiRequestTypeEnum values MODEL, API or H5. getIntent resolves an incoming intent
 * code to its constant, and getType then exposes the request type paired with that intent. Unknown
 * codes resolve to DEFAULT, which is itself typed MODEL. Most intents are typed API; a few
 * model-driven ones are MODEL, and the report interpretation and notice templates are H5.
 */
package com.dratemex.registration.entity.enums;

public enum AiIntentEnum {

    /**
     * DEFAULT is declared first and has an empty code. Because getIntent stops at the first match,
     * getIntent("") resolves here.
     */
    DEFAULT("", "无意图时默认传该值", AiRequestTypeEnum.MODEL),
    PRIVATE_DOCTOR("privateDoctor", "私人医生:展示深度咨询按钮", AiRequestTypeEnum.API),

    HEALTH_MANAGER("healthManager", "健康管理师", AiRequestTypeEnum.MODEL),

    ONLINE_SEARCH("onlineSearch", "联网搜索", AiRequestTypeEnum.MODEL),

    CHANGE_PATIENT("conversationRecognitionPatient", "切换就诊卡", AiRequestTypeEnum.MODEL),

    REPORT_INTERPRETATION_RESULT("reportInterpretationResult", "获取报告解读结果", AiRequestTypeEnum.API),

    INSERT_CONSULT("insertConsult", "发起问诊", AiRequestTypeEnum.API),

    CANCEL_CONSULT("cancelConsult", "取消问诊", AiRequestTypeEnum.API),

    REPORT_INTERPRETATION("reportInterpretation", "报告解读", AiRequestTypeEnum.H5),

    FOLLOWUP_VISIT("followUpVisit", "复诊咨询", AiRequestTypeEnum.API),

    YUYUEGUAHAO("yuyueguahao", "挂号助手", AiRequestTypeEnum.API),

    /**
     * Lookups use the code strings, not the constant names; for example, getIntent("queryReport")
     * returns CHABAOGAO and getIntent("queryDrug") returns CHACHUFANG.
     */
    CHABAOGAO("queryReport", "报告查询", AiRequestTypeEnum.API),

    CHAFEIYONG("queryCharge", "费用查询", AiRequestTypeEnum.API),

    CHACHUFANG("queryDrug", "处方查询", AiRequestTypeEnum.API),

    CHABINGLI("queryEmrRecord", "电子病例", AiRequestTypeEnum.API),

    TEXT_BUTTON_NOTICE("textButtonNotice", "普通文本按钮模版：标题、文本消息体、按钮、按钮链接", AiRequestTypeEnum.H5),

    VOICE_TEXT_BUTTON_NOTICE("voiceTextButtonNotice", "语音普通文本按钮模版：标题、文本消息体、按钮、按钮链接", AiRequestTypeEnum.H5),

    RICH_TEXT_NOTICE("richTextNotice", "富文本模版：标题、文本消息体、图片、整体链接", AiRequestTypeEnum.H5),

    /**
     * This constant is matched by its code, so getIntent("textButtonAdviceNotice") returns it. It
     * is typed MODEL, unlike the H5 notice templates declared just above it.
     */
    CHECK_SUGGEST_NOTICE("textButtonAdviceNotice", "互联网医院：检查建议通知", AiRequestTypeEnum.MODEL),

    CANCEL_APPOINT("cancelAppoint", "取消挂号", AiRequestTypeEnum.API),

    APPOINTMENT_SUCCESS_MSG("appointmentSuccessMsg", "挂号成功融云通知提醒", AiRequestTypeEnum.API),

    DIGITAL_MZ_WAIT_VISIT_NOTICE("waitVisitMsg", "数字门诊-临近就诊提醒", AiRequestTypeEnum.API),

    DIGITAL_MZ_WAIT_PAY_NOTICE("waitPayMsg", "数字门诊-待缴费提醒", AiRequestTypeEnum.API),

    DIGITAL_MZ_PAY_SUCCESS_NOTICE("outpatientPaySuccessMsg", "数字门诊-缴费成功", AiRequestTypeEnum.API),

    DIGITAL_MZ_DRUG_GUIDE_NOTICE("drugGuidanceMsg", "数字门诊-用药指导", AiRequestTypeEnum.API),

    DIGITAL_MZ_STATISFY_NOTICE("statisfyMsg", "数字门诊-满意度调查问卷", AiRequestTypeEnum.API),

    IN_HOSPITAL_APPLY_NOTIFY("admissionApplication", "数字陪护-入院申请信息", AiRequestTypeEnum.API),

    IN_HOSPITAL_APPLY_SUCCESS_NOTIFY("admissionProgress", "数字陪护-入院申请成功", AiRequestTypeEnum.API),

    IN_HOSPITAL_BED_SETTING_SUCCESS_NOTIFY("allocateBed", "数字陪护-安床成功", AiRequestTypeEnum.API),

    IN_HOSPITAL_OPERATION_REMIND_NOTIFY("operatorTip", "数字陪护-手术提醒-术前宣教", AiRequestTypeEnum.API),

    IN_HOSPITAL_POST_OPERATION_NOTIFY("surgeryEnd", "数字陪护-术后宣教", AiRequestTypeEnum.API),

    IN_HOSPITAL_CANCEL_OPERATION_NOTIFY("surgeryCancel", "数字陪护-手术取消", AiRequestTypeEnum.API),

    IN_HOSPITAL_OPERATION_START_NOTIFY("surgeryRoom", "数字陪护-手术开始", AiRequestTypeEnum.API),

    IN_HOSPITAL_EMPTY_STOMACH_REMIND_NOTIFY("fastingRemind", "数字陪护-空腹提醒", AiRequestTypeEnum.API),

    IN_HOSPITAL_MEDICATION_REMIND_NOTIFY("drugRemind", "数字陪护-用药提醒", AiRequestTypeEnum.API),

    IN_HOSPITAL_CHECK_PROGRESS_NOTIFY("", "数字陪护-查验进度", AiRequestTypeEnum.API),

    OUT_HOSPITAL_REMIND_NOTIFY("dischargeSettle", "数字陪护-出院提醒", AiRequestTypeEnum.API),

    FEE_DETAIL("hospitalizationList", "住院日清单", AiRequestTypeEnum.API),

    DEPOSIT_BALANCE("inpatientBalance", "押金余额", AiRequestTypeEnum.API),

    HOSPITAL_DEPT_DOCTOR_INFO("queryHospitalInfo", "医院科室医生介绍", AiRequestTypeEnum.API),

    PRE_CONSULTATION("preConsultation", "预问诊", AiRequestTypeEnum.API),

    APPLY_RECORD_APPOINTMENT_NOTICE("applyRecordAppointmentNotice", "预约挂号申请提醒", AiRequestTypeEnum.API),
    MATERNITY_MANAGER("maternityManager", "孕产管理", AiRequestTypeEnum.API);

    private String code;

    private String desc;

    /**
     * This is the request type paired with the intent and returned by getType. Enum constants are
     * shared instances, so setType changes it for every holder of the constant.
     */
    private AiRequestTypeEnum type;

    AiIntentEnum(String code, String desc, AiRequestTypeEnum type) {
        this.code = code;
        this.desc = desc;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public AiRequestTypeEnum getType() {
        return type;
    }

    public void setType(AiRequestTypeEnum type) {
        this.type = type;
    }


    /**
     * Linear scan over all constants in declaration order, comparing codes with case-sensitive
     * equals; the first match wins. A null or unrecognised code, such as "QueryReport", falls back
     * to DEFAULT rather than null. The result is therefore non-null, and getType can be read from
     * it directly.
     */
    public static AiIntentEnum getIntent(String code) {
        for (AiIntentEnum aie : AiIntentEnum.values()) {
            if (aie.getCode().equals(code)) {
                return aie;
            }
        }
        return DEFAULT;
    }
}
