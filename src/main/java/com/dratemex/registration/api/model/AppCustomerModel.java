/*
 * Customer-service settings from the backend: a smart-customer page address and a list of phone
 * numbers, each reached through a getter and setter pair.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class AppCustomerModel {
    private String appSmartCustomerUrl;
    /**
     * Has no initializer, so it stays null when nothing sets it.
     */
    private List<String> customerPhoneList;

    public String getAppSmartCustomerUrl() {
        return appSmartCustomerUrl;
    }

    public void setAppSmartCustomerUrl(String appSmartCustomerUrl) {
        this.appSmartCustomerUrl = appSmartCustomerUrl;
    }

    public List<String> getCustomerPhoneList() {
        return customerPhoneList;
    }

    public void setCustomerPhoneList(List<String> customerPhoneList) {
        this.customerPhoneList = customerPhoneList;
    }
}
