/*
 * On confirm, builds a visit-code page address from the config template and the adapter's current
 * hospital, and hands it to CommonUtil.moduleNeedLogin with isLogin set to 1. Afterwards it stores
 * the hospital as JSON under a key built from the user id and the city's area code.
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

class VisitCodeListener implements CommonDialog.OnListener {
    final NewHomeAdapter adapter;
    final CityEntity cityEntity;

    VisitCodeListener(NewHomeAdapter adapter, CityEntity cityEntity) {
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
        AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
        // Stops silently when there is no config or the visit-code template is empty.
        if (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.getVisitCodeUrl()))
            return;
        String hospitalCode = adapter.hospitalEntity.getHospitalCode();
        String hospitalName = adapter.hospitalEntity.getHospitalName();
        // For example, "/visit?c=${hospitalCode}&n=${hospitalName}" with code H01 and name City
        // Hospital becomes "/visit?c=H01&n=City Hospital". The replacement is literal, with no
        // escaping of the name.
        String url = appConfigEntity.getVisitCodeUrl()
                .replace("${hospitalCode}", CommonUtil.nullToEmpty(hospitalCode))
                .replace("${hospitalName}", CommonUtil.nullToEmpty(hospitalName));
        ModuleEntity moduleEntity = new ModuleEntity();
        moduleEntity.setIsLogin(1);
        // The result is a path under BaseConstant.URL.DOMAIN.
        moduleEntity.setUrl(BaseConstant.URL.DOMAIN + url);
        moduleEntity.setJumpType(1);
        CommonUtil.moduleNeedLogin(moduleEntity);

        // The cache write happens after the navigation call and shares its key format with the
        // report and details listeners, for example "cache-42-hospitalCode-330100" for user 42 in
        // area 330100.
        ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-hospitalCode-" + cityEntity.getAreaCode(), JSON.toJSONString(adapter.hospitalEntity));
    }
}
