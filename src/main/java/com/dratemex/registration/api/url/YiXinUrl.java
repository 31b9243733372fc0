package com.dratemex.registration.api.url;

import com.dratemex.registration.BaseConstant;

/**
 * Root URL of the yixin service (doctor articles and follows).
 */
public class YiXinUrl implements OkHttpUrl {
    @Override
    public String getUrl() {
        return BaseConstant.URL.DOMAIN + "yixin/";
    }
}
