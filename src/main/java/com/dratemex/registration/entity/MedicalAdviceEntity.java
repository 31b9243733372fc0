/*
 * Represents one entry tagged with a MedicalAdviceTypeEnum, together with a display name, an
 * untyped payload, an open flag and a hospital code, using plain accessors only.
 */
package com.dratemex.registration.entity;

import com.dratemex.registration.entity.enums.MedicalAdviceTypeEnum;

public class MedicalAdviceEntity {
    /**
     * Sets all five fields at once. The no-arg constructor below leaves type, showName, obj and
     * hospitalCode null and open false.
     */
    public MedicalAdviceEntity(MedicalAdviceTypeEnum type, String showName, Object obj, boolean open, String hospitalCode) {
        this.type = type;
        this.showName = showName;
        this.obj = obj;
        this.open = open;
        this.hospitalCode = hospitalCode;
    }

    public MedicalAdviceEntity() {
    }

    private MedicalAdviceTypeEnum type;
    private String showName;
    /**
     * Typed as Object, so readers must cast it, and a cast to the wrong class throws
     * ClassCastException. The bean does not tie the class of obj to type.
     */
    private Object obj;
    /**
     * Primitive, so an entry built with the no-arg constructor starts with open false.
     */
    private boolean open;

    /**
     * 医院编码
     **/
    private String hospitalCode;

    public MedicalAdviceTypeEnum getType() {
        return type;
    }

    public void setType(MedicalAdviceTypeEnum type) {
        this.type = type;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }
}
