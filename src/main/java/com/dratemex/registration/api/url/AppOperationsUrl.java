/*
 * Supplies the app operations service base URL: the shared domain followed by "appOperations/".
 */
package com.dratemex.registration.api.url;

import com.dratemex.registration.BaseConstant;

public class AppOperationsUrl implements OkHttpUrl {
    @Override
    public String getUrl() {
        return BaseConstant.URL.DOMAIN +"appOperations/";
    }
}
