/*
 * Cookie jar that keeps no cookies itself. On responses it copies only the access_token cookie
 * value into ConfigUtil. On every request it rebuilds four cookies from ConfigUtil values. Both
 * methods are synchronized on the jar instance.
 */
package com.dratemex.registration.api;

import com.dratemex.registration.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MyCookieJar implements CookieJar {


    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            if ("access_token".equals(cookie.name())) {
                // Only an access_token cookie with a positive expiry is stored; its other
                // attributes are dropped.
                if (cookie.expiresAt() > 0) {
                    ConfigUtil.getInstance().put("access_token", cookie.value());
                }
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        String token = ConfigUtil.getInstance().getAccessToken();
        String publicNoCode = ConfigUtil.getInstance().getPublicNoCode();
        boolean grayFlag = ConfigUtil.getInstance().getGrayFlag();
        // Values are formatted into name=value strings. For example, a true gray flag gives
        // "grayFlag=true", and a null token formats as "access_token=null".
        String publicCookieStr = String.format("public_no_code=%s", publicNoCode);
        String accessToken = String.format("access_token=%s", token);
        String grayFlagCookieStr = String.format("grayFlag=%b", grayFlag);
        cookies.add(Cookie.parse(url, publicCookieStr));
        cookies.add(Cookie.parse(url, "requestType=native"));
        cookies.add(Cookie.parse(url, accessToken));
        cookies.add(Cookie.parse(url, grayFlagCookieStr));
        return cookies;
    }
}
