/*
 * Bundles a caType string, a lisCode string and a list of YiXinCaKeyEntity objects; the getter
 * returns the stored list itself, and lisCode also appears as a field of YiXinCaEntity.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class YiXinCaConfigEntity {
    private String caType;
    private String lisCode;
    private List<YiXinCaKeyEntity> keyList;

    public String getCaType() {
        return caType;
    }

    public void setCaType(String caType) {
        this.caType = caType;
    }

    public String getLisCode() {
        return lisCode;
    }

    public void setLisCode(String lisCode) {
        this.lisCode = lisCode;
    }

    public List<YiXinCaKeyEntity> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<YiXinCaKeyEntity> keyList) {
        this.keyList = keyList;
    }
}
