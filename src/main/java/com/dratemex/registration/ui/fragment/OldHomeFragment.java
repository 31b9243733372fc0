/*
 * Runs the home screen for the currently selected city: an area label, a hospital entry, a list of
 * module sections, a 3-column quick grid shown after scrolling, and scan, health-code and
 * city-picker entry points. initData registers for EventBus events, installs an empty adapter and
 * calls getHomeCatalogList. That method sets the area label, starts getCityHospital, then fetches
 * the module sections. On success it drops a leading "first" section, hands the rest to the
 * adapter, builds the quick grid from the "second" section, and loads community and video extras.
 * Pull-to-refresh, the city picker result and location or hospital events all re-enter this flow,
 * and homeAdapter is the shared state every callback writes into.
 */
package com.dratemex.registration.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.CityEntity;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.dratemex.registration.entity.HealthCommunityEntity;
import com.dratemex.registration.entity.HomeSectionModuleEntity;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.MingYiEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.CloseDialogEvent;
import com.dratemex.registration.entity.event.GetLocationSuccessEvent;
import com.dratemex.registration.ui.activity.tool.CityPickerActivity;
import com.dratemex.registration.ui.activity.tool.MyCaptureActivity;
import com.dratemex.registration.ui.adapter.NewHomeAdapter;
import com.dratemex.registration.ui.adapter.home.QuickHomeModuleAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.HomeHospitalGuideDialog;
import com.dratemex.registration.ui.widget.layoutmanager.OffsetLinearLayoutManager;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.dratemex.registration.utils.encrypt.CodeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 旧版首页
 */
