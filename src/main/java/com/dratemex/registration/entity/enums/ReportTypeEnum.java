/*
 * Ties each report category to a string code, a display name and an Android drawable resource used
 * as its background, and resolves a code to its category.
 */
package com.dratemex.registration.entity.enums;

import com.dratemex.registration.R;

public enum ReportTypeEnum {

    LIS("lis", "检验", R.drawable.bg_report_lis),
    PACS("pacs", "检查", R.drawable.bg_report_pacs),

    ECG("ecg", "心电", R.drawable.bg_report_ecg),

    PIS("pis", "病理", R.drawable.bg_report_pis),

    /**
     * NONE reuses the lis background, so unknown reports share the LIS look.
     */
    NONE("none", "未知", R.drawable.bg_report_lis);

    private String code;
    private String name;

    private int bgResource;

    ReportTypeEnum(String code, String name, int bgResource){
        this.code = code;
        this.name = name;
        this.bgResource = bgResource;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBgResource() {
        return bgResource;
    }

    public void setBgResource(int bgResource) {
        this.bgResource = bgResource;
    }

    /**
     * The argument is the receiver of equals, so it must not be null or the call throws
     * NullPointerException; an unknown code such as "ct" returns NONE.
     */
    public static ReportTypeEnum getFilterByType(String type){
        for(ReportTypeEnum item : values()){
            if(type.equals(item.code)){
                return item;
            }
        }
        return NONE;
    }
}
