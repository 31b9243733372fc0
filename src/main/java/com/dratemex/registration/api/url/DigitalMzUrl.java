/*
 * Returns the shared domain itself, with no service path appended.
 */
package com.dratemex.registration.api.url;

import com.dratemex.registration.BaseConstant;

public class DigitalMzUrl implements OkHttpUrl {
    @Override
    public String getUrl() {
        return BaseConstant.URL.DOMAIN;
    }
}
