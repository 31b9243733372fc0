/*
 * Handles the confirm button of a change-hospital dialog by filling the config's change-hospital
 * URL template with the current city's area code and coordinates, then passing the result to
 * CommonUtil.moduleNeedLogin as a ModuleEntity. The config singleton is read at click time, not
 * when the listener is built.
 */
package com.dratemex.registration.ui.adapter;

import android.text.TextUtils;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;

class ChangeHospitalListener implements CommonDialog.OnListener {
    final NewHomeAdapter adapter;
    final CityEntity cityEntity;

    ChangeHospitalListener(NewHomeAdapter adapter, CityEntity cityEntity) {
        this.adapter = adapter;
        this.cityEntity = cityEntity;
    }

    /**
     * Cancel does nothing; only the confirm button leads anywhere.
     */
    @Override
    public void negative() {

    }

    @Override
    public void positive() {
        AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
        // A missing config or an empty template ends the click with no navigation.
        if (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.getChangeHospitalUrl()))
            return;
        String orgCode = cityEntity.getAreaCode();
        String lng = cityEntity.getLongitude();
        String lat = cityEntity.getLatitude();
        // String.replace swaps every literal occurrence. For example,
        // "/change?org=${orgCode}&lng=${lng}&lat=${lat}" with area code 330100, longitude 120.1
        // and latitude 30.2 becomes "/change?org=330100&lng=120.1&lat=30.2". Each value passes
        // through nullToEmpty first because replace rejects a null replacement.
        String url = appConfigEntity.getChangeHospitalUrl()
                .replace("${orgCode}", CommonUtil.nullToEmpty(orgCode))
                .replace("${lng}", CommonUtil.nullToEmpty(lng))
                .replace("${lat}", CommonUtil.nullToEmpty(lat));
        ModuleEntity moduleEntity = new ModuleEntity();
        // isLogin is 0 here, while the hospital-details, report and visit-code listeners set it to
        // 1.
        moduleEntity.setIsLogin(0);
        // The template is treated as a path and appended to BaseConstant.URL.DOMAIN.
        moduleEntity.setUrl(BaseConstant.URL.DOMAIN + url);
        moduleEntity.setJumpType(1);
        CommonUtil.moduleNeedLogin(moduleEntity);
    }
}
