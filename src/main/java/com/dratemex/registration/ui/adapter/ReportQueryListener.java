/*
 * On confirm, fills the config's report-query URL template with the adapter's current hospital
 * code and name, and opens it through CommonUtil.moduleNeedLogin with isLogin set to 1. It then
 * caches that hospital as JSON under the same user-and-area key the hospital-details and
 * visit-code listeners use.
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

class ReportQueryListener implements CommonDialog.OnListener {
    final NewHomeAdapter adapter;
    final CityEntity cityEntity;

    ReportQueryListener(NewHomeAdapter adapter, CityEntity cityEntity) {
        this.adapter = adapter;
        this.cityEntity = cityEntity;
    }

    /**
     * Cancel does nothing.
     */
    @Override
    public void negative() {

    }

    @Override
    public void positive() {
        AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
        // No config or an empty report template ends the click before anything else runs.
        if (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.getReportQueryUrl()))
            return;
        String hospitalCode = adapter.hospitalEntity.getHospitalCode();
        String hospitalName = adapter.hospitalEntity.getHospitalName();
        // For example, code H01 and name City Hospital turn
        // "/report?c=${hospitalCode}&n=${hospitalName}" into "/report?c=H01&n=City Hospital".
        // Every occurrence of each placeholder is replaced, and null values become replacements
        // through nullToEmpty.
        String url = appConfigEntity.getReportQueryUrl()
                .replace("${hospitalCode}", CommonUtil.nullToEmpty(hospitalCode))
                .replace("${hospitalName}", CommonUtil.nullToEmpty(hospitalName));
        ModuleEntity moduleEntity = new ModuleEntity();
        moduleEntity.setIsLogin(1);
        // The filled template is appended to BaseConstant.URL.DOMAIN as a path.
        moduleEntity.setUrl(BaseConstant.URL.DOMAIN + url);
        moduleEntity.setJumpType(1);
        CommonUtil.moduleNeedLogin(moduleEntity);

        // The key is "cache-" + userId + "-hospitalCode-" + areaCode, for example
        // "cache-42-hospitalCode-330100", so confirming here writes the same entry as the other
        // hospital dialogs.
        ConfigUtil.getInstance().putUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-hospitalCode-" + cityEntity.getAreaCode(), JSON.toJSONString(adapter.hospitalEntity));
    }
}
