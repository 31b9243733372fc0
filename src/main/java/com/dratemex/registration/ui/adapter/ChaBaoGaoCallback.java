/*
 * On success it opens the report-query page: it ignores the location it receives and passes
 * BaseConstant.URL.CHA_BAO_GAO_URL to DigitalMzUtil.jumpH5. On error it shows the message as a
 * toast. It is used as the "check reports" callback passed to CommonUtil.showLocationDialog.
 */
package com.dratemex.registration.ui.adapter;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;

/**
 * 首页医院信息栏的点击回调（CommonUtil.showLocationDialog）：查报告：有位置后打开报告查询页面。
 * adapter 和 cityInfo 是绑定该行时的首页列表和当前城市。
 */
class ChaBaoGaoCallback implements CommonUtil.CallBack<LocationEntity> {

    final NewHomeAdapter adapter;
    final CityEntity cityInfo;

    ChaBaoGaoCallback(NewHomeAdapter adapter, CityEntity cityInfo) {
        this.adapter = adapter;
        this.cityInfo = cityInfo;
    }

    @Override
    public void success(LocationEntity locationEntity) {
        DigitalMzUtil.jumpH5(BaseConstant.URL.CHA_BAO_GAO_URL);
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }
}
