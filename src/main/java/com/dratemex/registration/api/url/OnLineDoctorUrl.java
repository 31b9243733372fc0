/*
 * Supplies the online doctor service base URL: the shared domain followed by "onlinedoctor/".
 */
package com.dratemex.registration.api.url;

import com.dratemex.registration.BaseConstant;

public class OnLineDoctorUrl implements OkHttpUrl{

    @Override
    public String getUrl() {
        return BaseConstant.URL.DOMAIN + "onlinedoctor/";
    }
}
