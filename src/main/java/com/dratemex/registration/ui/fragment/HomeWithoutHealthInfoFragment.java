/*
 * Shows the home screen for a city: it loads section modules, the city's hospital, community data
 * and a video list, and feeds them into a single NewHomeAdapter. A load starts when the data is
 * first set up, on pull-to-refresh, when the city picker returns, and when a location event
 * arrives. EventBus events can refresh the adapter, reload the hospital, or offer to switch to the
 * located city. The top bar holds a QR scanner, a health QR code shortcut and a city picker. Their
 * results come back through onActivityResult under request codes 301 and 309.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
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
 * 功能描述：首页
 */
public class HomeWithoutHealthInfoFragment extends BaseFragment implements OnRefreshLoadMoreListener {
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
     * Kept as a field because the scroll listener asks it for the vertical scroll offset.
     */
    private OffsetLinearLayoutManager layoutManager;

    /**
     * Created in initData, so event handlers and network callbacks that touch it assume initData
     * has already run.
     */
    private NewHomeAdapter homeAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_without_healthinfo;
    }

    /**
     * Pull-to-refresh is wired to onRefresh, and load-more is switched off, so onLoadMore only
     * closes the footer.
     */
    @Override
    protected void initView(View view) {
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "服务");
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the list has scrolled past an offset of 150, the compact quick-entry row is
                // shown. Back at 150 or less it is hidden. Both branches set the same top
                // background.
                if (layoutManager.computeVerticalScrollOffset(null) > 150) {
                    mQuickLayout.setVisibility(View.VISIBLE);
                    mTopBgView.setBackgroundResource(R.drawable.bg_home_top_color);
                } else {
                    mQuickLayout.setVisibility(View.GONE);
                    mTopBgView.setBackgroundResource(R.drawable.bg_home_top_color);
                }
            }
        });

        // throttleFirst drops extra taps within one second, so a double tap opens only one
        // permission dialog.
        RxView.clicks(mScanQRCodeIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // An explanation dialog is shown first. Only its positive button asks for the
                    // camera and audio permissions, and the negative button does nothing.
                    mContext.runOnUiThread(() -> CommonUtil.showPemReqDialog(getActivity(),
                            "App需要使用相机权限进行扫描二维码", new CommonDialog.OnListener() {
                                @Override
                                public void positive() {
                                    final RxPermissions rxPermissions = new RxPermissions(mContext);
                                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                                            .subscribe(granted -> {
                                                // RxPermissions.request emits a single boolean that
                                                // is true only when every requested permission is
                                                // granted. If any is denied, the scanner is not
                                                // started.
                                                if (granted) {
                                                    Intent intent = new Intent(mContext, MyCaptureActivity.class);
                                                    // Request code 301 is matched in onActivityResult,
                                                    // which reads the scan result from the returned
                                                    // extras.
                                                    startActivityForResult(intent, 301);
                                                }
                                            });
                                }

                                @Override
                                public void negative() {

                                }
                            }, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS));
                });

        RxView.clicks(mQRCodeCodeIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Builds a module entry marked as needing login (isLogin 1, jumpType 1) whose
                    // URL is the base address plus the configured health QR code path. It is then
                    // handed to CommonUtil.moduleNeedLogin.
                    AppConfigEntity config = ConfigUtil.getInstance().getConfig();
                    ModuleEntity data = new ModuleEntity();
                    data.setIsLogin(1);
                    data.setUrl("https://app.example/" + config.getHealthQrCodeUrl());
                    data.setJumpType(1);
                    CommonUtil.moduleNeedLogin(data);
                });

        RxView.clicks(mSelectAreaLayout)
                .subscribe(unit -> startActivityForResult(new Intent(mContext, CityPickerActivity.class), 309));
    }

    @Override
    protected void initData() {
        // Registration here is paired with unregister in onDestroyView. Registering the same
        // subscriber twice makes EventBus throw, so the two must stay balanced.
        EventBus.getDefault().register(this);
        List<MingYiEntity> mingYiList = new ArrayList<>();
        // The adapter starts empty and is filled later through its setters, such as addModuleList
        // and setHospitalEntity, as each request finishes.
        homeAdapter = new NewHomeAdapter(mContext, new ArrayList<>(), mingYiList);
        mRecyclerView.setAdapter(homeAdapter);

        getHomeCatalogList();
    }

    /**
     * One handler serves every BaseEvent subtype and branches with instanceof. Subtypes not listed
     * here are ignored.
     */
    @Subscribe
    public void event(BaseEvent model) {
        if (model instanceof CloseDialogEvent) {
            homeAdapter.isRefresh(true);
        } else if (model instanceof ChangeHospitalEvent) {
            getCityHospital();
        } else if (model instanceof GetLocationSuccessEvent) {
            LocationEntity locationEntity = ((GetLocationSuccessEvent) model).getLocationEntity();
            // The tip appears only when a city was saved earlier and its area code differs,
            // ignoring case, from the located city's code. With no saved city, or an empty code,
            // nothing is offered.
            GeoAreaEntity currentSelectArea = ConfigUtil.getInstance().getCurrentSelectArea();
            if (currentSelectArea != null && !TextUtils.isEmpty(currentSelectArea.getAreaCode())
                    && !currentSelectArea.getAreaCode().equalsIgnoreCase(locationEntity.getCityAdCode())) {
                mChangeCityTipTV.setText("定位显示你在“" + locationEntity.getCity() + "”");
                mChangeCityTipLayout.setVisibility(View.VISIBLE);
                // Tapping the tip saves the located city, with its centre stored as
                // "longitude,latitude". It then reposts the same location event. That event
                // re-enters this handler, and because the saved code now matches, no tip is shown
                // again and only the catalog reloads.
                RxView.clicks(mChangeCityTipLayout).subscribe(unit -> {
                    mChangeCityTipLayout.setVisibility(View.GONE);
                    GeoAreaEntity entity = new GeoAreaEntity();
                    entity.setAreaCode(locationEntity.getCityAdCode());
                    entity.setAreaName(locationEntity.getCity());
                    entity.setCenter(locationEntity.getLongitude() + "," + locationEntity.getLatitude());
                    ConfigUtil.getInstance().saveCurrentSelectArea(entity);
                    EventBus.getDefault().post(new GetLocationSuccessEvent(locationEntity));
                });
                // The tip hides itself after 10000 ms, whether or not it was tapped.
                new Handler().postDelayed(() -> mChangeCityTipLayout.setVisibility(View.GONE), 10000);
            }
            // The catalog is reloaded for every location event, whether or not the tip was shown.
            getHomeCatalogList();
        }
    }

    /**
     * Looks for a cached hospital first, under the key "cache-<userId>-hospitalCode-<areaCode>".
     * If that JSON parses, it is used and no network call is made. If the cache is empty or fails
     * to parse, control falls through to the request below.
     */
    private void getCityHospital() {
        CityEntity areaEntity = CommonUtil.getCurrentCityInfo();
        String json = (String) ConfigUtil.getInstance().getUnDelete("cache-" + ConfigUtil.getInstance().getUserId() + "-hospitalCode-" + areaEntity.getAreaCode(), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                HospitalEntity hospitalEntity = JSON.parseObject(json, HospitalEntity.class);
                homeAdapter.setHospitalEntity(hospitalEntity);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CityEntity cityEntity = CommonUtil.getCurrentCityInfo();
        ApiRetrofit.getInstance().getSystemService().getCityHospital(cityEntity.getAreaCode(), cityEntity.getLongitude(), cityEntity.getLatitude())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalEntity>() {
                    @Override
                    public void success(HospitalEntity hospitalEntity) {
                        // A hospital counts only when both its code and name are non-empty. Any
                        // other response clears the adapter's hospital and marks the guide as not
                        // showable, the same as a failed request.
                        if (hospitalEntity != null && !TextUtils.isEmpty(hospitalEntity.getHospitalCode())
                                && !TextUtils.isEmpty(hospitalEntity.getHospitalName())) {
                            homeAdapter.setHospitalEntity(hospitalEntity);

                            ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", true);
                            boolean hasAgree = (boolean) ConfigUtil.getInstance().getUnDelete("has_agree_privacy", false);
                            boolean hasShowGuide = (boolean) ConfigUtil.getInstance().getUnDelete("HAS_SHOW_GUIDE", false);
                            // The guide dialog appears at most once: only after privacy consent is
                            // stored and before its listener has set HAS_SHOW_GUIDE.
                            if (hasAgree && !hasShowGuide) {
                                HomeHospitalGuideDialog dialog = HomeHospitalGuideDialog.newInstance();
                                dialog.setListener(() -> ConfigUtil.getInstance().putUnDelete("HAS_SHOW_GUIDE", true));
                                dialog.show(getFragmentManager());
                            }
                        } else {
                            homeAdapter.setHospitalEntity(null);
                            ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", false);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        homeAdapter.setHospitalEntity(null);
                        ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", false);
                    }
                });
    }

    /**
     * Entry point for a full reload. It sets the area label (the alias if one is present,
     * otherwise the name), refreshes the hospital, then requests the modules for the current user
     * and city.
     */
    private void getHomeCatalogList() {
        CityEntity cityEntity = CommonUtil.getCurrentCityInfo();
        mAreaTV.setText(TextUtils.isEmpty(cityEntity.getAreaAlias()) ? cityEntity.getAreaName() : cityEntity.getAreaAlias());

        getCityHospital();

        String userId = ConfigUtil.getInstance().getUserId();
        ApiRetrofit.getInstance().getSystemService().getModule(userId, "1", cityEntity.getAreaCode(), "android")
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<HomeSectionModuleEntity>>() {
                    @Override
                    public void success(List<HomeSectionModuleEntity> list) {
                        // The refresh indicator is closed on both success and failure, so a
                        // pull-to-refresh never stays spinning.
                        mRefreshLayout.finishRefresh();
                        if (list != null && list.size() > 0) {
                            // A leading section of type "first" is dropped before the list reaches
                            // the adapter. Only index 0 is checked, so a "first" section anywhere
                            // else is kept.
                            if (list.get(0).getSectionType().equals("first")) {
                                list.remove(0);
                            }
                            homeAdapter.addModuleList(list);
                            initQuickLayout(list);
                            // Must run after addModuleList, because getHealthCommunity scans the
                            // adapter's module list to decide whether to fetch at all.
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

    private void getVideoInformationList() {
        // Requests page 1 with 4 items and an empty filter. An empty or null result leaves the
        // adapter's current videos in place, and errors are ignored.
        CommonUtil.getVideoList(1, 4, "", new CommonUtil.CallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void success(Object obj) {
                List list = (List) obj;
                if (list != null && list.size() > 0) {
                    homeAdapter.setVideoInformationList(list);
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Fetches community data only if some loaded section has type "health_community". Otherwise
     * the request is skipped.
     */
    private void getHealthCommunity() {
        List<HomeSectionModuleEntity> moduleList = homeAdapter.getModuleList();
        boolean has = false;
        for (int i = 0; i < moduleList.size(); i++) {
            if ("health_community".equals(moduleList.get(i).getSectionType())) {
                has = true;
                break;
            }
        }
        if (!has) {
            return;
        }
        CommonUtil.getHealthCommunityInfo(new CommonUtil.CallBack() {
            @Override
            public void success(Object obj) {
                HealthCommunityEntity entity = (HealthCommunityEntity) obj;
                homeAdapter.setHealthCommunityEntity(entity);
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * The loop does not stop at the first match, so if several sections are typed "second", the
     * last one fills the quick grid. With none, the grid keeps its previous adapter, or none.
     */
    private void initQuickLayout(List<HomeSectionModuleEntity> list) {
        HomeSectionModuleEntity secondSection = null;
        for (int i = 0; i < list.size(); i++) {
            HomeSectionModuleEntity entity = list.get(i);
            if ("second".equals(entity.getSectionType())) {
                secondSection = entity;
            }
        }
        if (secondSection != null) {
            // The quick-entry grid uses three columns.
            mQuickCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 3));
            QuickHomeModuleAdapter adapter = new QuickHomeModuleAdapter(mContext, R.layout.item_home_module_quick_item, secondSection.getList());
            mQuickCatalogRV.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getHomeCatalogList();
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled scan or picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 301:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 means the scan succeeded and result_string holds its text. Type 2
                // shows a parse-failure toast, and any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    String userId = ConfigUtil.getInstance().getUserId();
                    LogUtil.error("扫码内容：" + result);
                    if (!TextUtils.isEmpty(result)) {
                        // The scanned text is passed through CodeUtil.str2HexStr and placed in the
                        // code parameter, next to the current user id.
                        String url = "https://app.example/blapp/appView/scanCode?userId=" + userId + "&code=" + CodeUtil.str2HexStr(result);
                        // If the text contains "isLogin=1" or "isLogin=true" and no user is logged
                        // in, the login route is opened with the target as jumpUrl, instead of
                        // opening the page directly.
                        if (result.contains("isLogin=1") || result.contains("isLogin=true")) {
                            if (!ConfigUtil.getInstance().hasLogin()) {
                                ARouter.getInstance().build("/ipatientservice/login").withString("jumpUrl", url).navigation();
                                return;
                            }
                        }
                        ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtil.showToast("解析二维码失败");
                }
                break;
            case 309:
                // 选择城市
                getHomeCatalogList();
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus here rather than in onDestroy, matching the view lifecycle in
     * which initData registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "服务");
    }
}
