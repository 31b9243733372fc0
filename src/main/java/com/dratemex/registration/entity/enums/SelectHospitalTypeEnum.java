/*
 * Two hospital-list tab types, each pairing a lookup code, a display label and a sort key, with
 * getFilterByCode mapping a code string back to its constant.
 */
package com.dratemex.registration.entity.enums;

/**
 * @Description:选择医院界面的医院类型
 */
public enum SelectHospitalTypeEnum {

    //设置类型
    RECOMMEND("recommend","为您推荐","distance"),
    ALL("all","全部医院","comprehensive");

    private String code;
    private String desc;
    private String sortType;

    SelectHospitalTypeEnum(String code,String desc,String sortType){
        this.code = code;
        this.desc = desc;
        this.sortType = sortType;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this changes the code for every holder of the
     * constant and for later getFilterByCode lookups.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Scans values() with a case-sensitive equals, so "all" gives ALL but "ALL" gives null; a null
     * or unknown code also returns null.
     */
    public static SelectHospitalTypeEnum getFilterByCode(String code) {
        for (SelectHospitalTypeEnum shte : SelectHospitalTypeEnum.values()) {
            if (shte.getCode().equals(code)) {
                return shte;
            }
        }
        return null;
    }

}
