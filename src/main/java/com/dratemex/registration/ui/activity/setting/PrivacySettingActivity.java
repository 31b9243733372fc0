/*
 * Lists four runtime permissions in a RecyclerView, each with a label, purpose text and whether it
 * is currently granted. The list is rebuilt on every resume, and page statistics are opened in
 * initView and closed in onDestroy under the same page name.
 */
package com.dratemex.registration.ui.activity.setting;

import android.Manifest;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.PrivacySettingEntity;
import com.dratemex.registration.ui.adapter.PrivacySettingAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:隐私设置
 */
public class PrivacySettingActivity extends BaseActivity {


    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private PrivacySettingAdapter mAdpater;

    @Override
    protected int getContentView() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initView() {
        // Paired with onPageEnd in onDestroy; both calls must use the same page name.
        BaiduMtjUtil.getInstance().onPageStart(this, "隐私设置页");

        RxView.clicks(mBackIV).subscribe(o -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt here rather than in initData so grant states are read again when the user
        // returns, e.g. after changing permissions in system settings.
        setData();
    }
    /**
     * 设置数据
     */
    private void setData() {
        // Used only to query isGranted; nothing is requested here, so each row shows the state at
        // the moment of this call.
        RxPermissions rxPermissions = new RxPermissions(this);
        List<PrivacySettingEntity> listData = new ArrayList<>();
        listData.add(new PrivacySettingEntity("访问位置权限", "根据您的位置提供您周围的医院和医生信息", Manifest.permission.ACCESS_COARSE_LOCATION, rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)));
        listData.add(new PrivacySettingEntity("访问相机权限", "实现您图片或视频的取用与上传，用于在线问诊、头 像上传服务", Manifest.permission.CAMERA, rxPermissions.isGranted(Manifest.permission.CAMERA)));
        listData.add(new PrivacySettingEntity("访问相册权限", "实现您图片或视频的取用与上传，用于在线问诊、头像上传服务", Manifest.permission.WRITE_EXTERNAL_STORAGE, rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        listData.add(new PrivacySettingEntity("访问手机号/通话状态权限", "实现在线通话，用于在线问诊、用户反馈服务", Manifest.permission.CALL_PHONE, rxPermissions.isGranted(Manifest.permission.CALL_PHONE)));
        // A new adapter replaces the previous one on each resume instead of updating it.
        mAdpater = new PrivacySettingAdapter(this, R.layout.item_privacy_setting, listData);
        mRecyclerView.setAdapter(mAdpater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduMtjUtil.getInstance().onPageEnd(this, "隐私设置页");
    }
}
