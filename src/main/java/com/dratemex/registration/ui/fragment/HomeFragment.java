/*
 * Builds the home tab: a refreshable module list, a collapsing header, a quick-access grid,
 * optional health-article tabs, and buttons for scanning, the health QR page, city picking,
 * location permission and customer service. getHomeCatalogList is the central reload path. It
 * first runs getCityHospital, which resolves the hospital and then the area activity and
 * customer-phone lookups, and then requests the module sections; on success it feeds the adapter
 * and starts a fetch for each extra section the response contains. Pull-to-refresh, the
 * back-to-top button, city-picker results, location EventBus events and onShowFragment all reload
 * through it. The adapter created in initData and the Hawk and ConfigUtil keys are shared state
 * read by several of these steps.
 */
package com.dratemex.registration.ui.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppCustomerModel;
import com.dratemex.registration.entity.ActivityEntity;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.ArticleClassifyEntity;
import com.dratemex.registration.entity.CityEntity;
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
import com.dratemex.registration.entity.event.GetLocationTipsEvent;
import com.dratemex.registration.entity.event.RedPacketActionEvent;
import com.dratemex.registration.entity.event.UpdateArticleListEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.tool.CityPickerActivity;
import com.dratemex.registration.ui.adapter.NewHomeAdapter;
import com.dratemex.registration.ui.adapter.WisdomPagerAdapter;
import com.dratemex.registration.ui.adapter.home.QuickHomeModuleAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.ActivityDialog;
import com.dratemex.registration.ui.dialog.AiCustomerPhoneDialog;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.HomeHospitalGuideDialog;
import com.dratemex.registration.ui.fragment.information.HealthInformationFragment;
import com.dratemex.registration.ui.widget.layoutmanager.OffsetLinearLayoutManager;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.StringUtils;
import com.dratemex.registration.utils.encrypt.CodeUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own refresh listener, but only pull-to-refresh does work, because initView
 * turns load-more off and onLoadMore just ends the gesture.
 */