public class OldHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.mTopBgView)
    View mTopBgView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mScanQRCodeIV)
    ImageView mScanQRCodeIV;
    @BindView(R.id.mQRCodeCodeIV)
    ImageView mQRCodeCodeIV;
    @BindView(R.id.mAreaTV)
    TextView mAreaTV;
    @BindView(R.id.mSelectAreaLayout)
    LinearLayout mSelectAreaLayout;
    @BindView(R.id.mQuickLayout)
    LinearLayout mQuickLayout;
    @BindView(R.id.mQuickCatalogRV)
    RecyclerView mQuickCatalogRV;
    @BindView(R.id.mChangeCityTipLayout)
    LinearLayout mChangeCityTipLayout;
    @BindView(R.id.mChangeCityTipTV)
    TextView mChangeCityTipTV;

    /**
     * Created in initData; the event handler and every network callback dereference it, so none of
     * them may run before initData.
     */
    private NewHomeAdapter homeAdapter;
    /**
     * Kept as a field so the scroll listener can read the vertical offset from the same manager
     * that lays out the list.
     */
    private OffsetLinearLayoutManager layoutManager;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_without_healthinfo;
    }

    @Override
    protected void initView(View view) {
        // Starts the page analytics session; onDestroyView ends it with the same page name, so the
        // two strings must stay equal.
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "服务");

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is switched off, and onLoadMore only closes the footer, because the list is
        // fetched in one request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setHeaderInsetStart(-10);

        layoutManager = new OffsetLinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The quick grid appears once the list is scrolled more than 150 px, for example
                // 200 shows it and 100 hides it; both branches set the same background.
                if (layoutManager.computeVerticalScrollOffset(null) > 150) {
                    mQuickLayout.setVisibility(View.VISIBLE);
                    mTopBgView.setBackgroundResource(R.drawable.bg_home_top_color);
                } else {
                    mQuickLayout.setVisibility(View.GONE);
                    mTopBgView.setBackgroundResource(R.drawable.bg_home_top_color);
                }
            }
        });

        //扫一扫
        RxView.clicks(mScanQRCodeIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Shows a permission explanation dialog first, and the runtime request is made
                    // only when the user confirms it; cancelling does nothing.
                    mContext.runOnUiThread(() -> CommonUtil.showPemReqDialog(getActivity(), "App需要使用相机权限进行扫描二维码，访问相机闪光灯将使用手电筒权限。", new CommonDialog.OnListener() {
                        @Override
                        public void positive() {
                            RxPermissions rxPermissions = new RxPermissions(mContext);
                            // RxPermissions.request emits a single true only when all three
                            // permissions are granted, and only then is the scanner opened with
                            // request code 301, which onActivityResult handles.
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS).subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(mContext, MyCaptureActivity.class);
                                    startActivityForResult(intent, 301);
                                }
                            });
                        }

                        @Override
                        public void negative() {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS));
                });

        //健康码
        RxView.clicks(mQRCodeCodeIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Builds a module descriptor that is marked as needing login and whose URL is
                    // the base domain plus the configured health-code path, then hands it to
                    // CommonUtil for navigation.
                    AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();

                    ModuleEntity moduleEntity = new ModuleEntity();
                    moduleEntity.setIsLogin(1);
                    moduleEntity.setUrl(BaseConstant.URL.BaseDoMain + appConfigEntity.getHealthQrCodeUrl());
                    moduleEntity.setJumpType(1);
                    CommonUtil.moduleNeedLogin(moduleEntity);
                });

        //城市选择
        RxView.clicks(mSelectAreaLayout)
                .subscribe(aVoid -> {
                    Intent cityPickerIntent = new Intent(mContext, CityPickerActivity.class);
                    // Request code 309 makes onActivityResult reload the whole home list for the
                    // newly picked city; unlike the other two buttons, this click has no throttle.
                    startActivityForResult(cityPickerIntent, 309);
                });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView; it happens before the first load so
        // that events posted during loading are received.
        EventBus.getDefault().register(this);

        List<MingYiEntity> mingYiEntityList = new ArrayList<>();
        List<HomeSectionModuleEntity> sectionModuleEntityList = new ArrayList<>();

        // The adapter starts with empty lists and is filled later through addModuleList and the
        // other setters.
        homeAdapter = new NewHomeAdapter(mContext, sectionModuleEntityList, mingYiEntityList);
        mRecyclerView.setAdapter(homeAdapter);

        //获取首页目录请数据
        getHomeCatalogList();
    }

    /**
     * A single subscriber for the base event type receives the subclasses too, and dispatches on
     * their runtime type.
     */
    @Subscribe
    public void event(BaseEvent event) {
        if (event instanceof CloseDialogEvent) {
            homeAdapter.isRefresh(true);
        } else if (event instanceof ChangeHospitalEvent) {
            getCityHospital();
        } else if (event instanceof GetLocationSuccessEvent) {
            LocationEntity data = ((GetLocationSuccessEvent) event).getLocationEntity();
            GeoAreaEntity geoAreaEntity = ConfigUtil.getInstance().getCurrentSelectArea();
            // The change-city tip is considered only when a non-empty area is already stored;
            // without one, the event just reloads the list.
            if (geoAreaEntity != null && !TextUtils.isEmpty(geoAreaEntity.getAreaCode())) {
                // Area codes are compared case-insensitively; for example, a stored code for one
                // city and a located adcode for another city differ, so the tip is shown.
                if (!geoAreaEntity.getAreaCode().equalsIgnoreCase(data.getCityAdCode())) {
                    mChangeCityTipTV.setText("定位显示你在“" + data.getCity() + "”");
                    mChangeCityTipLayout.setVisibility(View.VISIBLE);
                    // Tapping the tip stores the located city as the current area and reposts the
                    // location event; this handler then runs again, finds matching codes, skips
                    // the tip and reloads.
                    RxView.clicks(mChangeCityTipLayout)
                            .subscribe(aVoid -> {
                                mChangeCityTipLayout.setVisibility(View.GONE);

                                GeoAreaEntity areaEntity = new GeoAreaEntity();
                                areaEntity.setAreaCode(data.getCityAdCode());
                                areaEntity.setAreaName(data.getCity());
                                // The center is stored as "longitude,latitude", in that order.
                                areaEntity.setCenter(data.getLongitude() + "," + data.getLatitude());
                                ConfigUtil.getInstance().saveCurrentSelectArea(areaEntity);

                                EventBus.getDefault().post(new GetLocationSuccessEvent(data));
                            });

                    // Hides the tip on its own after 10000 ms, that is 10 seconds, if it was not
                    // tapped.
                    new Handler().postDelayed(() -> mChangeCityTipLayout.setVisibility(View.GONE), 10000);
                }
            }

            // Every location event reloads the home list, whether or not the tip was shown.
            getHomeCatalogList();
        }
    }

    /**
     * 根据区域代码获取医院
     */
    private void getCityHospital() {
        CityEntity currentAreaEntity = CommonUtil.getCurrentCityInfo();
        // The cache key is "cache-<userId>-hospitalCode-<areaCode>", read from the store
        // ConfigUtil calls undeletable. Each user and area pair has its own cached hospital, and
        // an empty string means no cache entry.
        String jsonStr = (String) ConfigUtil.getInstance().getUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-hospitalCode-" + currentAreaEntity.getAreaCode(), "");

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                HospitalEntity cityHospital = JSON.parseObject(jsonStr, HospitalEntity.class);
                homeAdapter.setHospitalEntity(cityHospital);

                // A cache hit that parses returns before the network call; a JSON parse failure
                // falls through to the request below.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CityEntity currentAreaEntity2 = CommonUtil.getCurrentCityInfo();

        ApiRetrofit.getInstance().getSystemService()
                .getCityHospital(currentAreaEntity2.getAreaCode(), currentAreaEntity2.getLongitude(), currentAreaEntity2.getLatitude())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalEntity>() {
                    @Override
                    public void success(HospitalEntity data) {
                        // A hospital counts only if both its code and its name are non-empty;
                        // otherwise the adapter's hospital is cleared and the guide flag is set to
                        // false.
                        if (data != null && !TextUtils.isEmpty(data.getHospitalCode()) && !TextUtils.isEmpty(data.getHospitalName())) {
                            homeAdapter.setHospitalEntity(data);

                            ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", true);
                            boolean hasAgreePrivacy = (boolean) ConfigUtil.getInstance().getUnDelete("has_agree_privacy", false);
                            boolean hasShowGuide = (boolean) ConfigUtil.getInstance().getUnDelete("HAS_SHOW_GUIDE", false);

                            // The hospital guide dialog appears only after privacy consent and
                            // only until its listener stores HAS_SHOW_GUIDE as true.
                            if (hasAgreePrivacy && !hasShowGuide) {
                                HomeHospitalGuideDialog hospitalGuideDialog = HomeHospitalGuideDialog.newInstance();
                                hospitalGuideDialog.setListener(() -> ConfigUtil.getInstance().putUnDelete("HAS_SHOW_GUIDE", true));
                                hospitalGuideDialog.show(getFragmentManager());
                            }
                        } else {
                            homeAdapter.setHospitalEntity(null);

                            ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", false);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // A failed request is treated the same as an empty result: the hospital is
                        // cleared and the guide is disabled.
                        homeAdapter.setHospitalEntity(null);

                        ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", false);
                    }
                });
    }

    /**
     * 获取首页目录请数据
     */
    private void getHomeCatalogList() {
        CityEntity currentAreaEntity = CommonUtil.getCurrentCityInfo();
        // The area alias is preferred over the area name when it is non-empty.
        mAreaTV.setText(TextUtils.isEmpty(currentAreaEntity.getAreaAlias()) ? currentAreaEntity.getAreaName() : currentAreaEntity.getAreaAlias());

        //获取城市医院
        getCityHospital();

        //获取首页目录
        String userId = ConfigUtil.getInstance().getUserId();

        // The hospital code sent here comes from ConfigUtil, not from the getCityHospital request
        // started just above, which may still be in flight.
        ApiRetrofit.getInstance().getSystemService()
                .getModule(userId, "1", currentAreaEntity.getAreaCode(), ConfigUtil.getInstance().getHospitalCode(), "android")
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<HomeSectionModuleEntity>>() {
                    @Override
                    public void success(List<HomeSectionModuleEntity> result) {
                        // The refresh header is closed in both callbacks so that pull-to-refresh
                        // never stays spinning.
                        mRefreshLayout.finishRefresh();

                        // A null or empty result leaves the adapter and the quick grid as they
                        // were.
                        if (result != null && result.size() > 0) {
                            HomeSectionModuleEntity first = result.get(0);
                            // Only index 0 is checked, so a "first" section in any other position
                            // stays in the list.
                            if (first.getSectionType().equals("first")) {
                                result.remove(0);
                            }

                            //获取目录
                            homeAdapter.addModuleList(result);

                            // These calls come after addModuleList because getHealthCommunity
                            // reads the module list back from the adapter.
                            initQuickLayout(result);

                            getHealthCommunity();
                            getVideoInformationList();
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 健康策讯
     */
    private void getVideoInformationList() {
        // Requests page 1 with 4 items; only a non-empty list replaces the adapter's videos, and
        // errors are ignored.
        CommonUtil.getVideoList(1, 4, "", new CommonUtil.CallBack() {
            @Override
            public void success(Object data) {
                List list = (List) data;
                if (list != null && list.size() > 0) {
                    homeAdapter.setVideoInformationList(list);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 获取健康社区信息
     */
    private void getHealthCommunity() {
        // The community request is made only if some section in the adapter has type
        // "health_community".
        List<HomeSectionModuleEntity> moduleEntityList = homeAdapter.getModuleList();
        boolean hasFllow = false;

        for (int i = 0; i < moduleEntityList.size(); i++) {
            if ("health_community".equals(moduleEntityList.get(i).getSectionType())) {
                hasFllow = true;
                break;
            }
        }
        if (!hasFllow) {
            return;
        }

        CommonUtil.getHealthCommunityInfo(new CommonUtil.CallBack() {
            @Override
            public void success(Object data) {
                HealthCommunityEntity healthCommunityEntity = (HealthCommunityEntity) data;
                homeAdapter.setHealthCommunityEntity(healthCommunityEntity);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 初始化快捷导航
     *
     * @param result 数据源
     */
    private void initQuickLayout(List<HomeSectionModuleEntity> result) {
        //初始化第二节内容
        HomeSectionModuleEntity secondSectionModuleEntity = null;
        // The loop does not break, so when several sections are typed "second", the last one
        // supplies the grid.
        for (int i = 0; i < result.size(); i++) {
            if ("second".equals(result.get(i).getSectionType())) {
                secondSectionModuleEntity = result.get(i);
            }
        }
        if (secondSectionModuleEntity != null) {
            // This local layout manager shadows the field of the same name; the grid uses 3
            // columns.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            mQuickCatalogRV.setLayoutManager(layoutManager);
            QuickHomeModuleAdapter quickHomeModuleAdapter = new QuickHomeModuleAdapter(mContext, R.layout.item_home_module_quick_item, secondSectionModuleEntity.getList());
            mQuickCatalogRV.setAdapter(quickHomeModuleAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 301://扫描二维码
                    if (data == null) return;
                    Bundle bundle = data.getExtras();
                    if (bundle == null) return;
                    // result_type 1 carries decoded text, 2 means decoding failed, and any other
                    // value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String contentString = bundle.getString("result_string");//扫码内容
                        String userId = ConfigUtil.getInstance().getUserId();
                        LogUtil.error("扫码内容：" + contentString);
                        if (!TextUtils.isEmpty(contentString)) {
                            // The scanned text is hex-encoded with CodeUtil.str2HexStr and sent as
                            // the code parameter, together with the current user id.
                            String finalStr = BaseConstant.URL.BaseUrl + "appView/scanCode?userId=" + userId + "&code=" + CodeUtil.str2HexStr(contentString);

                            // The raw scanned text decides whether login is needed. A logged-out
                            // user is routed to login with the final URL as jumpUrl; everyone else
                            // opens it in the H5 page.
                            if (contentString.contains("isLogin=1") || contentString.contains("isLogin=true")) {
                                if (!ConfigUtil.getInstance().hasLogin()) {
                                    ARouter.getInstance()
                                            .build("/ipatientservice/login")
                                            .withString("jumpUrl", finalStr)
                                            .navigation();
                                    return;
                                }
                            }

                            ARouter.getInstance()
                                    .build("/ipatientservice/h5")
                                    .withString("url", finalStr)
                                    .navigation();
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtil.showToast("解析二维码失败");
                    }
                    break;
                case 309:
                    getHomeCatalogList();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so no events reach this fragment after its view
        // is gone.
        EventBus.getDefault().unregister(this);
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "服务");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the footer at once because nothing more is ever loaded.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the full load; the refresh header is closed in
        // getHomeCatalogList's callbacks.
        getHomeCatalogList();
    }
}
