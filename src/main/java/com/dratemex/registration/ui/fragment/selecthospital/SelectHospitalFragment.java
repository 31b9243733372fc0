/*
 * Shows the hospitals of a chosen city or county and lets the user pick one as the current
 * hospital. The fragment registers on the default EventBus in initData and unregisters in
 * onDestroy. Each ChangeCountyEvent it receives stores the organ name and requests page 1 with up
 * to 1000 hospitals, sorted by the mode read from the fragment arguments. A successful response
 * replaces the adapter's list, or shows the no-data image when the list is empty. Tapping a
 * hospital saves it through ConfigUtil, posts a ChangeHospitalEvent if its code differs from the
 * stored one, and finishes the host activity.
 */
package com.dratemex.registration.ui.fragment.selecthospital;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.HospitalListModel;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.enums.SelectHospitalTypeEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeCountyEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.ui.adapter.HospitalInfoAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectHospitalFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mNoDataIV)
    ImageView mNoDataIV;

    /**
     * Set only in initView from the "type" argument; getHospitalList reads its sort type for every
     * request.
     */
    private SelectHospitalTypeEnum type;
    private HospitalInfoAdapter mAdapter;

    /**
     * Only the enum's code goes into the arguments, which Android keeps when it re-creates the
     * fragment; initView maps the code back with getFilterByCode.
     */
    public static SelectHospitalFragment newInstance(SelectHospitalTypeEnum type) {

        Bundle args = new Bundle();
        SelectHospitalFragment fragment = new SelectHospitalFragment();
        args.putString("type", type.getCode());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_select_hospital;
    }

    /**
     * Organ name from the latest ChangeCountyEvent. It is copied into the HospitalEntity saved on
     * a tap, so it stays empty until the first event arrives.
     */
    private String showOrganName = "";

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments the method returns before the refresh layout, the recycler view and
        // the adapter are set up.
        if (null == bundle) {
            return;
        }
        type = SelectHospitalTypeEnum.getFilterByCode(bundle.getString("type", ""));
        // Pull-to-refresh and load-more are both off because the whole list comes back as a single
        // page. The listener callbacks at the end of the class only close their indicators.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setFooterHeight(40);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HospitalInfoAdapter(mContext, R.layout.item_hospital_info, new ArrayList<>());
        // Only a changed hospital code is saved and announced. Tapping the hospital that is
        // already stored just closes the screen.
        mAdapter.setListener(model -> {
            String lastHospitalCode = ConfigUtil.getInstance().getHospitalCode();
            if (!model.getHospitalCode().equals(lastHospitalCode)) {
                HospitalEntity entity = new HospitalEntity();
                entity.setHospitalCode(model.getHospitalCode());
                entity.setHospitalName(model.getHospitalName());
                entity.setOrageName(showOrganName);
                ConfigUtil.getInstance().saveHospitalInfo(entity);
                ChangeHospitalEvent e = new ChangeHospitalEvent(true);
                e.setChangeHospital(true);
                EventBus.getDefault().post(e);
            }
            // getActivity returns null once the fragment is detached, and the finish is then
            // skipped.
            FragmentActivity activity = getActivity();
            if (null == activity) {
                return;
            }
            activity.finish();
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy, so bus events reach the fragment between these
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Takes the search text, city and county from the event, and the patient id, public-account
     * code and current location from ConfigUtil. bindToLifecycle ties the request to this
     * fragment's lifecycle, and RxUtil.normalSchedulers is applied before subscribing.
     */
    private void getHospitalList(ChangeCountyEvent e) {
        LocationEntity locationEntity = ConfigUtil.getInstance().getCurrentLocationInfo();
        ApiRetrofit.getInstance().getDigitalMzService()
                .getHospitalByPageUnderCity(
                        e.getInputString(),//简拼
                        ConfigUtil.getInstance().getPatientId(),//病人id
                        ConfigUtil.getInstance().getPublicNoCode(),//公众号id
                        e.getCityCode(),//市id
                        e.getCountyCode().equals(e.getCityCode()) ? "" : e.getCountyCode(),//选择的区县，如果是市，则传空
                        locationEntity.getLatitude() + "",//纬度
                        locationEntity.getLongitude() + "",//经度
                        "1",//当前页
                        "1000",//每页数据
                        type.getSortType()//type
                )
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalListModel>() {

                    @Override
                    public void success(HospitalListModel model) {
                        // CollUtil.isNotEmpty is false for both null and empty lists, so either
                        // case hides the list and shows the no-data image.
                        if (CollUtil.isNotEmpty(model.getHospitalList())) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mNoDataIV.setVisibility(View.GONE);
                            // An exception while swapping the data is printed and not rethrown.
                            try {
                                mAdapter.getDatas().clear();
                                mAdapter.getDatas().addAll(model.getHospitalList());
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mRefreshLayout.setVisibility(View.GONE);
                            mNoDataIV.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    @Subscribe
    public void event(BaseEvent event) {
        // Only ChangeCountyEvent triggers a reload. Any other BaseEvent posted on the bus is
        // ignored here.
        if (event instanceof ChangeCountyEvent) {
            ChangeCountyEvent e = (ChangeCountyEvent) event;
            showOrganName = e.getOrageName();
            getHospitalList(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
