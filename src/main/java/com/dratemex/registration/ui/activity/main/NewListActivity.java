/*
 * Shows a news list that fetches articles page by page when the user pulls up to load more.
 * initData installs an adapter over an empty list and requests the first page. Each non-empty
 * successful response is appended, advances page, and turns off load-more once a page comes back
 * short.
 */
package com.dratemex.registration.ui.activity.main;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.NewsEntity;
import com.dratemex.registration.entity.UserEntity;
import com.dratemex.registration.ui.adapter.NewsListAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description: 信息列表
 */

public class NewListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private NewsListAdapter newsListAdapter;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty success.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the threshold for detecting the last page.
     */
    private int limit = 10;


    @Override
    protected int getContentView() {
        return R.layout.activity_newlist;
    }


    @Override
    protected void initView() {
        RxView.clicks(mBackIV).subscribe(o -> finish());
        // Pull-to-refresh is off, so only load-more triggers further requests.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Starts empty; rows arrive only by appending to newsListAdapter.getDatas().
        ArrayList<NewsEntity> list = new ArrayList<>();

        newsListAdapter = new NewsListAdapter(this, R.layout.item_news, list);
        mRecyclerView.setAdapter(newsListAdapter);


        getNewsList();
    }

    //获取新闻列表
    private void getNewsList() {
        AppConfigEntity newConfig = ConfigUtil.getInstance().getConfig();
        UserEntity userEntity = ConfigUtil.getInstance().getUserInfo();
        // Without a stored user, "1" is sent for id, name and photo. With a user, the photo is the
        // config theme URL followed by the user's head portrait path.
        String userId = userEntity == null ? "1" : userEntity.getUserId();
        String userName = userEntity == null ? "1" : userEntity.getUserName();
        String userPhoto = userEntity == null ? "1" : newConfig.getThemeUrl() + userEntity.getHeadportraitUrl();
        ApiRetrofit.getInstance().getSystemService()
                .loadArticleList(userId, userName, userPhoto, "1", page, limit)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<NewsEntity>>() {
                    @Override
                    public void success(List<NewsEntity> newsEntities) {
                        // A null or empty result appends nothing and leaves page unchanged, so the
                        // next load-more asks for the same page again.
                        if (newsEntities != null && newsEntities.size() > 0) {
                            newsListAdapter.getDatas().addAll(newsEntities);
                            newsListAdapter.notifyDataSetChanged();

                            // With limit 10, a page of 7 items is treated as the last: load-more
                            // is disabled, and page still moves, for example from 1 to 2.
                            if (newsEntities.size() < limit) {//不足一页数据
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            page++;//成功 页码+1
                        }
                        // Runs on every success path so the load-more indicator stops.
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void failure(String message) {
                        // Failure keeps page as it was, so a later load-more retries the same
                        // page.
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        getNewsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