public class HomeFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLittleAdView)
    LottieAnimationView mLittleAdView;

    @BindView(R.id.mToTopIV)
    ImageView mToTopIV;
    @BindView(R.id.mQuickLayout)
    LinearLayout mQuickLayout;
    @BindView(R.id.mQuickCatalogRV)
    RecyclerView mQuickCatalogRV;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSelectAreaLayout)
    LinearLayout mSelectAreaLayout;
    @BindView(R.id.mReqPemLayout)
    View mReqPemLayout;
    @BindView(R.id.mScanQRCodeIV)
    ImageView mScanQRCodeIV;
    @BindView(R.id.mQRCodeCodeIV)
    ImageView mQRCodeCodeIV;
    @BindView(R.id.mChangeCityTipLayout)
    LinearLayout mChangeCityTipLayout;
    @BindView(R.id.mAreaTV)
    TextView mAreaTV;
    @BindView(R.id.mChangeCityTipTV)
    TextView mChangeCityTipTV;
    @BindView(R.id.iv_location_close)
    ImageView iv_location_close;
    @BindView(R.id.tv_change_city)
    TextView tv_change_city;
    @BindView(R.id.mGoPemTv)
    TextView mGoPemTv;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mText)
    TextView mText;
    @BindView(R.id.mTopBgView)
    View mTopBgView;
    @BindView(R.id.mAiCustomerPhoneIV)
    ImageView mAiCustomerPhoneIV;

    /**
     * Holds the module list that the section helpers scan by sectionType; it is created in
     * initData, so every method that touches it depends on initData having run first.
     */
    private NewHomeAdapter homeAdapter;
    /**
     * Kept as a field so the scroll listener can read the list's vertical offset from it.
     */
    private OffsetLinearLayoutManager layoutManager;

    /**
     * Created in initView and bound to this fragment; the location-permission button uses it,
     * while the scan button builds its own instance from the hosting activity.
     */
    RxPermissions rx = null;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {

        rx = new RxPermissions(this);

        // Paired with the onPageEnd call in onDestroyView, which uses the same page label.
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "服务");

        // Empties both caches each time the view is built, so the first article-classify load
        // after view creation goes to the network instead of reusing data from an earlier view.
        Hawk.put("home_video_list",new ArrayList<>());
        Hawk.put("home_article_classify",new ArrayList<>());

        // refreshLayout
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only pull-to-refresh is used; load-more stays disabled, so onLoadMore is not expected to
        // fire.
        mRefreshLayout.setEnableLoadMore(false);
        // Shifts the refresh header's start inset by -10.
        mRefreshLayout.setHeaderInsetStart(-10);

        // RecyclerView
        layoutManager = new OffsetLinearLayoutManager(mContext);
        // OffsetLinearLayoutManager is used instead of a plain LinearLayoutManager because the
        // scroll listener asks it for computeVerticalScrollOffset.
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list's layout params are AppBarLayout.LayoutParams (see
        // getHealthInformationClassify), so it scrolls as part of the app bar rather than on its
        // own nested scroll.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is measured from the list's top, so the quick grid appears only after
                // scrolling past 150 px; for example, an offset of 151 shows it and an offset of
                // 150 hides it again.
                int offSet = layoutManager.computeVerticalScrollOffset(null);
                if (offSet > 150) {
                    mQuickLayout.setVisibility(View.VISIBLE);
                } else {
                    mQuickLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // verticalOffset is zero when the app bar is fully expanded and grows more negative as it
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The back-to-top button shows only once the bar has moved more than 1500 px up; an
            // offset of -1600 shows it and -1500 hides it.
            if (verticalOffset < (-1500)) {
                mToTopIV.setVisibility(View.VISIBLE);
            } else {
                mToTopIV.setVisibility(View.GONE);
            }
        });

        // Scrolls the list to its first item at once, then waits 100 ms before resetting the app
        // bar, so the collapsing behavior is adjusted after the list jump has been applied.
        RxView.clicks(mToTopIV).subscribe(o -> {
            mRecyclerView.scrollToPosition(0);
            new Handler().postDelayed(() -> {
                // The behavior is read from the CoordinatorLayout params and is only changed when
                // it is an AppBarLayout.Behavior that still holds a non-zero offset.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior barLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    if (barLayoutBehavior.getTopAndBottomOffset() != 0) {
                        barLayoutBehavior.setTopAndBottomOffset(0);
                        // The drag callback always returns true, so the bar can be dragged again
                        // after it has been forced back to offset 0.
                        barLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return true;
                            }
                        });
                        mAppBarLayout.setExpanded(true, true);
                    }
                }
                // Runs whether or not the bar had to be moved; autoRefresh triggers onRefresh,
                // which reloads the whole home list.
                mRefreshLayout.autoRefresh();
            }, 100);
        });

        // throttleFirst keeps only the first tap in each one-second window, so repeated taps open
        // one permission dialog and one scanner.
        RxView.clicks(mScanQRCodeIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Shows an explanation dialog before the system camera prompt; the scanner is reached
            // only through its positive button.
            CommonUtil.showPemReqDialog(mContext, "App需要使用相机权限扫描二维码，访问相机闪光灯将使用手电筒权限。", new CommonDialog.OnListener() {
                @Override
                public void positive() {
                    // The permission request is posted to the UI thread of mContext, and a new
                    // RxPermissions is built there from mContext instead of reusing the field.
                    mContext.runOnUiThread(() -> {
                        RxPermissions rx = new RxPermissions(mContext);
                        rx.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                            if(aBoolean){
                                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                        .create();
                                // Request code 301 is the one that onActivityResult treats as a
                                // scan result; if the camera is denied, nothing happens.
                                ScanUtil.startScan(getActivity(), 301, options);
                            }
                        });
                    });

                }

                @Override
                public void negative() {

                }
            }, Manifest.permission.CAMERA);
        });

        RxView.clicks(mQRCodeCodeIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opens the health QR page as a login-required module (isLogin 1, jumpType 1), with
            // its URL made from the domain constant plus the path from the app config.
            AppConfigEntity config = ConfigUtil.getInstance().getConfig();
            ModuleEntity module = new ModuleEntity();
            module.setIsLogin(1);
            module.setUrl(BaseConstant.URL.DOMAIN + config.getHealthQrCodeUrl());
            module.setJumpType(1);
            CommonUtil.moduleNeedLogin(module);
        });

        RxView.clicks(mSelectAreaLayout).subscribe(o -> {
            Intent intent = new Intent(mContext, CityPickerActivity.class);
            // Request code 309 marks the city-picker result in onActivityResult.
            startActivityForResult(intent, 309);
        });

        // Closing the location bar also sets BaseConstant.SHOW_LICATION_TIPS to false, so this
        // choice is kept outside this view.
        RxView.clicks(iv_location_close).subscribe(o -> {
            mReqPemLayout.setVisibility(View.GONE);
            BaseConstant.SHOW_LICATION_TIPS = false;
        });


        RxView.clicks(mGoPemTv).subscribe(o -> {
            // Asks for both fine and coarse location through the fragment-bound rx instance.
            rx.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // The bar is hidden once the request answers, whether the user granted the
                    // permissions or not.
                    mReqPemLayout.setVisibility(View.GONE);
                }
            });
        });

        refreshLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        // Registers for the BaseEvent handler below; onDestroyView unregisters, so registration
        // lasts for the life of this view.
        EventBus.getDefault().register(this);
        ArrayList<MingYiEntity> ysList = new ArrayList<>();
        // The adapter starts with empty module and doctor lists; modules are added later by
        // getHomeCatalogList.
        homeAdapter = new NewHomeAdapter(mContext, new ArrayList<>(), ysList);
        mRecyclerView.setAdapter(homeAdapter);

        // The first load of the home data happens here, right after the adapter exists, because
        // the success path writes into the adapter.
        getHomeCatalogList();

        // The floating view opens the activity that getActivityInfo last cached under
        // home_activity, using that activity's own login flag and jump URL.
        mLittleAdView.setOnClickListener(view -> {
            // When nothing is cached, Hawk returns the fresh default entity, so the click builds a
            // module from an empty activity.
            ActivityEntity activityEntity = Hawk.get("home_activity", new ActivityEntity());
            if (null != activityEntity) {
                ModuleEntity module = new ModuleEntity();
                module.setIsLogin(activityEntity.getIsLogin());
                module.setUrl(activityEntity.getJumpUrl());
                module.setJumpType(1);
                CommonUtil.moduleNeedLogin(module);
            }
        });
    }

    @Subscribe
    public void event(BaseEvent event) {
        // One subscriber handles every BaseEvent subtype by type check; types not listed here are
        // ignored.
        if (event instanceof CloseDialogEvent) {
            // A dialog-closed event only passes true to the adapter's isRefresh.
            homeAdapter.isRefresh(true);
        } else if (event instanceof RedPacketActionEvent) {
            // Action 0 slides the floating view 40 dp to the right and fades it to 50% over 300
            // ms; any other action plays the reverse and brings it back to full opacity at its
            // resting place.
            if (((RedPacketActionEvent) event).getAction() == 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLittleAdView, "translationX", 0, CommonUtil.dp2px(40));
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mLittleAdView, "alpha", 1, 0.5f);
                AnimatorSet set = new AnimatorSet();
                set.play(animator).with(alphaAnimator);
                set.setDuration(300);
                set.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLittleAdView, "translationX", CommonUtil.dp2px(40), 0);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mLittleAdView, "alpha", 0.5f, 1);
                AnimatorSet set = new AnimatorSet();
                set.play(animator).with(alphaAnimator);
                set.setDuration(300);
                set.start();
            }
        } else if (event instanceof ChangeHospitalEvent) {
            // A hospital change only re-runs the hospital lookup, not the module list.
            getCityHospital();
        } else if (event instanceof GetLocationSuccessEvent) {
            // The place name is taken from the area alias and falls back to the city when the
            // alias is empty; it is only logged.
            LocationEntity locationEntity = ((GetLocationSuccessEvent) event).getLocationEntity();
            ConfigUtil.getInstance().getCurrentSelectArea();
            String location = TextUtils.isEmpty(locationEntity.getAreaAlias()) ? locationEntity.getCity() : locationEntity.getAreaAlias();
            Log.e("", "----------定位位置GetLocationSuccessEvent：" + location);

            // A successful location fix reloads the whole home list, which also re-runs the
            // hospital lookup.
            getHomeCatalogList();

        } else if (event instanceof GetLocationTipsEvent) {
            refreshLocation();

        }
    }

    /**
     * 获取当前区域医院信息
     */
    private void getCityHospital() {
        // A hospital already stored in config wins: when it has a non-empty code, no network
        // lookup is made.
        HospitalEntity hospitalEntity = ConfigUtil.getInstance().getHospitalInfo();
        if (null != hospitalEntity && StrUtil.isNotEmpty(hospitalEntity.getHospitalCode())) {
            try {
                // If any of these three steps throws, the catch below only prints the stack trace
                // and the method falls through to the network lookup.
                homeAdapter.setHospitalEntity(hospitalEntity);
                getActivityInfo();
                getAiCustomerPhone(hospitalEntity.getHospitalCode());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The lookup uses the current city's area code and coordinates.
        CityEntity cityEntity = CommonUtil.getCurrentCityInfo();
        ApiRetrofit.getInstance().getSystemService().getCityHospital(cityEntity.getAreaCode(), cityEntity.getLongitude(), cityEntity.getLatitude())
                .compose(bindToLifecycle()).compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<HospitalEntity>() {
            @Override
            public void success(HospitalEntity data) {
                // A hospital counts as found only when both code and name are non-empty; otherwise
                // it is handled like a failure.
                if (null != data && !TextUtils.isEmpty(data.getHospitalCode()) && !TextUtils.isEmpty(data.getHospitalName())) {
                    homeAdapter.setHospitalEntity(data);
                    // CAN_SHOW_GUIDE records whether a hospital was found, and the failure
                    // branches reset it to false.
                    ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", true);
                    boolean has_agree_privacy = (boolean) ConfigUtil.getInstance().getUnDelete("has_agree_privacy", false);
                    boolean HAS_SHOW_GUIDE = (boolean) ConfigUtil.getInstance().getUnDelete("HAS_SHOW_GUIDE", false);
                    // The guide dialog shows at most once, and only after privacy consent: agreed
                    // with no guide yet shows it, while agreed with the guide already shown goes
                    // straight to getActivityInfo.
                    if (has_agree_privacy && !HAS_SHOW_GUIDE) {
                        // The flag is stored before the dialog opens, so it is not shown again
                        // even if it is dismissed without using its listener.
                        ConfigUtil.getInstance().putUnDelete("HAS_SHOW_GUIDE", true);
                        HomeHospitalGuideDialog dialog = HomeHospitalGuideDialog.newInstance();
                        // Here the activity lookup is delayed until the guide's listener fires, so
                        // the activity dialog never opens on top of the guide.
                        dialog.setListener(() -> {
                            getActivityInfo();
                            ConfigUtil.getInstance().putUnDelete("HAS_SHOW_GUIDE", true);
                        });
                        dialog.show(getFragmentManager());
                    } else {
                        getActivityInfo();
                    }
                } else {
                    // With no usable hospital, the activity lookup still runs but the adapter gets
                    // null.
                    getActivityInfo();
                    homeAdapter.setHospitalEntity(null);
                    ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", false);
                }
            }

            @Override
            public void failure(String msg) {
                getActivityInfo();
                homeAdapter.setHospitalEntity(null);
                ConfigUtil.getInstance().putUnDelete("CAN_SHOW_GUIDE", false);
            }
        });
    }

    /**
     * 获取智能客服电话
     *
     * @param hospitalCode
     */
    private void getAiCustomerPhone(String hospitalCode) {
        // Customer-service data is fetched only for a logged-in user, so a logged-out user never
        // gets the button shown here.
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        ApiRetrofit.getInstance().getSystemService().getAppCustomerPhones(hospitalCode, ConfigUtil.getInstance().getPublicNoCode())
                .compose(bindToLifecycle()).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppCustomerModel>() {

                    @Override
                    public void success(AppCustomerModel customerModel) {
                        // The button shows when either a phone list or a smart-service URL exists;
                        // with neither, it is hidden.
                        if (null != customerModel
                                && (CollUtil.isNotEmpty(customerModel.getCustomerPhoneList())
                                || StrUtil.isNotEmpty(customerModel.getAppSmartCustomerUrl()))) {
                            // The whole model is cached under ai_customer_phone in Hawk.
                            Hawk.put("ai_customer_phone", customerModel);
                            mAiCustomerPhoneIV.setVisibility(View.VISIBLE);
                            mAiCustomerPhoneIV.setOnClickListener(view -> {
                                // The click handler picks one of three actions from the captured
                                // model; with no phones, it opens the smart-service URL as a
                                // module that does not require login (isLogin 0).
                                if (CollUtil.isEmpty(customerModel.getCustomerPhoneList())) {
                                    ModuleEntity entity = new ModuleEntity();
                                    entity.setIsLogin(0);
                                    entity.setJumpType(1);
                                    entity.setUrl(customerModel.getAppSmartCustomerUrl());
                                    CommonUtil.moduleNeedLogin(entity);
                                    return;
                                }
                                // No URL and exactly one phone opens the dialer with that number;
                                // one phone plus a URL, or two or more phones, falls through to
                                // the dialog.
                                if (StrUtil.isEmpty(customerModel.getAppSmartCustomerUrl()) && customerModel.getCustomerPhoneList().size() == 1) {
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    dialIntent.setData(Uri.parse("tel:" + customerModel.getCustomerPhoneList().get(0)));
                                    mContext.startActivity(dialIntent);
                                    return;
                                }
                                // The dialog gets no data from this handler.
                                AiCustomerPhoneDialog aiCustomerPhoneDialog = new AiCustomerPhoneDialog();
                                aiCustomerPhoneDialog.show(getChildFragmentManager());
                            });
                        } else {
                            mAiCustomerPhoneIV.setVisibility(View.GONE);
                        }
                    }

                    // On failure the button keeps whatever visibility it had before.
                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    /**
     * The flag is set before the request and nothing in this class clears it, so the activity
     * request runs at most once per fragment instance, even across refreshes.
     */
    private boolean hasGetActivity = false;

    /**
     * 当前区域活动信息
     */
    private void getActivityInfo() {
        // Later calls, including those from getCityHospital on every reload, return here without a
        // request.
        if (hasGetActivity) {
            return;
        }
        hasGetActivity = true;
        CityEntity currentCity = CommonUtil.getCurrentCityInfo();
        // The activity is requested for the current city's area code.
        ApiRetrofit.getInstance().getSystemService().getActivity(currentCity.getAreaCode())
                .compose(bindToLifecycle()).compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<ActivityEntity>() {
            @Override
            public void success(ActivityEntity activityEntity) {
                if (activityEntity != null) {
                    // The cached entity is what the floating view's click handler in initData
                    // reads.
                    Hawk.put("home_activity", activityEntity);
                    // The count key includes today's date and the activity id, so each activity
                    // gets its own count per day.
                    String saveKey = "home_activity_showcount" + "-" + DateUtil.today() + "-" + activityEntity.getId();
                    int showConut = Hawk.get(saveKey, 0);
                    // With showTimes 2, the first and second displays on a day open the dialog and
                    // raise the stored count to 1 and then 2; after that the dialog is skipped and
                    // only the floating view is shown.
                    if (showConut < activityEntity.getShowTimes()) {
                        // Both dialog callbacks only reveal the floating view, so it appears
                        // however the dialog is left.
                        ActivityDialog activityDialog = ActivityDialog.newInstance(activityEntity);
                        activityDialog.setOperateListener(new ActivityDialog.OperateListener() {
                            @Override
                            public void close() {
                                mLittleAdView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void open() {
                                mLittleAdView.setVisibility(View.VISIBLE);
                            }
                        });
                        activityDialog.show(getChildFragmentManager());
                        // The count is raised as soon as the dialog is shown, not when the user
                        // acts on it.
                        showConut++;
                        Hawk.put(saveKey, showConut);
                    } else {
                        mLittleAdView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // On failure the floating view stays in its current state.
            @Override
            public void failure(String msg) {
            }
        });
    }

    /**
     * 获取首页推荐列表
     */
    private void getHomeCatalogList() {
        // The city is read before the hospital lookup starts.
        CityEntity currentCityInfo = CommonUtil.getCurrentCityInfo();

        // getCityHospital runs on every reload and does not wait for this request.
        getCityHospital();
        String userId = ConfigUtil.getInstance().getUserId();
        // Modules are requested by user id, current area code and the hospital code in config; the
        // literal "1" and "android" are passed as given.
        ApiRetrofit.getInstance().getSystemService().getModule(userId, "1",
                currentCityInfo.getAreaCode(), ConfigUtil.getInstance().getHospitalCode(), "android").compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<List<HomeSectionModuleEntity>>() {
            @Override
            public void success(List<HomeSectionModuleEntity> data) {
                // The refresh spinner is stopped on both success and failure, so a pull-to-refresh
                // never stays open after the reply.
                mRefreshLayout.finishRefresh();

                if (null != data && data.size() > 0) {
                    // A leading section of type first is dropped before use; for example, [first,
                    // second, health_community] becomes [second, health_community]. Only index 0
                    // is checked.
                    if (data.get(0).getSectionType().equals("first")) {
                        data.remove(0);
                    }
                    // An empty or null reply adds nothing and starts none of the section fetches
                    // below.
                    homeAdapter.addModuleList(data);
                    initQuickLayout(data);
                    // Each helper below scans the adapter's module list and fetches its data only
                    // if its section type is present.
                    getHealthCommunity();
                    getAfterCommunity();
                    getBeforeCommunity();
                    getHealthInformationClassify();
                }
            }

            @Override
            public void failure(String msg) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取视频讯息推荐
     */
    private void getVideoInformationList() {
        List videoList = Hawk.get("home_video_list", new ArrayList());
        if (null != videoList && videoList.size() > 0) {
            homeAdapter.setVideoInformationList(videoList);
            return;
        }
        CommonUtil.getVideoList(1, 4, "", new CommonUtil.CallBack() {
            @Override
            public void success(Object data) {
                List videoList = (List) data;
                Hawk.put("home_video_list", videoList);
                if (null != videoList && videoList.size() > 0) {
                    homeAdapter.setVideoInformationList(videoList);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 获取健康社区数据
     */
    private void getHealthCommunity() {
        // Scans for a health_community section; without one it makes no request.
        List<HomeSectionModuleEntity> moduleList = homeAdapter.getModuleList();
        boolean hasHealthCommunity = false;
        for (int i = 0; i < moduleList.size(); i++) {
            if ("health_community".equals(moduleList.get(i).getSectionType())) {
                hasHealthCommunity = true;
                break;
            }
        }
        if (!hasHealthCommunity) {
            return;
        }
        // The result is cast to HealthCommunityEntity and handed to the adapter; errors are
        // ignored.
        CommonUtil.getHealthCommunityInfo(new CommonUtil.CallBack() {
            @Override
            public void success(Object data) {
                HealthCommunityEntity communityEntity = (HealthCommunityEntity) data;
                homeAdapter.setHealthCommunityEntity(communityEntity);
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * 获取诊后模块数据
     */
    private void getAfterCommunity() {
        // Same pattern for the diagnosis_after section: no such section, no fetch.
        List<HomeSectionModuleEntity> moduleList = homeAdapter.getModuleList();
        boolean hasHealthCommunity = false;
        for (int i = 0; i < moduleList.size(); i++) {
            if ("diagnosis_after".equals(moduleList.get(i).getSectionType())) {
                hasHealthCommunity = true;
                break;
            }
        }
        if (!hasHealthCommunity) {
            return;
        }
        // Any exception thrown while starting the fetch is caught and printed, so a failure here
        // does not stop the other section fetches.
        try {
            CommonUtil.getAfterCommunityInfo(new CommonUtil.CallBack() {
                @Override
                public void success(Object data) {
                    // The result is cast to a fastjson JSONObject before it reaches the adapter.
                    JSONObject object = (JSONObject) data;
                    homeAdapter.setAfterCommunityEntity(object);
                }

                @Override
                public void error(String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取诊前模块数据
     */
    private void getBeforeCommunity() {
        // Same pattern for the diagnosis_before section; its result is cast to a String.
        List<HomeSectionModuleEntity> moduleList = homeAdapter.getModuleList();
        boolean hasNewsInformation = false;
        for (int i = 0; i < moduleList.size(); i++) {
            if ("diagnosis_before".equals(moduleList.get(i).getSectionType())) {
                hasNewsInformation = true;
                break;
            }
        }
        if (!hasNewsInformation) {
            return;
        }
        CommonUtil.getBeforeCommunityInfo(new CommonUtil.CallBack() {
            @Override
            public void success(Object data) {
                String communityEntity = (String) data;
                homeAdapter.setBeforeCommunityEntity(communityEntity);
            }

            @Override
            public void error(String msg) {
            }
        });
    }


    /**
     * 获取健康资讯分类
     */
    private void getHealthInformationClassify() {
        // Looks for a health_information section; its presence decides whether the tabs and pager
        // are shown.
        List<HomeSectionModuleEntity> moduleList = homeAdapter.getModuleList();
        boolean hasHealthInformation = false;
        for (int i = 0; i < moduleList.size(); i++) {
            if ("health_information".equals(moduleList.get(i).getSectionType())) {
                hasHealthInformation = true;
                break;
            }
        }
        // Tabs and pager are shown or hidden together, so they always have the same visibility.
        mTabLayout.setVisibility(hasHealthInformation ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(hasHealthInformation ? View.VISIBLE : View.GONE);

        if (!hasHealthInformation) {
            // Without article tabs, the list's scroll flags switch to enter-always plus
            // exit-until-collapsed; this changes how the list collapses with the app bar.
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mRecyclerView.setLayoutParams(layoutParams);
            return;
        }

        // The classify cache is emptied in initView, so the pager is built once per view; later
        // reloads go back to page 0 and post UpdateArticleListEvent instead of rebuilding it.
        List<ArticleClassifyEntity> cacheList = Hawk.get("home_article_classify", new ArrayList());
        if (null != cacheList && cacheList.size() > 0) {
            mViewPager.setCurrentItem(0);
            EventBus.getDefault().post(new UpdateArticleListEvent());
            return;
        }
        // On success the classify list is cached before the pager is built; errors leave the tabs
        // empty.
        CommonUtil.getArticleClassify(new CommonUtil.CallBack() {
            @Override
            public void success(Object data) {
                List<ArticleClassifyEntity> datas = (List<ArticleClassifyEntity>) data;
                Hawk.put("home_article_classify", datas);
                initHealthInformation(datas);
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * 初始化健康教育视图
     *
     * @param datas
     */
    private void initHealthInformation(List<ArticleClassifyEntity> datas) {
        // Tabs and pages are built in parallel lists, so index n in one always matches index n in
        // the other.
        List<String> tabList = new ArrayList<>();
        ArrayList fragmentList = new ArrayList<>();
        // A fixed first tab whose page is created with an empty id comes before the server
        // categories; three categories give four tabs, with the fixed one at index 0.
        tabList.add("推荐");
        fragmentList.add(HealthInformationFragment.newInstance(""));
        for (int i = 0; i < datas.size(); i++) {
            ArticleClassifyEntity entity = datas.get(i);
            tabList.add(entity.getClassifyName());
            // Each category page gets the category id as a string.
            fragmentList.add(HealthInformationFragment.newInstance(entity.getId() + ""));
        }

        // Child fragment manager, because the pages belong to this fragment.
        mViewPager.setAdapter(new WisdomPagerAdapter(getChildFragmentManager(), tabList, fragmentList));
        mTabLayout.setViewPager(mViewPager, tabList.toArray(new String[tabList.size()]));
        // Tab clicks move the pager and page swipes move the tab, so the two stay in step from
        // either side.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Selects the fixed first tab at start.
        mTabLayout.updateTabSelection(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化二级模块
     */
    private void initQuickLayout(List<HomeSectionModuleEntity> data) {
        // Finds the section of type second; the loop does not stop at a match, so if several
        // exist, the last one is used.
        HomeSectionModuleEntity quickModule = null;
        for (int i = 0; i < data.size(); i++) {
            HomeSectionModuleEntity module = data.get(i);
            if ("second".equals(module.getSectionType())) {
                quickModule = module;
            }
        }
        if (null != quickModule) {
            // The quick grid has three columns; seven entries fill three rows. With no second
            // section, the grid keeps its earlier adapter, or none.
            mQuickCatalogRV.setLayoutManager(new GridLayoutManager(mContext, 3));
            QuickHomeModuleAdapter quickAdapter = new QuickHomeModuleAdapter(mContext, R.layout.item_home_module_quick_item, quickModule.getList());
            mQuickCatalogRV.setAdapter(quickAdapter);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled picker or scanner runs do nothing.
        if (resultCode == Activity.RESULT_OK) {
            // City-picker result: it turns off the location tip, refreshes the header text and
            // area label, hides the permission bar and reloads.
            if (requestCode == 309) {
                BaseConstant.SHOW_LICATION_TIPS = false;
                mText.setText("百灵健康·");
                CityEntity currentCityInfo = CommonUtil.getCurrentCityInfo();
                // The label uses the area alias and falls back to the area name when the alias is
                // empty.
                String location = TextUtils.isEmpty(currentCityInfo.getAreaAlias()) ? currentCityInfo.getAreaName() : currentCityInfo.getAreaAlias();
                Log.e("", "----------定位位置：" + location);

                mAreaTV.setText(location);
                mReqPemLayout.setVisibility(View.GONE);

                getHomeCatalogList();
            } else if (requestCode == 301) {
                // Scan result: a missing intent or a missing HmsScan under ScanUtil.RESULT ends
                // the handling.
                if (data == null) {
                    return;
                }
                HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
                if (obj == null) {
                    return;
                }
                // Only a non-empty showResult is used.
                if (!TextUtils.isEmpty(obj.showResult)) {
                    String code = obj.showResult;
                    String userId = ConfigUtil.getInstance().getUserId();
                    LogUtil.error("扫码内容：" + code);
                    if (!TextUtils.isEmpty(code)) {
                        // The scanned text goes through CodeUtil.str2HexStr and is sent with the
                        // user id to the scanCode page on the app domain.
                        String url = BaseConstant.URL.DOMAIN + "blapp/appView/scanCode?userId=" + userId + "&code=" + CodeUtil.str2HexStr(code);
                        // Text containing isLogin=1 or isLogin=true needs a logged-in user:
                        // without a login it goes to the login route with the page URL as jumpUrl;
                        // otherwise, and for all other text, the H5 route opens the URL directly.
                        if (code.contains("isLogin=1") || code.contains("isLogin=true")) {
                            // 需要登录
                            if (!ConfigUtil.getInstance().hasLogin()) {
                                ARouter.getInstance().build("/ipatientservice/login").withString("jumpUrl", url).navigation();
                            } else {
                                ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
                            }
                        } else {
                            // 不需要登录
                            ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "服务");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only closes the load-more gesture; no data is loaded.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh, or the autoRefresh started by the back-to-top button, reloads
        // everything through getHomeCatalogList.
        getHomeCatalogList();
    }

    @Override
    public void onShowFragment() {
        super.onShowFragment();
        // Each time the fragment is shown, it reloads the home data before checking for the
        // contract dialog.
        getHomeCatalogList();
        int curTab = MainActivity.curTab;
        boolean canReceive = ConfigUtil.getInstance().getCanReceive();
        String contractRecordId = ConfigUtil.getInstance().getContractRecordId();
        try {
            // The contract dialog needs the field flag still true, MainActivity.curTab equal to 2,
            // the config's canReceive flag, and a non-blank contract record id.
            if (isCanReceive && curTab == 2 && canReceive && !StringUtils.isBlank(contractRecordId)) {
                // The flag is cleared before the dialog is shown, so the dialog appears at most
                // once per fragment instance.
                isCanReceive = false;
                CommonDialog commonDialog = CommonDialog.newInstance("", "您已签约诊后管理服务，可以点击与健康管理师在线互动，同时可查看相关宣教知识。", "取消", "点击进入");
                commonDialog.setListener(new CommonDialog.OnListener() {
                    @Override
                    public void positive() {
                        String webUrl = BaseConstant.URL.ORDER_CONTRACT_H5;
                        // The ${pkId} placeholder in the contract URL is replaced with the record
                        // id before the H5 page opens.
                        webUrl = webUrl.replace("${pkId}", StringUtils.isBlank(contractRecordId) ? "1" : contractRecordId);
                        ARouter.getInstance().build("/ipatientservice/h5").withString("url", webUrl).navigation();
                    }

                    @Override
                    public void negative() {
                    }
                });
                commonDialog.show(getChildFragmentManager());
            }
        } catch (Exception e) {
            Log.e("getCanReceive:{}", "诊后管理错误：" + e.getMessage());
        }
    }

    /**
     * Starts true and is only cleared in onShowFragment, where it limits the contract dialog to
     * one display.
     */
    private boolean isCanReceive = true;

    private void refreshLocation() {
    }
}
