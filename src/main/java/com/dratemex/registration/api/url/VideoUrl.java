/*
 * Supplies the cloud video service base URL: the shared domain followed by "blcloudvideo/".
 */
package com.dratemex.registration.api.url;

import com.dratemex.registration.BaseConstant;

public class VideoUrl implements OkHttpUrl {
    @Override
    public String getUrl() {
        return BaseConstant.URL.DOMAIN + "blcloudvideo/";
    }
}
