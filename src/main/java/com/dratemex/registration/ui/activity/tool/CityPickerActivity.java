/*
 * Lets the user pick a city from the full area list, a name or pinyin search, the current location
 * or hot cities, and stores the choice through ConfigUtil before closing with RESULT_OK. initData
 * loads the area list from cache or the network, then initCityPage builds the adapter and starts
 * location and hot-city requests that fill the adapter later. changePage switches to a second page
 * listing the districts of selectCity, and back() and the back key return from it to the city page
 * before leaving. curPage, selectCity and curLocationEntity are shared between these callbacks.
 */
package com.dratemex.registration.ui.activity.tool;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AllGeoAreaEntity;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.ui.adapter.CityPickerAdapter;
import com.dratemex.registration.ui.adapter.CityPickerSearchAdapter;
import com.dratemex.registration.ui.adapter.DistrictPickerAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.widget.SideLetterBar;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:地区 划分插件
 */
public class CityPickerActivity extends BaseActivity {


    @BindView(R.id.mBackLayout)
    LinearLayout mBackLayout;
    @BindView(R.id.mCityPageLayout)
    LinearLayout mCityPageLayout;
    @BindView(R.id.mCityRV)
    RecyclerView mCityRV;
    @BindView(R.id.mSearcgRV)
    RecyclerView mSearcgRV;
    @BindView(R.id.mSearchET)
    EditText mSearchET;
    @BindView(R.id.mSideLetterBar)
    SideLetterBar mSideLetterBar;
    @BindView(R.id.mDistrictPageLayout)
    LinearLayout mDistrictPageLayout;
    @BindView(R.id.mSelectCityTV)
    TextView mSelectCityTV;
    @BindView(R.id.mDistrictRV)
    RecyclerView mDistrictRV;
    /**
     * Full area list, filled once by initData; both the city adapter and the search filter read
     * it.
     */
    private List<GeoAreaEntity> cityList = new ArrayList<>();
    private CityPickerAdapter cityPickerAdapter;
    /**
     * Set by list or search selection; changePage reads its name and children, so it must be set
     * before the district page is shown.
     */
    private GeoAreaEntity selectCity;//选中的城市
    /**
     * Built from the last successful location fix; null until then, and selectLocation ignores
     * taps while it is null.
     */
    private GeoAreaEntity curLocationEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected boolean keyboardEnable() {
        return false;
    }

