/*
 * Read-only view of a section's modules: a header grid of the pinned ones (selectList) above the
 * full catalog fetched by sectionId, with pinned entries marked. The edit row in the header opens
 * the manage screen with the same list and section. The changes come back as a ModuleChangeEvent,
 * which replaces the pinned list and re-marks the catalog. The activity is registered on the
 * EventBus from initData until onDestroy.
 */
package com.dratemex.registration.ui.activity.module;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.ClassifyModuleEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.entity.SectionModuleEntity;
import com.dratemex.registration.entity.event.ModuleChangeEvent;
import com.dratemex.registration.ui.adapter.MoreModuleAdapter;
import com.dratemex.registration.ui.adapter.MoreModuleTopAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreModuleActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;

    //已选列表
    @Autowired
    List<ModuleEntity> selectList;
    private SectionModuleEntity sectionModuleEntity;//后台的总数据
    private MoreModuleAdapter moreModuleAdapter;
    private MoreModuleTopAdapter topModuleAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Copied from the response's module limit each time handleData runs.
     */
    int moduleNum = 0;
    @Autowired
    String sectionId;

    @Override
    protected void initView() {
        RxView.clicks(mBackIV).subscribe(o -> finish());
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only load-more is disabled; pull-to-refresh stays on, but onRefresh just finishes it
        // without reloading.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        getAllModule();

        List<ModuleEntity> dataList = new ArrayList<>();
        moreModuleAdapter = new MoreModuleAdapter(this, dataList);
        // Unlike the manage screen, no tap listener is set and editing is off, so the catalog only
        // displays selection marks.
        moreModuleAdapter.setCanEdit(false);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(moreModuleAdapter);
        initHeaderFooterView();
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Registration comes last because a sticky subscriber can be handed the last sticky event
        // at once, and event() needs topModuleAdapter to exist already.
        EventBus.getDefault().register(this);
    }


    /**
     * 顶部已选服务列表
     */
    private void initHeaderFooterView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_more_module_header, null);
        RecyclerView mTopCatalogRV = headerView.findViewById(R.id.mTopCatalogRV);
        mTopCatalogRV.setLayoutManager(new GridLayoutManager(this, 4));
        topModuleAdapter = new MoreModuleTopAdapter(this, R.layout.item_more_module, selectList);
        topModuleAdapter.setCanEdit(false);
        mTopCatalogRV.setAdapter(topModuleAdapter);

        //编辑
        LinearLayout mEditLayout = headerView.findViewById(R.id.mEditLayout);
        // withObject turns the list into a string through ARouter's SerializationService, the
        // counterpart of the parse in ManageModuleActivity's injector. Edits made there reach this
        // screen only through ModuleChangeEvent.
        RxView.clicks(mEditLayout)
                .subscribe(o -> ARouter.getInstance().build("/ipatientservice/manageModule")
                        .withObject("list", selectList)
                        .withString("sectionId", sectionId)
                        .navigation()
                );

        mHeaderAndFooterWrapper.addHeaderView(headerView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    private void getAllModule() {
        ApiRetrofit.getInstance().getSystemService().getAllModule(sectionId)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<SectionModuleEntity>() {

                    @Override
                    public void success(SectionModuleEntity sectionModuleEntity) {
                        MoreModuleActivity.this.sectionModuleEntity = sectionModuleEntity;
                        handleData();
                    }

                    @Override
                    public void failure(String message) {
                        LogUtil.error(message);
                    }
                });
    }


    private void handleData() {
        // handleData can run several times: once from getAllModule, then again from event after
        // each change.
        moduleNum = sectionModuleEntity.getModuleNumber();
        List<ModuleEntity> dataList = new ArrayList<>();
        for (int i = 0; i < sectionModuleEntity.getList().size(); i++) {
            ClassifyModuleEntity classifyModuleEntity = sectionModuleEntity.getList().get(i);
            //section
            ModuleEntity moduleTitle = new ModuleEntity();
            moduleTitle.setClassifyTitle(true);
            moduleTitle.setTitle(classifyModuleEntity.getClassifyName());
            dataList.add(moduleTitle);

            for (int j = 0; j < classifyModuleEntity.getList().size(); j++) {
                ModuleEntity moduleEntity = classifyModuleEntity.getList().get(j);
                moduleEntity.setClassifyTitle(false);
                boolean isSelect = false;
                // Linear search per module. Example: a module with id "7" is marked selected if
                // any pinned entry has id "7"; otherwise it is explicitly unmarked, which clears
                // marks left from an earlier pass.
                for (int k = 0; k < selectList.size(); k++) {
                    if (moduleEntity.getId().equals(selectList.get(k).getId())) {
                        isSelect = true;
                        break;
                    }
                }
                moduleEntity.setSelect(isSelect);
                dataList.add(moduleEntity);
            }
        }
        // rebuilt on every module change, so drop the previous entries first
        moreModuleAdapter.getDatas().clear();
        moreModuleAdapter.getDatas().addAll(dataList);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }


    @Subscribe(sticky = true)
    public void event(ModuleChangeEvent event) {
        // An event without a list leaves the current pinned modules and catalog marks as they are.
        if (event.getSelectList() == null) {
            return;
        }
        // The field is replaced, not just the adapter copy, so a later handleData (including a
        // getAllModule response still pending) marks against the new list.
        this.selectList = event.getSelectList();
        topModuleAdapter.getDatas().clear();
        topModuleAdapter.getDatas().addAll(selectList);
        topModuleAdapter.notifyDataSetChanged();

        // Before the catalog has loaded there is nothing to re-mark; the pending success callback
        // will run handleData itself.
        if (sectionModuleEntity != null) {
            handleData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and holding, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_more_module;
    }
}
