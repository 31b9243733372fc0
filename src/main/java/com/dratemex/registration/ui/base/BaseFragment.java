/*
 * Base fragment that wraps the subclass layout in a FrameLayout with a StateView on top, binds it,
 * then runs initView(view) and initData(). Each lifecycle step is published to a BehaviorSubject
 * so that bindToLifecycle() can end Rx streams at the matching step. Visibility arrives through
 * onResume, setUserVisibleHint and onHiddenChanged, and all three funnel into onVisible. onVisible
 * calls loadData() once per created view and onShowFragment() every time.
 */
package com.dratemex.registration.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratemex.registration.ui.dialog.ProgressDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：绑定控件后调用 initView(view) 和 initData()；页面首次可见时调用 loadData()，每次可见时调用 onShowFragment()
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the latest lifecycle event. As a BehaviorSubject, it replays that event to streams
     * that are bound later.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    /**
     * True from the end of onCreateView until onDestroyView. It gates visibility callbacks that
     * can arrive before the view exists.
     */
    private boolean isViewCreated;
    /**
     * Reset in onDestroyView, so a recreated view loads its data again.
     */
    private boolean isDataLoaded;

    protected FragmentActivity mContext;
    /**
     * 页面状态层（加载中/暂无数据），盖在内容上
     */
    protected StateView mStateView;

    protected abstract int getContentView();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * 首次可见时加载数据
     */
    protected void loadData() {
    }

    /**
     * 每次可见时调用
     */
    protected void onShowFragment() {
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Follows the RxLifecycle fragment mapping: a stream bound after CREATE_VIEW completes at
        // DESTROY_VIEW, and one bound after RESUME completes at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity.
        mContext = (FragmentActivity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        // Fields are bound inside the inflated layout. initView receives that view, not the
        // FrameLayout wrapper returned to the system.
        mUnbinder = ButterKnife.bind(this, view);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(view);
        mStateView = new StateView(inflater.getContext());
        root.addView(mStateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CREATE_VIEW is emitted before initView() and initData(), so the requests they bind end
        // at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView(view);
        initData();
        isViewCreated = true;
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // The visible hint is true unless a pager sets it to false, so a fragment that is added
        // and not hidden counts as visible on resume.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists or before resume are left for onResume to
        // handle.
        if (isVisibleToUser && isViewCreated && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles show and hide transactions, since showing a hidden fragment does not trigger
        // another onResume.
        if (!hidden && isViewCreated && isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            loadData();
        }
        onShowFragment();
    }

    public void showLoading(String msg) {
        dismissLoading();
        mProgressDialog = ProgressDialog.newInstance();
        mProgressDialog.setTitle(msg);
        mProgressDialog.show(getChildFragmentManager());
    }

    public void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is sent first, so bound streams stop before the views are unbound.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        dismissLoading();
        isViewCreated = false;
        isDataLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
