/*
 * Lists the record types a patient can query through the AI assistant, namely invoices, reports,
 * expenses, prescriptions and medical records. Each has a string code and a description, and
 * getFilterByType looks a constant up from its code.
 */
package com.dratemex.registration.entity.enums;

public enum AiInquiryEnum {
    ELECTRONIC_INVOICE_INQUIRY("electronic_invoice","电子发票"),
    REPORT_INQUIRY("report","报告查询"),
    EXPENSE_INQUIRY("expense","费用查询"),
    PRESCRIPTION_INQUIRY("prescription","处方查询"),
    MEDICAL_RECORD_INQUIRY("medical_record","电子病历")
    ;

    /**
     * 对应的类型
     */
    private String code;

    /**
     * 名称
     */
    private String desc;

    AiInquiryEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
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



    /**
     * Exact, case-sensitive match on code in declaration order. An unknown or null code returns
     * null; for example, "Report" does not match "report".
     */
    public static AiInquiryEnum getFilterByType(String code) {
        for (AiInquiryEnum aie : AiInquiryEnum.values()) {
            if (aie.getCode().equals(code)) {
                return aie;
            }
        }
        return null;
    }
}
