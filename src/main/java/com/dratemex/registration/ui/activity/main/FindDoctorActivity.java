/*
 * Shows a find-doctor screen: a vertical list of doctor rows below a header that holds three
 * four-column grids of shortcut entries. initData builds the row adapter and wraps it in a header
 * wrapper. It then has initHeaderView inflate the header and add it to that wrapper, and only
 * after that sets the wrapper on the list. All entries are fixed in code, and the refresh and
 * load-more callbacks only end the indicator without changing any data.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.CatalogEntity;
import com.dratemex.registration.entity.FindDoctorEntity;
import com.dratemex.registration.ui.adapter.FindDoctorAdapter;
import com.dratemex.registration.ui.adapter.FindDoctorCatalogAdapter;
import com.dratemex.registration.ui.adapter.FindDoctorDepartmentAdapter;
import com.dratemex.registration.ui.adapter.FindDoctorMingyiAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description: 找医生页
 */

public class FindDoctorActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * The RecyclerView gets this wrapper rather than findDoctorAdapter, so the header is placed
     * ahead of the doctor rows.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private FindDoctorAdapter findDoctorAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_finddoctor;
    }


    @Override
    protected void initView() {
        RxView.clicks(mBackIV).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is switched off, so onLoadMore is not reached unless this changes; refresh is
        // left at the layout's default.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void initData() {

        List<FindDoctorEntity> list = new ArrayList<>();
        // A single empty entity, so the list shows exactly one doctor row below the header.
        list.add(new FindDoctorEntity());

        findDoctorAdapter = new FindDoctorAdapter(this, R.layout.item_finddoctor, list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(findDoctorAdapter);
        // Must follow the wrapper's creation, because initHeaderView calls addHeaderView on
        // mHeaderAndFooterWrapper, which would still be null before it.
        initHeaderView();//添加头部
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initHeaderView() {
        // Inflated with no parent, because the wrapper, not a view group, places it in the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_finddoctor_header, null);
        RecyclerView mCatalogRV = headerView.findViewById(R.id.mCatalogRV);
        // With four columns, the four catalog entries fill one row, the eight departments fill two
        // rows, and the four featured entries fill one row.
        mCatalogRV.setLayoutManager(new GridLayoutManager(this, 4));
        List<CatalogEntity> mCatalogList = new ArrayList<>();
        // Each entry pairs a label with the same icon drawable and a zero third argument.
        mCatalogList.add(new CatalogEntity("电话咨询", R.drawable.icon, 0));
        mCatalogList.add(new CatalogEntity("宝宝健康", R.drawable.icon, 0));
        mCatalogList.add(new CatalogEntity("脱发痘痘", R.drawable.icon, 0));
        mCatalogList.add(new CatalogEntity("女性健康", R.drawable.icon, 0));
        FindDoctorCatalogAdapter catalogAdapter = new FindDoctorCatalogAdapter(this, R.layout.item_finddoctor_catalog, mCatalogList);
        mCatalogRV.setAdapter(catalogAdapter);

        RecyclerView mDepartmentRV = headerView.findViewById(R.id.mDepartmentRV);
        mDepartmentRV.setLayoutManager(new GridLayoutManager(this, 4));
        List<CatalogEntity> mDepartmentList = new ArrayList<>();
        mDepartmentList.add(new CatalogEntity("儿科", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("妇产", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("中医", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("心理", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("眼科", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("皮肤", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("内科", R.drawable.icon, 0));
        mDepartmentList.add(new CatalogEntity("更多", R.drawable.icon, 0));
        FindDoctorDepartmentAdapter departmentAdapter = new FindDoctorDepartmentAdapter(this, R.layout.item_finddoctor_department, mDepartmentList);
        mDepartmentRV.setAdapter(departmentAdapter);

        RecyclerView mMingyiRV = headerView.findViewById(R.id.mMingyiRV);
        mMingyiRV.setLayoutManager(new GridLayoutManager(this, 4));
        List<CatalogEntity> mMingyiList = new ArrayList<>();
        mMingyiList.add(new CatalogEntity("卒中专家", R.drawable.icon, 0));
        mMingyiList.add(new CatalogEntity("肿瘤微创", R.drawable.icon, 0));
        mMingyiList.add(new CatalogEntity("呼吸专家", R.drawable.icon, 0));
        mMingyiList.add(new CatalogEntity("查看更多", R.drawable.icon, 0));
        FindDoctorMingyiAdapter mingyiAdapter = new FindDoctorMingyiAdapter(this, R.layout.item_finddoctor_mingyi, mMingyiList);
        mMingyiRV.setAdapter(mingyiAdapter);

        // The header takes the wrapper's first position, which pushes the single doctor row to the
        // second.
        mHeaderAndFooterWrapper.addHeaderView(headerView);
    }


    /**
     * Ends the load-more indicator at once; no further page is fetched.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        refreshLayout.finishLoadMore();
    }

    /**
     * Ends the refresh indicator at once; the list keeps its current rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        refreshLayout.finishRefresh();
    }
}
