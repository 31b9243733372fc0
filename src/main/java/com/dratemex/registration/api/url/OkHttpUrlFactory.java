/*
 * Maps a short service key to the OkHttpUrl whose getUrl builds that service's base URL; callers
 * choose a service by name and then call getUrl on the result. A new instance is created on each
 * call.
 */
package com.dratemex.registration.api.url;

public class OkHttpUrlFactory {
    /**
     * Keys are matched ignoring case, so "Base" and "BASE" both give BaseUrl; a null key throws
     * NullPointerException because equalsIgnoreCase is called on it.
     */
    public OkHttpUrl makeUrl(String url) {
        if (url.equalsIgnoreCase("base")) {
            return new BaseUrl();
        } else if (url.equalsIgnoreCase("digitalMz")) {
            return new DigitalMzUrl();
        } else if (url.equalsIgnoreCase("imessage")) {
            return new ImessageUrl();
        } else if (url.equalsIgnoreCase("face")) {
            return new FacePlusUrl();
        } else if (url.equalsIgnoreCase("theme")) {
            return new ThemeUrl();
        } else if (url.equalsIgnoreCase("consultation")) {
            return new ConsultationUrl();
        } else if (url.equalsIgnoreCase("rongyun")) {
            return new RongYunUrl();
        } else if (url.equalsIgnoreCase("user")) {
            return new UserUrl();
        } else if (url.equalsIgnoreCase("video")) {
            return new VideoUrl();
        } else if (url.equalsIgnoreCase("cloudphs")) {
            return new CloudPhsUrl();
        } else if (url.equalsIgnoreCase("interhospital")) {
            return new InterhospitalUrl();
        } else if (url.equalsIgnoreCase("app-operations")) {
            return new AppOperationsUrl();
        } else if (url.equalsIgnoreCase("organization")) {
            return new OrganizationUrl();
        } else if(url.equalsIgnoreCase("rimservice")){
            return new RimServiceUrl();
        } else if(url.equalsIgnoreCase("onlinedoctor")){
            return new OnLineDoctorUrl();
        } else if (url.equalsIgnoreCase("yixin")) {
            return new YiXinUrl();
        }
        // Unknown keys fall through to null, so callers must check the result before calling
        // getUrl.
        return null;
    }
}
