/*
 * Wraps one list of HospitalInfoModel; the setter stores the caller's list reference and the
 * getter returns that same list, and an unset list reads as null rather than empty.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class HospitalListModel {
    private List<HospitalInfoModel> hospitalList;

    public List<HospitalInfoModel> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<HospitalInfoModel> hospitalList) {
        this.hospitalList = hospitalList;
    }
}
