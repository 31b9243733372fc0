/*
 * Shows a paged list of articles for one classifyId and loads more as the user reaches the footer.
 * loadData sets up an empty adapter and fetches page 1. Each load-more call fetches the page held
 * in page, and a non-empty success appends the rows and advances it. An EventBus subscription,
 * registered in initData and removed in onDestroy, either patches one article's love count in
 * place or restarts the list from page 1. The loader and the event handler share the page field.
 */
package com.dratemex.registration.ui.fragment.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AllArticleEntity;
import com.dratemex.registration.entity.HealthInformationEntity;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.UpdateArticleEvent;
import com.dratemex.registration.entity.event.UpdateArticleListEvent;
import com.dratemex.registration.ui.adapter.HealthInformationAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthInformationFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private HealthInformationAdapter mAdapter;
    /**
     * Passed in through the newInstance arguments and sent with every list request.
     */
    private String classifyId;
    /**
     * Next page to request, starting at 1; only a non-empty success moves it forward.
     */
    private int page = 1;
    /**
     * Page size; a page shorter than this marks the end of the list.
     */
    private int limit = 10;
    @BindView(R.id.mNoDataIV)
    ImageView mNoDataIV;

    /**
     * Stores classifyId in the fragment arguments, and initView reads it back under the same key.
     */
    public static HealthInformationFragment newInstance(String classifyId){
        HealthInformationFragment fragment = new HealthInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyId",classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_health_information;
    }

    @Override
    protected void initView(View rootView) {
        classifyId = getArguments().getString("classifyId");
        // Only loading more through the footer is enabled, and pull-to-refresh stays off, so
        // onRefresh is left empty.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setFooterHeight(40);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A new empty list backs the adapter, so each loadData starts over, with page reset to
        // match.
        List<HealthInformationEntity> mDatas = new ArrayList<>();
        mAdapter = new HealthInformationAdapter(mContext,R.layout.item_health_information,mDatas);
        mRecyclerView.setAdapter(mAdapter);
        page = 1;
        getArticleList();
    }


    private void getArticleList() {
        // Page 1 is a fresh start: the no-data image is hidden, the loading state is shown and old
        // rows are cleared so they don't mix with the new first page.
        if (page == 1) {
            mNoDataIV.setVisibility(View.GONE);
            mStateView.showLoading();
            // Any exception from clearing is swallowed and the request still goes out.
            try {
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
        // The request is tied to the fragment lifecycle through bindToLifecycle before it is
        // subscribed.
        ApiRetrofit.getInstance().getSystemService().getArticelList(classifyId,page,limit)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AllArticleEntity>() {
                    @Override
                    public void success(AllArticleEntity allArticleEntity) {
                        if (allArticleEntity != null && allArticleEntity.getData()!=null && allArticleEntity.getData().size()>0){
                            try {
                                mAdapter.getDatas().addAll(allArticleEntity.getData());
                                mAdapter.notifyDataSetChanged();
                            }catch (Exception e){}
                            // Example with limit 10: a page of 7 items ends the list with no more
                            // data, while 10 items keep the footer active and move page from 1 to
                            // 2.
                            if (allArticleEntity.getData().size()< limit){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                mRefreshLayout.finishLoadMore();
                            }
                            page++;
                        }else {
                            // An empty or missing result also ends loading, and page stays where
                            // it was.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        loadFinish();
                    }

                    @Override
                    public void failure(String msg) {
                        // On failure page is not advanced, so the next load-more asks for the same
                        // page again.
                        mRefreshLayout.finishLoadMore();
                        loadFinish();
                    }
                });
    }

    /**
     * Leaves the loading state, and shows the no-data image only when the adapter holds no rows
     * after the request.
     */
    private void loadFinish(){
        if (mAdapter != null){
            int size = mAdapter.getDatas().size();
            mStateView.showContent();
            if (size<=0){
                mNoDataIV.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initData() {
        // With the sticky subscription, registering at once delivers the latest sticky event of a
        // matching type, so a change posted earlier is applied on arrival.
        EventBus.getDefault().register(this);
    }




    @Subscribe(sticky = true)
    public void event(BaseEvent event){
        // Every row whose id, as text, equals the event's article id gets the new count, and only
        // those rows are redrawn.
        if (event instanceof UpdateArticleEvent){
            if (mAdapter != null){
                UpdateArticleEvent articleEvent = (UpdateArticleEvent) event;
                String articleId = articleEvent.getArticleId();
                int loveNumber = articleEvent.getLoveNumber();
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    HealthInformationEntity entity = mAdapter.getDatas().get(i);
                    if (articleId.equals(entity.getId()+"")){
                        entity.setLoveNumber(loveNumber+"");
                        int pos = i;
                        // The redraw is posted to the UI thread because EventBus calls this
                        // handler on the posting thread.
                        mContext.runOnUiThread(()->{
                            mAdapter.notifyItemChanged(pos);
                        });
                    }
                }
            }
        }else if (event instanceof UpdateArticleListEvent){
            // Restarting at page 1 makes getArticleList clear the list, and resetNoMoreData
            // re-enables the footer that an earlier short page turned off.
            page = 1;
            mRefreshLayout.resetNoMoreData();
            getArticleList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches the page the field points to and appends it to the rows already shown.
        getArticleList();
    }
}
