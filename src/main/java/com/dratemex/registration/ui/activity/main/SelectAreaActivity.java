/*
 * Lets the user pick an area from a three-level list, or take the area found by a location lookup,
 * and stores the choice through ConfigUtil before returning RESULT_OK. initView wires the clicks
 * and starts a silent location lookup. initData loads the top-level areas from the cached config,
 * or from CommonUtil when the cache is absent or empty, and then initAdapter builds the three
 * lists. Three things end in selectArea: picking an entry with no children, picking a bottom-level
 * entry, or tapping the located area. curGeoAreaEntity is the state shared between the location
 * callback and the click on the location text.
 */
package com.dratemex.registration.ui.activity.main;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AllGeoAreaEntity;
import com.dratemex.registration.entity.GeoAreaEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.ui.adapter.GeoAreaAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description : 选择地区
 */
public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.mBackLayout)
    LinearLayout mBackLayout;
    @BindView(R.id.mLocationAreaTV)
    TextView mLocationAreaTV;
    @BindView(R.id.mRefreshLocationLayout)
    LinearLayout mRefreshLocationLayout;
    @BindView(R.id.mProvinceRecyclerView)
    RecyclerView mProvinceRecyclerView;
    @BindView(R.id.mCityRecyclerView)
    RecyclerView mCityRecyclerView;
    @BindView(R.id.mDistrictRecyclerView)
    RecyclerView mDistrictRecyclerView;

    /**
     * mProvinceList is filled by initData. The city and district views are refilled through each
     * adapter's getDatas(), while the city and district click handlers read mCityList and
     * mDistrictList by position.
     */
    private final List<GeoAreaEntity> mProvinceList = new ArrayList<>();
    private final List<GeoAreaEntity> mCityList = new ArrayList<>();
    private final List<GeoAreaEntity> mDistrictList = new ArrayList<>();
    private GeoAreaAdapter mCityAdapter;
    private GeoAreaAdapter mDistrictAdapter;

    /**
     * Area built from the last successful location lookup. It is null until a lookup succeeds and
     * stays unchanged when a later lookup fails.
     */
    private GeoAreaEntity curGeoAreaEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initView() {
        // throttleFirst drops further clicks within one second of the first, so repeated taps
        // trigger only one finish or one lookup.
        RxView.clicks(mBackLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        RxView.clicks(mRefreshLocationLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> getLocationInfo(true));
        // This click has no throttle, and the tap is ignored until a lookup has succeeded.
        RxView.clicks(mLocationAreaTV).subscribe(o -> {
            if (curGeoAreaEntity != null) {
                selectArea(curGeoAreaEntity);
            }
        });
        // Passing false keeps the success toast quiet for this automatic lookup; only the refresh
        // button passes true.
        getLocationInfo(false);
        mProvinceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDistrictRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        AllGeoAreaEntity allGeoAreaEntity = ConfigUtil.getInstance().getAllGeoArea();
        // A cached result with at least one entry is used as is; a null result or an empty list
        // falls back to fetching.
        if (allGeoAreaEntity != null && allGeoAreaEntity.getResult() != null && allGeoAreaEntity.getResult().size() > 0) {
            mProvinceList.addAll(allGeoAreaEntity.getResult());
            initAdapter();
        } else {
            CommonUtil.getAllGeoArea(new CommonUtil.CallBack<List<GeoAreaEntity>>() {
                @Override
                public void success(List<GeoAreaEntity> entity) {
                    mProvinceList.addAll(entity);
                    initAdapter();
                }

                @Override
                public void error(String msg) {
                    // On failure initAdapter never runs, so all three lists stay empty.
                    ToastUtil.showToast("加载地区失败");
                }
            });
        }
    }

    /**
     * Builds the province, city and district adapters in that order. The province callback reads
     * mCityAdapter and mDistrictAdapter, which are assigned further down before this method
     * returns, so both are set by the time a row can be tapped.
     */
    private void initAdapter() {
        GeoAreaAdapter provinceAdapter = new GeoAreaAdapter(this, R.layout.item_geo_area, mProvinceList, true);
        provinceAdapter.setCallBack(position -> {
            // Every child's select flag is reset before the list is shown, so earlier picks in
            // this province do not carry over.
            List<GeoAreaEntity> cityList = mProvinceList.get(position).getChildren();
            if (cityList != null) {
                for (GeoAreaEntity city : cityList) {
                    city.setSelect(false);
                }
            }
            // Example: a province whose children are null or empty is chosen directly and the
            // screen closes. A province with 5 cities fills the city list with those 5 and empties
            // the district list, since those districts belonged to the previously chosen city.
            if (CollUtil.isEmpty(cityList)) {
                selectArea(mProvinceList.get(position));
            } else {
                mCityRecyclerView.setVisibility(View.VISIBLE);
                mCityAdapter.getDatas().clear();
                mCityAdapter.getDatas().addAll(cityList);
                mCityAdapter.notifyDataSetChanged();
                mDistrictRecyclerView.setVisibility(View.VISIBLE);
                mDistrictAdapter.getDatas().clear();
                mDistrictAdapter.notifyDataSetChanged();
            }

        });
        mProvinceRecyclerView.setAdapter(provinceAdapter);

        mCityAdapter = new GeoAreaAdapter(this, R.layout.item_geo_area, mCityList, false);
        mCityAdapter.setCallBack(position -> {
            List<GeoAreaEntity> districtList = mCityList.get(position).getChildren();
            if (districtList != null) {
                for (GeoAreaEntity city : districtList) {
                    city.setSelect(false);
                }
            }
            // Same rule one level down: a city without districts is chosen directly, otherwise its
            // districts replace the district list.
            if (CollUtil.isEmpty(districtList)) {
                selectArea(mCityList.get(position));
            } else {
                mDistrictRecyclerView.setVisibility(View.VISIBLE);
                mDistrictAdapter.getDatas().clear();
                mDistrictAdapter.getDatas().addAll(districtList);
                mDistrictAdapter.notifyDataSetChanged();
            }

        });
        mCityRecyclerView.setAdapter(mCityAdapter);

        mDistrictAdapter = new GeoAreaAdapter(this, R.layout.item_geo_area, mDistrictList, false);
        mDistrictAdapter.setCallBack(position -> {
            selectArea(mDistrictList.get(position));
        });
        mDistrictRecyclerView.setAdapter(mDistrictAdapter);
    }

    /**
     * Saves the area first, then sets RESULT_OK and finishes after 200 ms on a Handler bound to
     * the calling thread's looper. The result carries no Intent data, so the caller has to read
     * the choice back from ConfigUtil.
     */
    private void selectArea(GeoAreaEntity area) {
        ConfigUtil.getInstance().saveCurrentSelectArea(area);
        new Handler().postDelayed(() -> {
            setResult(RESULT_OK);
            finish();
        }, 200);
    }

    /**
     * handOp marks a lookup the user started and only controls the success toast. The trailing
     * false and null are passed on to CommonUtil unchanged.
     */
    private void getLocationInfo(boolean handOp) {
        CommonUtil.getLocationInfo(this, new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity entity) {
                if (handOp) {
                    ToastUtil.showToast("定位成功");
                }
                mLocationAreaTV.setText(entity.getDistrict());
                // A fresh entity holding only the adcode and the district name; its other fields
                // keep their defaults.
                curGeoAreaEntity = new GeoAreaEntity();
                curGeoAreaEntity.setAreaCode(entity.getAdcode());
                curGeoAreaEntity.setAreaName(entity.getDistrict());
            }

            @Override
            public void error(String msg) {
                mLocationAreaTV.setText("定位失败");
            }
        }, false, null);
    }
}
