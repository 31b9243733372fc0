/*
 * Names the sections of medical advice data (queues, reports, prescriptions, other), each with a
 * code equal to its constant name, and maps a code to its section.
 */
package com.dratemex.registration.entity.enums;

public enum MedicalAdviceTypeEnum {
    DRUG_QUEUE("DRUG_QUEUE", "药品排队信息"),
    INSPECT_QUEUE("INSPECT_QUEUE", "查验排队信息：检验在前，检查在后"),
    REPORT("REPORT", "报告列表"),
    REPORT_DEPT("REPORT_DEPT", "科室报告列表"),
    PRESCRIPTION("PRESCRIPTION", "用药指导"),
    OTHER("OTHER", "其他数据");

    private String code;
    private String desc;

    MedicalAdviceTypeEnum(String code, String desc){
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
     * Matching is exact and case-sensitive; null or an unknown code such as "report" returns
     * DRUG_QUEUE, not OTHER.
     */
    public static MedicalAdviceTypeEnum getFilterByCode(String code) {
        for(MedicalAdviceTypeEnum item : values()) {
            if(item.getCode().equals(code)) {
                return item;
            }
        }
        return DRUG_QUEUE;
    }
}
