/*
 * Maps introduction-topic keywords to constants and turns a keyword back into its constant.
 */
package com.dratemex.registration.entity.enums;

//种关键词
public enum AiIntroduceEnum {
    HOSPITAL_INTRODUCE("hospitalIntroduce"),  //医院介绍
    DEPT_INTRODUCE("deptIntroduce"), //科室介绍
    DOCTOR_INTRUDUCE("doctorIntroduce"), //医生介绍
    HOSPITAL_PHONE("hospitalPhone"),
    NONE("none");

    private final String value;

    AiIntroduceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Case-sensitive match in declaration order; null or an unmatched word such as "deptintroduce"
     * yields NONE, never null.
     */
    public static AiIntroduceEnum getFilterByType(String type) {
        for (AiIntroduceEnum item : values()) {
            if (item.getValue().equals(type)) {
                return item;
            }
        }
        return AiIntroduceEnum.NONE;
    }
}
