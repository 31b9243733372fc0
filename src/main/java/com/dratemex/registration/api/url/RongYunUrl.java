/*
 * Supplies the rongyun service base URL: the shared domain followed by "rongyun/".
 */
package com.dratemex.registration.api.url;

import com.dratemex.registration.BaseConstant;

public class RongYunUrl implements OkHttpUrl {
    @Override
    public String getUrl() {
        return BaseConstant.URL.DOMAIN + "rongyun/";
    }
}
