/*
 * Sends a location result to the web page by loading a javascript: URL that calls jsFuncName with
 * one single-quoted string. success builds that string with CommonUtil.getLocationJsData. error
 * ignores its message and passes an empty string, so the page always gets exactly one call.
 */
package com.dratemex.registration.ui.activity;

import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.utils.CommonUtil;

        //处理调用定位的情况
class LocationDialogTitleCallback implements CommonUtil.CallBack<LocationEntity> {
    final H5Activity activity;
    final  String jsFuncName;
    LocationDialogTitleCallback(H5Activity activity, String jsFuncName){
        this.activity=activity;
        this.jsFuncName=jsFuncName;
    }
    @Override
    public void success(LocationEntity locationEntity) {
        String locationJsData = CommonUtil.getLocationJsData(locationEntity);
        // For jsFuncName "f" and data "d", the loaded URL is javascript:f('d').
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + jsFuncName + "('" + locationJsData + "')");

    }

    @Override
    public void error(String error) {
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + jsFuncName + "('')");
    }
}
