/*
 * On success it opens SelectHospitalActivity from whatever activity ActivityUtil reports as
 * current, and it ignores the location it receives. On error it shows the message as a toast. It
 * is used as the "change hospital" callback passed to CommonUtil.showLocationDialog.
 */
package com.dratemex.registration.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import com.dratemex.registration.ui.activity.digitalmz.SelectHospitalActivity;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;

/**
 * 首页医院信息栏的点击回调（CommonUtil.showLocationDialog）：切换医院：有位置后打开选择医院页。
 * adapter 和 cityInfo 是绑定该行时的首页列表和当前城市。
 */
class ChangeHospitalCallback implements CommonUtil.CallBack<LocationEntity> {

    final NewHomeAdapter adapter;
    final CityEntity cityInfo;

    ChangeHospitalCallback(NewHomeAdapter adapter, CityEntity cityInfo) {
        this.adapter = adapter;
        this.cityInfo = cityInfo;
    }

    @Override
    public void success(LocationEntity locationEntity) {
        FragmentActivity activity = ActivityUtil.getInstance().getCurrentActivty();
        // With no current activity there is nothing to start from, so the tap does nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectHospitalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }
}
