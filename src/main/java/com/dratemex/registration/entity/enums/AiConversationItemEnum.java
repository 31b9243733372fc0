/*
 * Assigns an integer layout code to each kind of item in the AI conversation list, from patient
 * text and images to appointment, outpatient, inpatient and maternity cards. getFilterByType turns
 * a stored code back into a constant and falls back to DEFAULT, so an unknown code still gets a
 * layout. chatHistoryQuery picks out the three plain text message kinds.
 */
package com.dratemex.registration.entity.enums;

public enum AiConversationItemEnum {
    /**
     * LOADING is the only negative code. Codes are not contiguous: they jump from 15 to 30, 100,
     * 200, 300 and onward, and 104 is unused.
     */
    LOADING(-1,"加载中"),

    DEFAULT(0,"默认布局：用于兼容未知内容"),

    FIRST(1,"每个会话第一个内容：空会话时显示，输入内容后就不再展示"),

    USER_TEXT(2,"患者发送文本信息"),

    SYSTEM_TEXT(3,"健康管理师、联网搜索、预约挂号等文本消息"),

    PRIVATE_DOCTOR(4,"私人医生模型消息"),

    H5(5,"h5页面类型"),

    INSERT_CONSULT_TIP(6,"发起问诊成功后，提示内容，可在该控件中取消问诊：目前已作废"),

    RECEIVE_CONSULT_NOTIFY(7,"互联网医院医生接诊后发送融云通知，收到通知后展示：目前已作废"),

    APPOINTMENT(8,"预约挂号：展示挂号内容"),

    APPOINTMENT_SUCCESS_NOTIFY(9,"预约挂号成功通知"),

    WECHAT_MINI(10,"微信小程序"),

    ALI_MINI(11,"支付宝小程序"),

    INTENT_SELECT(12,"多意图选择器"),

    REPORT_INTERPRETATION(13,"报告解读选择器"),

    REPORT_TEXT(14,"报告解读返回报告"),

    USER_IMAGE(15,"患者发送图片信息"),

    CHANGE_PATIENT(30,"切卡操作"),

    INTERNET_REVIEW_TIP_NOTIFY(100,"互联网医院复诊提醒通知"),

    FOLLOW_VISIT(101,"复诊咨询消息"),

    NORAML_SERVICE_NOTIFY(102,"标题+内容+按钮+跳转h5样式的通知类"),

    H5_NOTIFY(103,"普通h5样式的通知类"),

    RICH_TEXT_NOTIFY(105,"标题、文本消息体、图片、整体链接"),

    INTERNET_CHOOSE_DOCTOR_NOTIFY(106,"互联网医院选择医生"),

    VOICE_SERVICE_NOTIFY(107,"标题+内容+按钮+跳转h5样式的语音通知类"),

    APPOINTMENT_CANCEL(200,"预约挂号取消"),

    CHECK_SUGGEST_NOTIFY(249,"检查建议通知"),

    /**
     * This constant is declared out of numeric order, after 249. Lookups compare values rather
     * than positions, so placement does not matter, and no other constant uses 108.
     */
    DOCTOR_DEPT_HOSPITAL_INTRODUCE(108,"医院、科室、医生介绍及联系电话"),

    SELECT_OTHER_HOSPITAL(250,"检查建议通知选择其他医院"),

    INQUIRY_LIST(300,"查询功能：包括电子发票查询列表、报告查询列表、费用查询列表、处方查询列表、电子病例列表"),

    DEPOSIT_BALANCE(401,"押金余额"),

    FEE_DETAIL(402,"住院日清单"),

    DIGITAL_MZ_QUEUE(501,"数字门诊-排队信息"),

    DIGITAL_MZ_PAY(502,"数字门诊-缴费信息"),

    DIGITAL_MZ_PAY_SUCCESS(503,"数字门诊-缴费成功"),

    DIGITAL_MZ_INSPECT(504,"数字门诊-查验信息"),

    DIGITAL_MZ_REVISIT(505,"数字门诊-回诊信息"),

    DIGITAL_MZ_REPORT(506,"数字门诊-报告信息"),

    DIGITAL_MZ_PRESCRIPTION(507,"数字门诊-处方信息"),

    IN_HOSPITAL_APPLY(601,"数字陪护-入院申请信息"),

    IN_HOSPITAL_APPLY_SUCCESS(602,"数字陪护-入院申请成功"),

    IN_HOSPITAL_BED_SETTING_SUCCESS(603,"数字陪护-安床成功"),

    IN_HOSPITAL_EMPTY_STOMACH_REMIND(604,"数字陪护-空腹提醒"),

    IN_HOSPITAL_MEDICATION_REMIND(605,"数字陪护-用药提醒"),

    IN_HOSPITAL_OPERATION_REMIND(606,"数字陪护-手术提醒-术前宣教"),

    IN_HOSPITAL_OPERATION_PROGRESS(607,"数字陪护-手术进度"),

    IN_HOSPITAL_POST_OPERATION(608,"数字陪护-术后宣教"),

    IN_HOSPITAL_CHECK_PROGRESS(609,"数字陪护-查验进度"),

    IN_HOSPITAL_OPERATION_CANCEL(610,"数字陪护-手术提醒-术前宣教"),

    OUT_HOSPITAL_REMIND(701,"数字陪护-出院提醒"),

    PREGNANT(801,"孕产妇")

    ;
    /**
     * 对应的类型
     */
    private int code;

    /**
     * 名称
     */
    private String desc;

    /**
     * 默认布局：用于兼容未知内容
     * 每个会话第一个内容：空会话时显示，输入内容后就不再展示
     * 患者发送文本信息
     * 健康管理师、联网搜索等文本消息
     * 患者发送图片信息
     * h5页面类型
     * 预约挂号：展示挂号内容
     * 数字门诊h5消息展示系列
     */

    AiConversationItemEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances. setCode therefore changes the code every caller
     * sees, and it changes what getFilterByType and chatHistoryQuery match from then on.
     */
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
     * Returns the first constant whose code equals the argument; the declared codes are all
     * distinct. Any other value, such as 104 or 999, yields DEFAULT (code 0) rather than null.
     */
    public static AiConversationItemEnum getFilterByType(int code) {
        for (AiConversationItemEnum acie : AiConversationItemEnum.values()) {
            if (acie.getCode() == code) {
                return acie;
            }
        }
        return DEFAULT;
    }

    /**
     * Returns true only for codes 2, 3 and 4, which are USER_TEXT, SYSTEM_TEXT and PRIVATE_DOCTOR.
     * Every other item code gives false, including USER_IMAGE (15). Each check reads the current
     * getCode value.
     */
    public static boolean chatHistoryQuery(int itemCode){
        boolean  result = false;
        if(USER_TEXT.getCode() == itemCode) result = true;
        if(SYSTEM_TEXT.getCode() == itemCode) result = true;
        if(PRIVATE_DOCTOR.getCode() == itemCode) result = true;
        return result;
    }

}
