/*
 * Reroutes requests that carry a url_name header. The header is removed, an hsqId header with the
 * stored device id is added, and the BaseConstant.URL.DOMAIN + "blapp/" part of the URL is
 * replaced by the URL OkHttpUrlFactory makes for that name. Requests without the header proceed
 * untouched.
 */
package com.dratemex.registration.api;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.api.url.OkHttpUrl;
import com.dratemex.registration.api.url.OkHttpUrlFactory;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //设置请求头，通过请求头设置访问的URL名称
        Request.Builder requestBuilder = request.newBuilder();
        List<String> headerValues = request.headers("url_name");
        if (headerValues != null && headerValues.size() > 0) {

            String deviceId = Hawk.get("device_id", "");
            requestBuilder.removeHeader("url_name");
            requestBuilder.addHeader("hsqId", deviceId);

            // Only the first url_name value is used. If the URL lacks the prefix, replace changes
            // nothing and only the headers differ.
            String urlName = headerValues.get(0);
            String oldUrl = request.url().toString();
            //生成新的URL
            OkHttpUrl okHttpUrl = new OkHttpUrlFactory().makeUrl(urlName);
            HttpUrl newUrl = HttpUrl.parse(oldUrl.replace(BaseConstant.URL.DOMAIN + "blapp/", okHttpUrl.getUrl()));
            // When the rewritten string does not parse, the original request proceeds, still
            // carrying url_name and without hsqId.
            if (newUrl == null) {
                return chain.proceed(request);
            }
            request = requestBuilder.url(newUrl).build();
            return chain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }
}
