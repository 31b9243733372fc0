/*
 * Reads the theme service base URL from the app configuration held by ConfigUtil, not from the
 * shared domain.
 */
package com.dratemex.registration.api.url;

import android.text.TextUtils;

import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.utils.ConfigUtil;

public class ThemeUrl implements OkHttpUrl {
    @Override
    public String getUrl() {
        AppConfigEntity entity = ConfigUtil.getInstance().getConfig();
        // A missing config or a null or empty theme URL both yield "", so callers never get null.
        if (null != entity && !TextUtils.isEmpty(entity.getThemeUrl())) {
            return entity.getThemeUrl();
        }
        return "";
    }
}
