/*
 * Forwards a location outcome to the page's jsFuncName function by loading a javascript: URL into
 * the activity's WebView. On success the argument is the string from CommonUtil.getLocationJsData.
 * On error it is an empty string, and the error message is not passed on.
 */
package com.dratemex.registration.ui.activity;

import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.utils.CommonUtil;

        //处理调用定位的情况
class LocationWithDialogCallback implements CommonUtil.CallBack<LocationEntity> {
    final H5Activity activity;
    final String jsFuncName;
    LocationWithDialogCallback(H5Activity activity, String jsFuncName){
        this.activity=activity;
        this.jsFuncName=jsFuncName;
    }
    @Override
    public void success(LocationEntity locationEntity) {
        String locationJsData = CommonUtil.getLocationJsData(locationEntity);
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + jsFuncName + "('" + locationJsData + "')");
    }

    @Override
    public void error(String error) {
        // The page tells failure apart from success only by receiving the empty string ''.
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + jsFuncName + "('')");
    }
}