    @Override
    protected void initView() {
        addClick(mBackLayout, () -> back());
        // Empty text hides the search results; any other text rebuilds them from cityList on every
        // change.
        addTextChanges(mSearchET, s -> {
            if (TextUtils.isEmpty(s)) {
                mSearcgRV.setVisibility(View.GONE);
            } else {
                initSearchRV(s);
                mSearcgRV.setVisibility(View.VISIBLE);
            }
        });
        mCityRV.setLayoutManager(new LinearLayoutManager(this));
        mSearcgRV.setLayoutManager(new LinearLayoutManager(this));
        mDistrictRV.setLayoutManager(new LinearLayoutManager(this));
        mSideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter exists only after the area list has loaded, so letter taps before
                // that are ignored.
                if (cityPickerAdapter == null) {
                    return;
                }
                // Offset 0 puts the letter's first row at the top of the list.
                int position = cityPickerAdapter.getLetterPosition(letter);
                ((LinearLayoutManager) mCityRV.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected void initData() {
        AllGeoAreaEntity cacheList = ConfigUtil.getInstance().getAllGeoArea();
        // An absent cache, a null result or an empty result all count as missing and trigger a
        // network load.
        if (cacheList == null || cacheList.getResult() == null || cacheList.getResult().size() <= 0) {
            //缓存不存在 则重新请求
            CommonUtil.getAllGeoArea(new CommonUtil.CallBack() {
                @Override
                public void success(Object data) {
                    // The callback is untyped here, so the data is cast to the area list.
                    List<GeoAreaEntity> listData = (List<GeoAreaEntity>) data;
                    cityList.addAll(listData);
                    initCityPage();
                }

                @Override
                public void error(String msg) {
                    // On failure cityList stays empty and the city page is not built.
                    ToastUtil.showToast("加载地区失败");
                }
            });
        } else {
            cityList.addAll(cacheList.getResult());
            initCityPage();
        }
    }

    /**
     * 处理城市列表展示
     */
    private void initCityPage() {
        cityPickerAdapter = new CityPickerAdapter(this, cityList);
        cityPickerAdapter.setListener(new CityPickerAdapter.SelectListner() {
            @Override
            public void select(GeoAreaEntity entity) {
                selectCity = entity;
                selectArea(entity);
            }

            @Override
            public void selectLocation() {
                // Tapping the location row before a fix arrives does nothing.
                if (curLocationEntity == null) {
                    return;
                }
                selectArea(curLocationEntity);
            }

            @Override
            public void refreshLocation() {
                // true makes a successful refresh show a toast.
                getLocationInfo(true);
            }
        });
        mCityRV.setAdapter(cityPickerAdapter);
        cityPickerAdapter.notifyDataSetChanged();
        //刷新定位地址 直接返回地址
        getLocationInfo(false);
        getHotCityList();
    }

    /**
     * 获取热门城市列表
     */
    private void getHotCityList() {
        // bindToLifecycle ties the request to this activity's lifecycle.
        ApiRetrofit.getInstance().getSystemService()
                .getHotCity().compose(bindToLifecycle()).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AllGeoAreaEntity>() {
                    @Override
                    public void success(AllGeoAreaEntity data) {
                        // Only a non-empty result is passed on; a null or empty result and any
                        // failure leave the hot-city section as it was.
                        if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                            cityPickerAdapter.getHotCitySuccess(data.getResult());
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {

                    }
                });
    }

    /**
     * 0 shows the city page, 1 the district page; back() reads it to decide between switching
     * pages and finishing.
     */
    private int curPage = 0;//1 展示区县 选择页面

    /**
     * 切换页面 选择城市或 展示区 县
     *
     * @param page
     */
    private void changePage(int page) {
        curPage = page;
        // Any value other than 0 opens the district page.
        if (page == 0) {//选择城市
            mCityPageLayout.setVisibility(View.VISIBLE);
            mDistrictPageLayout.setVisibility(View.GONE);
        } else {//展示区 县选择
            mCityPageLayout.setVisibility(View.GONE);
            mDistrictPageLayout.setVisibility(View.VISIBLE);
            // Reads selectCity, so it must be non-null here; a new district adapter is built from
            // its children each time.
            mSelectCityTV.setText(selectCity.getAreaName());
            DistrictPickerAdapter districtPickerAdapter = new DistrictPickerAdapter(this,
                    R.layout.item_district_picker, selectCity.getChildren());
            districtPickerAdapter.setListener(new DistrictPickerAdapter.SelectListner() {
                @Override
                public void select(GeoAreaEntity area) {
                    selectArea(area);
                }
            });
            mDistrictRV.setAdapter(districtPickerAdapter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back(), so on the district page it returns to the city page
        // instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 搜索展示
     *
     * @param s
     */
    private void initSearchRV(CharSequence s) {
        List<GeoAreaEntity> searchList = new ArrayList<>();
        // Case-sensitive substring match on name or pinyin over the top-level entries of cityList
        // only; e.g. "an" keeps every entry whose name or pinyin contains "an".
        for (int i = 0; i < cityList.size(); i++) {
            GeoAreaEntity item = cityList.get(i);
            if (item.getAreaName().contains(s) || item.getPinyin().contains(s)) {
                searchList.add(item);
            }
        }
        CityPickerSearchAdapter searchAdapter = new CityPickerSearchAdapter(this, R.layout.item_city_picker_search, searchList);
        searchAdapter.setListener(new CityPickerSearchAdapter.SelectListner() {
            @Override
            public void select(GeoAreaEntity city) {
                selectCity = city;
                selectArea(city);
            }
        });
        mSearcgRV.setAdapter(searchAdapter);
    }

    private void selectArea(GeoAreaEntity entity) {

        // The choice is handed back through ConfigUtil, not the result intent, which carries no
        // extras.
        ConfigUtil.getInstance().saveCurrentSelectArea(entity);
        // setResult runs inside the delayed task, so RESULT_OK is set only when the activity
        // finishes 200 ms after the save.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 200);

    }

    /**
     * 获取当前定位
     *
     * @param jump true-定位成功后提示
     */
    private void getLocationInfo(boolean jump) {
        CommonUtil.getLocationInfo(this, new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity locationEntity) {
                if (jump) {
                    ToastUtil.showToast("定位成功");
                }
                // A successful fix clears the global SHOW_LICATION_TIPS flag.
                BaseConstant.SHOW_LICATION_TIPS = false;
                curLocationEntity = new GeoAreaEntity();
                curLocationEntity.setAreaCode(locationEntity.getCityAdCode());
                curLocationEntity.setAreaName(locationEntity.getCity());
                // Center is "longitude,latitude", e.g. longitude 116.4 and latitude 39.9 give
                // "116.4,39.9".
                curLocationEntity.setCenter(locationEntity.getLongitude() + "," + locationEntity.getLatitude());
                curLocationEntity.setAreaAlias(locationEntity.getAreaAlias());
                cityPickerAdapter.getLocationSuccess(curLocationEntity.getAreaName());
            }

            @Override
            public void error(String msg) {
                // On failure the location row shows the failure text in place of a city name, and
                // curLocationEntity keeps any earlier fix.
                cityPickerAdapter.getLocationSuccess("定位失败");
            }
        }, false, null);
    }

    private void back() {
        if (curPage == 1) {
            changePage(0);
        } else {
            finish();
        }
    }

}
