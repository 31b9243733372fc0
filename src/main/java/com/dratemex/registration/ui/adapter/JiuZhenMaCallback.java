/*
 * On success it builds a ModuleEntity for the health-code page and hands it to
 * CommonUtil.moduleNeedLogin. isLogin is set to 1 and jumpType to 1, the same fields a home module
 * would carry. The URL is the domain plus the health QR code path from the app config. On error it
 * shows the message as a toast.
 */
package com.dratemex.registration.ui.adapter;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;

/**
 * 首页医院信息栏的点击回调（CommonUtil.showLocationDialog）：就诊码：有位置后打开电子健康码页面（需登录）。
 * adapter 和 cityInfo 是绑定该行时的首页列表和当前城市。
 */
class JiuZhenMaCallback implements CommonUtil.CallBack<LocationEntity> {

    final NewHomeAdapter adapter;
    final CityEntity cityInfo;

    JiuZhenMaCallback(NewHomeAdapter adapter, CityEntity cityInfo) {
        this.adapter = adapter;
        this.cityInfo = cityInfo;
    }

    @Override
    public void success(LocationEntity locationEntity) {
        AppConfigEntity config = ConfigUtil.getInstance().getConfig();
        ModuleEntity module = new ModuleEntity();
        module.setIsLogin(1);
        // With no app config loaded, the URL is BaseConstant.URL.DOMAIN alone.
        module.setUrl(BaseConstant.URL.DOMAIN + (config == null ? "" : config.getHealthQrCodeUrl()));
        module.setJumpType(1);
        CommonUtil.moduleNeedLogin(module);
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }
}
