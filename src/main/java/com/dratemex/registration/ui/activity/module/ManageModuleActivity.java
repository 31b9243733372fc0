/*
 * Lets the user edit which modules are pinned to a section. The pinned list (selectList, from the
 * intent) is shown in a draggable header grid, and the section's full catalog, fetched by
 * sectionId, is shown below it. Tapping a catalog entry appends it to the header up to the
 * section's limit, and tapping a header entry removes it and clears its mark in the catalog.
 * Finish sends the header list, in its on-screen order, to the server. On success it posts a
 * ModuleChangeEvent for MoreModuleActivity.event and closes the screen.
 */
package com.dratemex.registration.ui.activity.module;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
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
import com.dratemex.registration.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageModuleActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.mFinishTV)
    TextView mFinishTV;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    //已选列表
    @Autowired
    List<ModuleEntity> selectList;
    private SectionModuleEntity sectionModuleEntity;//后台的总数据
    private MoreModuleAdapter moreModuleAdapter;
    private MoreModuleTopAdapter topModuleAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Section whose catalog getAllModule requests.
     */
    @Autowired
    String sectionId;

    @Override
    protected void initView() {
        RxView.clicks(mCancleTV).subscribe(o -> finish());
        RxView.clicks(mFinishTV).subscribe(o -> saveModule());
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Both gestures are turned off, so the refresh layout only acts as a scroll container; the
        // callbacks at the end simply finish.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // Four columns for the catalog, matching the four-column header grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * 保存常用服务
     */
    private void saveModule() {
        // The JSON is built from the header adapter's current list, so drag reordering and
        // add/remove taps made so far are what gets saved.
        String jsonString = JSON.toJSONString(topModuleAdapter.getDatas());
        LogUtil.error(jsonString);
        ApiRetrofit.getInstance().getSystemService().saveUserDefineModule(jsonString)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void success(String s) {
                        // The event carries the same list that was just saved, so the browsing
                        // screen can redraw without another request.
                        EventBus.getDefault().post(new ModuleChangeEvent(topModuleAdapter.getDatas()));
                        finish();
                    }

                    @Override
                    public void failure(String message) {
                        // On failure the screen stays open with its edits intact, so Finish can be
                        // pressed again.
                        ToastUtil.showToast("保存失败：" + message);
                    }
                });

    }

    @Override
    protected void initData() {
        // The request starts before the adapters below exist; its success path, handleData, writes
        // into moreModuleAdapter and mHeaderAndFooterWrapper.
        getAllModule();
        List<ModuleEntity> dataList = new ArrayList<>();
        moreModuleAdapter = new MoreModuleAdapter(this, dataList);
        moreModuleAdapter.setListener(moduleEntity -> {
            // The limit comes from the server response. Example: with getModuleNumber() 8 and 8
            // modules already pinned, a tap only shows the toast and nothing is added.
            if (topModuleAdapter.getDatas().size() >= sectionModuleEntity.getModuleNumber()) {
                ToastUtil.showToast(String.format("最多可添加%d个服务到%s", sectionModuleEntity.getModuleNumber(), sectionModuleEntity.getSectionName()));
                return;
            }
            moduleEntity.setSelect(true);
            topModuleAdapter.getDatas().add(moduleEntity);
            // Both adapters are refreshed: the header grid gains the new item, and the wrapped
            // catalog redraws so the tapped entry shows as selected.
            topModuleAdapter.notifyDataSetChanged();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        });
        //init list
        moreModuleAdapter.setCanEdit(true);
        // The wrapper must exist before initHeaderFooterView, which adds its header to it, and
        // before it is set on the RecyclerView.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(moreModuleAdapter);
        initHeaderFooterView();

        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    /**
     * 获得全部服务列表
     */
    private void getAllModule() {
        ApiRetrofit.getInstance().getSystemService().getAllModule(sectionId)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<SectionModuleEntity>() {

                    @Override
                    public void success(SectionModuleEntity sectionModuleEntity) {
                        ManageModuleActivity.this.sectionModuleEntity = sectionModuleEntity;
                        handleData();
                    }

                    @Override
                    public void failure(String message) {
                        // On failure the catalog stays empty; only the header of pinned modules is
                        // shown.
                        LogUtil.error(message);
                    }
                });
    }


    /**
     * Flattens the response into one list: each classify contributes a title entry followed by its
     * modules. Example: classifies with 3 and 2 modules give 7 entries (title, 3 modules, title, 2
     * modules). Each module is marked selected if its id equals the id of any entry in selectList.
     * handleData runs only once here, from getAllModule, so it appends without clearing.
     */
    private void handleData() {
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
        moreModuleAdapter.getDatas().addAll(dataList);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 顶部已选服务列表
     */
    private void initHeaderFooterView() {
        // The header holds its own nested RecyclerView, so the pinned grid scrolls together with
        // the catalog as the wrapper's first row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_manage_module_header, null);
        RecyclerView mTopCatalogRV = headerView.findViewById(R.id.mTopCatalogRV);
        mTopCatalogRV.setLayoutManager(new GridLayoutManager(this, 4));
        topModuleAdapter = new MoreModuleTopAdapter(this, R.layout.item_more_module, selectList);
        topModuleAdapter.setCanEdit(true);
        topModuleAdapter.setListener(moduleEntity -> unselect(moduleEntity));
        mTopCatalogRV.setAdapter(topModuleAdapter);

        // Drag in any direction reorders the pinned modules. Swipe flags are 0, so onSwiped is
        // never reached.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                //位置没有改变直接返回
                if (fromPosition == toPosition) {
                    return true;
                }
                // A target past the end of the pinned list is ignored while still reporting the
                // move as handled.
                if (toPosition >= topModuleAdapter.getDatas().size()) {
                    return true;
                }
                // The view is notified and the backing list moved the same way in the same step, so
                // the order saved on Finish follows the visible order.
                topModuleAdapter.notifyItemMoved(fromPosition, toPosition);
                // remove-then-add matches notifyItemMoved. Example: [A,B,C,D] moving 0 to 2
                // removes A to give [B,C,D], then inserts it at 2 to give [B,C,A,D].
                topModuleAdapter.getDatas().add(toPosition, topModuleAdapter.getDatas().remove(fromPosition));
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        itemTouchHelper.attachToRecyclerView(mTopCatalogRV);

        mHeaderAndFooterWrapper.addHeaderView(headerView);
    }

    private void unselect(ModuleEntity moduleEntity) {
        // remove(Object) drops the first header entry that equals the tapped one.
        topModuleAdapter.getDatas().remove(moduleEntity);
        topModuleAdapter.notifyDataSetChanged();

        // The catalog is searched by id rather than by reference, so every catalog entry with that
        // id loses its selected mark.
        for (int i = 0; i < moreModuleAdapter.getDatas().size(); i++) {
            ModuleEntity item = moreModuleAdapter.getDatas().get(i);
            if (moduleEntity.getId().equals(item.getId())) {
                item.setSelect(false);
            }
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_manage_module;
    }


    /**
     * Load-more and refresh are disabled in initView; if either is triggered anyway, the layout is
     * told to finish at once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
