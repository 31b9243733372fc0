/*
 * Shows a two-column grid of videos fetched page by page, with a search box that restarts the list
 * from page 1 under a keyword. initData creates the adapter and requests the first page, and after
 * that the refresh layout's load-more callback asks for each next page through getVideoList. The
 * fields page, keyword and requestGeneration are shared between the search handlers and the
 * network callbacks. A request for page 1 clears the list and bumps the generation, so replies
 * from earlier requests are ignored. loadFinish then ends the load-more spinner and switches the
 * state view between content and empty.
 */
package com.dratemex.registration.ui.activity.video;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.adapter.HomeVideoInformationAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.VideoInformationListDecoration;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoInformationListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mSearchContentET)
    EditText mSearchContentET;
    @BindView(R.id.mClearIV)
    ImageView mClearIV;
    @BindView(R.id.mStartSearchTV)
    TextView mStartSearchTV;

    private HomeVideoInformationAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and only advances after a non-empty reply.
     */
    private int page = 1;
    /**
     * Page size sent with each request; a reply shorter than this ends paging.
     */
    private int limit = 10;
    /**
     * Sent with every page request. It stays empty until a search runs, and it is reset to empty
     * when the box is cleared.
     */
    private String keyword = "";
    /** Bumped whenever the list restarts from page 1, so replies to older requests are dropped. */
    private int requestGeneration = 0;


    @Override
    protected int getContentView() {
        return R.layout.activity_videoinformation_list;
    }

    @Override
    protected void initView() {
        BaiduMtjUtil.getInstance().onPageStart(this, "视频列表页");
        RxView.clicks(mBackIV).subscribe(o -> {
            finish();
        });
        // Only load-more is used here; onRefresh merely closes the indicator.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.addItemDecoration(new VideoInformationListDecoration(CommonUtil.dp2px(10)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The clear icon shows only while the box holds text.
        addTextChanges(mSearchContentET, content -> {
            mClearIV.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
        });
        // The keyboard search key takes the same path as the search button; returning true
        // consumes the action.
        mSearchContentET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行搜索操作
                startSearch();
                return true;
            }
            return false;
        });

        // Clearing resets both keyword and page before reloading, so the list starts over with an
        // empty keyword.
        addClick(mClearIV, () -> {
            mSearchContentET.setText("");
            keyword = "";
            page = 1;
            getVideoList();
        });

        addClick(mStartSearchTV, () -> startSearch());

        setStateViewMarginTop(CommonUtil.dp2px(44));

    }

    @Override
    protected void initData() {
        // The adapter must exist before getVideoList, which clears and appends to
        // mAdapter.getDatas() directly.
        mAdapter = new HomeVideoInformationAdapter(this, R.layout.item_home_module_video_information_item, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        getVideoList();
    }

    private void startSearch() {
        String content = mSearchContentET.getText().toString();
        // Empty input is ignored and the previous keyword stays in effect; clearing goes through
        // mClearIV instead.
        if (TextUtils.isEmpty(content)) return;
        keyword = content;
        page = 1;
        getVideoList();
    }

    private void getVideoList() {
        // Load-more is re-enabled on each request because a short page turns it off.
        mRefreshLayout.setEnableLoadMore(true);
        // A page-1 request starts a new list: the generation bump makes in-flight replies stale,
        // loading is shown, and old items are removed.
        if (page == 1) {
            requestGeneration++;
            mStateView.showLoading();
            mAdapter.getDatas().clear();
            mAdapter.notifyDataSetChanged();
        }
        // For example, a search during a page-3 load raises the generation from 1 to 2, so the
        // page-3 reply still carries 1 and is dropped.
        final int generation = requestGeneration;
        CommonUtil.getVideoList(page, limit, keyword, new CommonUtil.CallBack() {
            @Override
            public void success(Object obj) {
                if (generation != requestGeneration) return;
                List entities = (List) (obj);
                // A null or empty reply leaves page unchanged, so the next load-more asks for the
                // same page.
                if (entities != null && entities.size() > 0) {
                    mAdapter.getDatas().addAll(entities);
                    mAdapter.notifyDataSetChanged();
                    // With limit 10, a reply of 7 items marks the last page and disables
                    // load-more. A full reply of 10 keeps it on, and the next page may come back
                    // empty.
                    if (entities.size() < limit) {
                        //加载完了
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                    page += 1;
                }

                loadFinish();
            }

            @Override
            public void error(String msg) {
                // On error, page is not advanced, so the next load-more retries the same page.
                if (generation != requestGeneration) return;
                loadFinish();
            }
        });
    }

    private void loadFinish() {
        try {
            mRefreshLayout.finishLoadMore();
            // The state depends on everything the adapter holds, not on this reply alone, so an
            // empty later page keeps earlier items visible.
            if (mAdapter.getDatas().size() > 0) {
                mStateView.showContent();
            } else {
                mStateView.showEmpty(); ;
            }
        } catch(Exception e) {}
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getVideoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        refreshLayout.finishRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onPageStart call in initView and uses the same page name.
        BaiduMtjUtil.getInstance().onPageEnd(this, "视频列表页");
    }
}
