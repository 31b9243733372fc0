/*
 * Shows the configured hospital's name and phone, hosts two SelectHospitalFragment pages behind a
 * tab strip, and lists recently seen doctors. initData starts a chain: the hospital-info request
 * fills the header on success, then asks for the branch list, which opens a branch-picker dialog,
 * and requests recent doctors for whatever branch ConfigUtil already holds. Picking a branch in
 * the dialog saves it to ConfigUtil, rewrites the header and reloads the recent doctors. The
 * branch stored in ConfigUtil is the shared state that links these steps.
 */
package com.dratemex.registration.ui.activity.digitalmz.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.HospitalBranchModel;
import com.dratemex.registration.api.model.HospitalModel;
import com.dratemex.registration.api.model.HospitalTelModel;
import com.dratemex.registration.api.model.RecentlyDoctorModel;
import com.dratemex.registration.entity.enums.SelectHospitalTypeEnum;
import com.dratemex.registration.ui.adapter.RecentDoctorAdapter;
import com.dratemex.registration.ui.adapter.TabAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.digitalmz.SelectHospitalBranchDialog;
import com.dratemex.registration.ui.fragment.selecthospital.SelectHospitalFragment;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @introduce 选择科室页面
 */
public class SelectDeptActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mHospitalNameTV)
    TextView mHospitalNameTV;
    @BindView(R.id.mSearchTV)
    RTextView mSearchTV;
    @BindView(R.id.mHospitalTelTV)
    RTextView mHospitalTelTV;
    @BindView(R.id.mRecentDoctorRecyclerView)
    RecyclerView mRecentDoctorRecyclerView;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Tab titles, paired by index with the pages added in initView, so their order and count must
     * match mFragmentList.
     */
    private final String[] tabArray = {"按科室", "按专业"};

    /**
     * Sized to the number of tabs and filled once in initView.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>(tabArray.length);

    @Override
    protected int getContentView() {
        return R.layout.activity_select_dept;
    }

    @Override
    protected void initView() {
        mBackIV.setOnClickListener(view -> finish());
        mSearchTV.setOnClickListener(view -> {

        });

        // Page 0 uses the RECOMMEND type and page 1 the ALL type, lining up with the two titles in
        // tabArray.
        mFragmentList.add(SelectHospitalFragment.newInstance(SelectHospitalTypeEnum.RECOMMEND));
        mFragmentList.add(SelectHospitalFragment.newInstance(SelectHospitalTypeEnum.ALL));
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), mFragmentList));
        // A limit equal to the page count keeps both fragments alive off screen, so switching tabs
        // does not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        // Attached after the pager has its adapter; the tab layout takes its titles from tabArray
        // by index.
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
        // Starts on the first tab, the RECOMMEND page.
        mSlidingTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initData() {
        getHosInfoByCode();
    }

    /**
     * 根据院区编码获取医院信息
     */
    private void getHosInfoByCode() {
        // Uses the hospital code and patient id held in ConfigUtil, with an empty string as the
        // middle argument; bindToLifecycle ties the subscription to this activity.
        ApiRetrofit.getInstance().getRegisterService()
                .getHosInfoByCode(ConfigUtil.getInstance().getHospitalCode(), "", ConfigUtil.getInstance().getPatientId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<HospitalModel>() {
                    @Override
                    public void success(HospitalModel hospitalModel) {
                        // The header is set first from any branch already saved, then the branch
                        // list and recent-doctor requests run independently; on a first visit with
                        // no saved branch, getRecentlyDoctor returns at once and the list only
                        // loads after a pick in the dialog.
                        setHospitalInfo(hospitalModel);
                        getHosBranchInfoList(hospitalModel);
                        getRecentlyDoctor();
                    }

                    @Override
                    public void failure(String errMsg) {

                    }
                });
    }

    /**
     * 获取医院分院列表
     */
    private void getHosBranchInfoList(HospitalModel hospitalModel) {
        // Keyed by the yyghCode from the hospital response plus the public-number code from
        // ConfigUtil.
        ApiRetrofit.getInstance().getRegisterService()
                .getHosBranchInfoList(hospitalModel.getYyghCode(), ConfigUtil.getInstance().getPublicNoCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<HospitalBranchModel>>() {
                    @Override
                    public void success(List<HospitalBranchModel> hospitalBranchList) {
                        // The picker opens after every successful load, even when a branch is
                        // already saved.
                        showSelectHospitalBranchDialog(hospitalBranchList);
                    }

                    @Override
                    public void failure(String errMsg) {

                    }
                });
    }

    /**
     * 获取最近患者就诊医生
     */
    private void getRecentlyDoctor() {
        // Without a saved branch nothing is requested and the recent-doctor list keeps its current
        // state.
        HospitalBranchModel hospitalBranchModel = ConfigUtil.getInstance().getHospitalBranchInfo();
        if (hospitalBranchModel == null) {
            return;
        }
        // Unlike the other two requests, this one is not composed with bindToLifecycle.
        ApiRetrofit.getInstance().getRegisterService()
                .getRecentlyDoctor(ConfigUtil.getInstance().getPublicNoCode(), hospitalBranchModel.getYyghCode(),
                        hospitalBranchModel.getBranchCode(), ConfigUtil.getInstance().getPatientId())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<RecentlyDoctorModel>>() {
                    @Override
                    public void success(List<RecentlyDoctorModel> recentlyDoctorList) {
                        // A null or empty result leaves the RecyclerView untouched rather than
                        // clearing it.
                        if (CollUtil.isEmpty(recentlyDoctorList)) {
                            return;
                        }
                        mRecentDoctorRecyclerView.setVisibility(View.VISIBLE);
                        mRecentDoctorRecyclerView.setLayoutManager(new GridLayoutManager(SelectDeptActivity.this, 2));
                        // CollUtil.page(0, 2, list) takes the first page of size 2, so at most two
                        // doctors appear; for example, five results show only items 0 and 1,
                        // filling one row of the two-column grid.
                        mRecentDoctorRecyclerView.setAdapter(
                                new RecentDoctorAdapter(SelectDeptActivity.this, R.layout.item_recent_doctor, CollUtil.page(0, 2, recentlyDoctorList)));
                    }

                    @Override
                    public void failure(String errMsg) {

                    }
                });
    }

    private void setHospitalInfo(HospitalModel hospitalModel) {
        HospitalBranchModel hospitalBranchModel = ConfigUtil.getInstance().getHospitalBranchInfo();
        // The header is the hospital name plus "·" and the branch name when a saved branch has a
        // non-empty name; name "A" with branch "B" gives "A·B", otherwise just "A".
        mHospitalNameTV.setText(StrUtil.format("{}{}", hospitalModel.getHosName(),
                hospitalBranchModel == null || StrUtil.isEmpty(hospitalBranchModel.getBranchName()) ? "" : StrUtil.format("·{}", hospitalBranchModel.getBranchName())));

        // The tel field holds a JSON array of HospitalTelModel; an empty string hides the phone
        // view entirely.
        if (StrUtil.isEmpty(hospitalModel.getTel())) {
            mHospitalTelTV.setVisibility(View.GONE);
            return;
        } else {
            mHospitalTelTV.setVisibility(View.VISIBLE);
        }
        // Only the first parsed entry's value is shown; if the array parses to nothing, the view
        // stays visible with its existing text.
        List<HospitalTelModel> hospitalTelList = JSON.parseArray(hospitalModel.getTel(), HospitalTelModel.class);
        if (CollUtil.isEmpty(hospitalTelList)) {
            return;
        }
        mHospitalTelTV.setText(CommonUtil.getShowText(hospitalTelList.get(0).getValue(), "暂未维护"));
    }

    /**
     * 显示选择医院分院弹窗
     */
    private void showSelectHospitalBranchDialog(List<HospitalBranchModel> hospitalBranchList) {
        SelectHospitalBranchDialog dialog = SelectHospitalBranchDialog.newInstance(hospitalBranchList);
        dialog.setListener(hospitalBranch -> {
            // Saved before getRecentlyDoctor runs below, because that method reads the branch back
            // from ConfigUtil.
            ConfigUtil.getInstance().saveHospitalBranchInfo(hospitalBranch);
            // Unlike setHospitalInfo, this takes the hospital name from the branch itself and
            // always adds the "·" separator, even when the branch name is empty.
            mHospitalNameTV.setText(StrUtil.format("{}{}", hospitalBranch.getHosName(), StrUtil.format("·{}", hospitalBranch.getBranchName())));
            getRecentlyDoctor();
        });
        dialog.show(getSupportFragmentManager());
    }

}
