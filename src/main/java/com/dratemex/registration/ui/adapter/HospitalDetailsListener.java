/*
 * On confirm, reads the adapter's current hospital, fills the config's hospital-details URL
 * template with its code, name and a digital flag, and opens it through CommonUtil.moduleNeedLogin
 * with isLogin set to 1. Afterwards it stores that hospital as JSON under a key made from the user
 * id and the city's area code. The adapter's hospitalEntity is read when the button is pressed, so
 * it reflects whatever the adapter holds at that moment. Each failed check returns before both the
 * navigation and the cache write.
 */
package com.dratemex.registration.ui.adapter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;

class HospitalDetailsListener implements CommonDialog.OnListener {
    final NewHomeAdapter adapter;
    final CityEntity cityEntity;

    HospitalDetailsListener(NewHomeAdapter adapter, CityEntity cityEntity) {
        this.adapter = adapter;
        this.cityEntity = cityEntity;
    }

    /**
     * Cancel is a no-op.
     */
    @Override
    public void negative() {

    }

    @Override
    public void positive() {
        if (adapter.hospitalEntity == null) return;
        String hospitalCode = adapter.hospitalEntity.getHospitalCode();
        String hospitalName = adapter.hospitalEntity.getHospitalName();
        // Both code and name must be non-empty, and either one missing aborts the click.
        if (TextUtils.isEmpty(hospitalCode) || TextUtils.isEmpty(hospitalName))
            return;
        AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
        if (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.getHospitalDetailsUrl()))
            return;
        // ${isDigitalMz} becomes "1" when showDigitalMz() is true and "0" otherwise. For example,
        // code H01, name City Hospital and a true flag turn
        // "/detail?c=${hospitalCode}&n=${hospitalName}&d=${isDigitalMz}" into
        // "/detail?c=H01&n=City Hospital&d=1". The values are inserted as they are, without URL
        // encoding.
        String url = appConfigEntity.getHospitalDetailsUrl()
                .replace("${hospitalCode}", CommonUtil.nullToEmpty(hospitalCode))
                .replace("${hospitalName}", CommonUtil.nullToEmpty(hospitalName))
                .replace("${isDigitalMz}", ConfigUtil.getInstance().showDigitalMz() ? "1" : "0");
        ModuleEntity moduleEntity = new ModuleEntity();
        moduleEntity.setIsLogin(1);
        moduleEntity.setUrl(BaseConstant.URL.DOMAIN + url);
        moduleEntity.setJumpType(1);
        CommonUtil.moduleNeedLogin(moduleEntity);

        // Written after navigation is requested. For user 42 in area 330100 the key is
        // "cache-42-hospitalCode-330100", so there is one key per user and area pair.
        ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-hospitalCode-" + cityEntity.getAreaCode(), JSON.toJSONString(adapter.hospitalEntity));
    }
}
