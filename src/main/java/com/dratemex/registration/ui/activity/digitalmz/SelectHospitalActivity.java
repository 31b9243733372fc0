/*
 * Lets the user pick a city, a county and a search text, and posts the combined filter as a
 * ChangeCountyEvent on EventBus. initView builds the two hospital tabs, then makes sure a location
 * is stored, either by looking it up or by saving a fallback, before calling initCityPicker.
 * initCityPicker takes the city and county codes from the stored location, configures the
 * province-city picker and loads that city's counties. curCityCode, curCountyCode and inputString
 * are shared by the search listener, the picker callback and the county grid. Each change there
 * posts a new event carrying all of them plus the displayed city name.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.CountyModel;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.enums.SelectHospitalTypeEnum;
import com.dratemex.registration.entity.event.ChangeCountyEvent;
import com.dratemex.registration.ui.adapter.SelectHospitalCountyAdapter;
import com.dratemex.registration.ui.adapter.TabAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.SelectHospitalCountyDecoration;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.fragment.selecthospital.SelectHospitalFragment;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectHospitalActivity extends BaseActivity {


    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mSearchET)
    EditText mSearchET;
    @BindView(R.id.mSelectCityLayout)
    LinearLayout mSelectCityLayout;
    @BindView(R.id.mSelectCityTV)
    TextView mSelectCityTV;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * The picker is only usable after initCityPicker has given it a context and a config.
     */
    private final CityPickerView mCityPicker = new CityPickerView();
    //是否完成初始化城市选择器
    private boolean hasInitCityPicker = false;


    private final String[] tabArray = new String[]{"为你推荐", "全部医院"};
    /**
     * Fragments must be added in the same order as tabArray, because setViewPager pairs titles
     * with pages by index.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>(tabArray.length);

    //当前 市 的code，默认定位到 菏泽
    private String curCityCode = "371700";
    //当前 区县 的code，默认为 菏泽
    private String curCountyCode = "371700";
    //搜索条件
    private String inputString = "";
    //是否直接选中当前定位的县
    private boolean selectCounty = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_hospital;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The flag is read before any county list can load, so it is already set when
        // getCountyList's callback checks it.
        selectCounty = getIntent().getBooleanExtra("selectCounty", false);

        mBackIV.setOnClickListener(v -> finish());
        mSelectCityLayout.setOnClickListener(v -> {
            // Taps are ignored until initCityPicker has run at least once, since before that the
            // picker has no config.
            if (hasInitCityPicker) {
                mCityPicker.showCityPicker();
            }
        });
        // Counties are laid out six per row, with an 8dp spacing converted to pixels for the
        // decoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerView.addItemDecoration(new SelectHospitalCountyDecoration(CommonUtil.dp2px(8f)));

        mFragmentList.add(SelectHospitalFragment.newInstance(SelectHospitalTypeEnum.RECOMMEND));
        mFragmentList.add(SelectHospitalFragment.newInstance(SelectHospitalTypeEnum.ALL));
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), mFragmentList));
        // The limit equals the page count (2), so both pages stay attached instead of being
        // recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mSlidingTabLayout.setViewPager(mViewPager, tabArray);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mSlidingTabLayout.setCurrentTab(0);

        //初始化城市选择器
        LocationEntity locationEntity = ConfigUtil.getInstance().getCurrentLocationInfo();
        // With no stored location or no city adcode, picker setup waits for a location lookup.
        // Otherwise it starts at once from the stored data and a fresh lookup runs alongside.
        if (locationEntity == null || StrUtil.isEmpty(locationEntity.getCityAdCode())) {
            CommonUtil.getLocationInfo(SelectHospitalActivity.this, new CommonUtil.CallBack<LocationEntity>() {
                @Override
                public void success(LocationEntity locationEntity) {
                    initCityPicker();
                }

                //定位失败
                @Override
                public void error(String errInfo) {
                    LocationEntity locationInfo = new LocationEntity();
                    locationInfo.setCity("菏泽市");
                    locationInfo.setCitycode(curCityCode);
                    locationInfo.setLatitude(34.869694);
                    locationInfo.setLongitude(115.549484);
                    // The fallback must be saved before initCityPicker, because initCityPicker
                    // reads the location back from ConfigUtil rather than taking it as a
                    // parameter.
                    ConfigUtil.getInstance().saveCurrentLocationInfo(locationInfo);
                    initCityPicker();
                }
            }, false, null);

        } else {
            //已定位，要判断当前定位和之前定位，如果不一样，那么需不需要刷新
            initCityPicker();

            //重新定位
            CommonUtil.getLocationInfo(SelectHospitalActivity.this, new CommonUtil.CallBack<LocationEntity>() {
                @Override
                public void success(LocationEntity newLocationEntity) {
                    //城市变化时刷新
                    LocationEntity curLoc = ConfigUtil.getInstance().getCurrentLocationInfo();
                    // locationEntity is the one read before relocating. If the adcode now stored
                    // in ConfigUtil differs from it, the picker and county list are rebuilt for
                    // the new city.
                    if (!locationEntity.getCityAdCode().equals(curLoc.getCityAdCode())) {
                        initCityPicker();
                    }
                }

                @Override
                public void error(String errInfo) {

                }
            }, false, null);


        }

        //搜索
        addTextChanges(mSearchET, charSequence -> {
            // Empty input is normalised to "" so the event never carries null search text.
            if (TextUtils.isEmpty(charSequence)) {
                inputString = "";
            } else {
                inputString = charSequence.toString();
            }
            // Every text change posts the current filter immediately, using whatever city and
            // county codes are set at that moment.
            EventBus.getDefault().post(new ChangeCountyEvent(inputString, curCityCode, curCountyCode, mSelectCityTV.getText().toString()));
        });
    }


    //初始化城市选择器
    private void initCityPicker() {
        //获取之前存的定位信息的
        LocationEntity locationInfo = ConfigUtil.getInstance().getCurrentLocationInfo();
        hasInitCityPicker = true;
        // If the stored location has no city adcode, the current codes are kept, which at startup
        // are the defaults. Both codes are set to the city code, so the county filter starts at
        // city level.
        if (locationInfo != null && StrUtil.isNotEmpty(locationInfo.getCityAdCode())) {
            curCityCode = locationInfo.getCityAdCode();
            curCountyCode = locationInfo.getCityAdCode();
        }
        // With no stored location, the default city name is shown.
        mSelectCityTV.setText(StrUtil.format("{}", locationInfo == null ? "菏泽市" : locationInfo.getCity()));

        // init runs on every call, including when a relocation finds a new city.
        mCityPicker.init(this);

        // The wheel starts on the stored province and city when present, otherwise on the default
        // province and city. Only two levels are shown, so district in onSelected is not used.
        CityConfig config = new CityConfig.Builder()
                .title("选择城市")
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#666666")
                .titleTextSize(18)
                //取消按钮
                .cancelText("取消")
                .cancelTextColor("#3dae94")
                .cancelTextSize(15)
                //确认按钮
                .confirmText("确定")
                .confirTextColor("#3dae94")
                .confirmTextSize(15)
                //展示几个条目
                .visibleItemsCount(7)
                //只显示省、市两级
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                //是否循环滚动
                .provinceCyclic(false)
                .cityCyclic(false)
                //自定义分割线的颜色值
                .setLineColor("#eeeeee")
                //设置分割线的高度
                .setLineHeigh(1)
                // 自定义条目布局文件
                .setCustomItemLayout(R.layout.item_city_picker_text)
                // 自定义条目布局中TextView的ID
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .province(locationInfo == null || StrUtil.isEmpty(locationInfo.getProvince()) ? "山东省" : locationInfo.getProvince())
                .city(locationInfo == null || StrUtil.isEmpty(locationInfo.getCity()) ? "菏泽市" : locationInfo.getCity())
                .build();
        mCityPicker.setConfig(config);
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //城市id补零到6位作为市code
                curCityCode = curCountyCode = DigitalMzUtil.addZeroForStr(city.getId(), 6, 2);
                LogUtil.error(curCityCode + "---------" + curCountyCode);
                mSelectCityTV.setText(city.getName());
                // Both codes now equal the new city's code, so the reloaded grid and its event are
                // city-wide until a county is tapped.
                getCountyList();
            }

            @Override
            public void onCancel() {

            }
        });

        // The first county load happens here, so the initial ChangeCountyEvent is posted only
        // after the location step has finished.
        getCountyList();
    }

    //加载选择城市后的 县
    private void getCountyList() {
        // bindToLifecycle stops the subscription with the activity, so the callbacks below never
        // touch views after it is destroyed.
        ApiRetrofit.getInstance().getDigitalMzService()
                .getCountyList(curCityCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<CountyModel>>() {
                    @Override
                    public void success(List<CountyModel> result) {
                        // An empty or null list hides the grid; the event below is still posted.
                        if (CollUtil.isNotEmpty(result)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // Index 0 becomes an extra "all" entry whose code is the current
                            // county code. After initCityPicker or a city pick, that code equals
                            // the city code, so choosing it filters by the whole city.
                            result.add(0, new CountyModel(true, "全部", curCountyCode));
                            LocationEntity curLocation = ConfigUtil.getInstance().getCurrentLocationInfo();
                            //需要时直接选中当前定位的县
                            if (selectCounty && haveCurrentCounty(result, curLocation)) {
                                // Selection moves to the entry whose code equals the located
                                // adcode, and curCountyCode follows it.
                                curCountyCode = curLocation.getAdcode();
                                // Each entry is selected only if its code equals the located
                                // adcode, which also deselects the prepended entry. Example: with
                                // counties A and B and a located adcode equal to B's code, only B
                                // ends up selected.
                                for (int i = 0; i < result.size(); i++) {
                                    CountyModel model = result.get(i);
                                    model.setSelect(model.getCantCode().equals(curLocation.getAdcode()));
                                }
                            }
                            // A new adapter replaces the previous one on each load, so the grid
                            // always shows the latest city's list.
                            SelectHospitalCountyAdapter adapter = new SelectHospitalCountyAdapter(SelectHospitalActivity.this, R.layout.item_select_hospital_county, result);
                            // Tapping a county updates curCountyCode and posts a new event at
                            // once, keeping the current search text and city.
                            adapter.setListener(model -> {
                                curCountyCode = model.getCantCode();
                                EventBus.getDefault().post(new ChangeCountyEvent(inputString, curCityCode, curCountyCode, mSelectCityTV.getText().toString()));
                            });
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        // This event is posted whether or not counties came back, so listeners
                        // always receive the current city and county after a load.
                        EventBus.getDefault().post(new ChangeCountyEvent(inputString, curCityCode, curCountyCode, mSelectCityTV.getText().toString()));
                    }

                    @Override
                    public void failure(String errMsg) {
                        // On failure the same event is still posted, so the hospital lists refresh
                        // with the city-level codes even without a county grid.
                        EventBus.getDefault().post(new ChangeCountyEvent(inputString, curCityCode, curCountyCode, mSelectCityTV.getText().toString()));
                    }
                });
    }

    //判断县列表中是否包含当前定位的县
    private boolean haveCurrentCounty(List<CountyModel> allCountyList, LocationEntity currentLocation) {
        // The stream call below needs API level 24 (N). On older devices this returns false, so
        // the located county is never preselected there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        // Without a located adcode there is nothing to match, so no county is preselected.
        if (currentLocation == null || StrUtil.isEmpty(currentLocation.getAdcode())) {
            return false;
        }
        // Matching compares the located adcode with each entry's code, including the prepended
        // "all" entry.
        return allCountyList.stream().anyMatch(c -> c.getCantCode().equals(currentLocation.getAdcode()));
    }
}
