/*
 * Returns a location lookup to the page. It calls jsFuncName through a javascript: URL with one
 * quoted argument: the CommonUtil.getLocationJsData string on success, or '' on error. The error
 * text itself is dropped.
 */
package com.dratemex.registration.ui.activity;

import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.utils.CommonUtil;

        //处理调用定位的情况
class LocationInfoCallback implements CommonUtil.CallBack<LocationEntity> {
    final H5Activity activity;
    final String jsFuncName;
    LocationInfoCallback(H5Activity activity, String jsFuncName){
        this.activity=activity;
        this.jsFuncName=jsFuncName;
    }
    @Override
    public void success(LocationEntity locationEntity) {
        String locationJsData = CommonUtil.getLocationJsData(locationEntity);
        // Example: jsFuncName "onLoc" gives javascript:onLoc('<data>'); the data string is
        // inserted between single quotes as it is.
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + jsFuncName + "('" + locationJsData + "')");
    }

    @Override
    public void error(String error) {
        activity.mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + jsFuncName + "('')");
    }
}
