/*
 * Base for the app's pages. onCreate applies the soft-input mode, sets the layout, binds views,
 * lays a StateView over the content and injects ARouter extras, then calls initView() and
 * initData() in that order. It hides the keyboard on taps outside the focused EditText and offers
 * throttled click and text-change helpers. It also tracks a single loading dialog and, on resume,
 * queries ongoing consultations to show or hide a floating entry. onDestroy releases the dialog,
 * any EventBus registration and the view bindings.
 */
package com.dratemex.registration.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.RYPrivateConversationEntity;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.ui.dialog.ProgressDialog;
import com.dratemex.registration.ui.widget.WFloatingView;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.RongYunUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：设置布局、绑定控件、注入路由参数，再依次调用 initView() 和 initData()
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder mUnbinder;
    /**
     * At most one loading dialog is tracked at a time: showLoading replaces it and dismissLoading
     * clears it.
     */
    private ProgressDialog mProgressDialog;
    private WFloatingView mFloatingView;
    /**
     * 页面状态层（加载中/暂无数据），盖在内容上
     */
    protected StateView mStateView;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before setContentView. Subclasses return false from keyboardEnable() to keep
        // the window's default soft-input mode.
        if (keyboardEnable()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(getContentView());
        // Binding needs the inflated layout, so it must follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        // Added after the layout, the StateView is the last child of android.R.id.content and
        // draws over the page. It stays GONE until a subclass shows a state.
        mStateView = new StateView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(mStateView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Injection comes before initView() and initData() so that route extras are already in the
        // fields they read.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    /**
     * EventBus 事件。订阅的页面自己注册并加 @Subscribe，退出时基类兜底注销
     */
    public void event(BaseEvent event) {
    }

    /**
     * 软键盘弹出时是否压缩页面
     */
    protected boolean keyboardEnable() {
        return true;
    }

    /**
     * 点击输入框以外区域时是否收起软键盘
     */
    protected boolean clickHideInput() {
        return true;
    }

    /**
     * 是否显示进行中问诊的悬浮窗
     */
    protected boolean getShowFloating() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, which means once per gesture. The event always continues to
        // super, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && clickHideInput()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && isOutside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // This is a bounds test in window coordinates, and the edges count as inside. For example,
        // with an EditText at (100, 200) sized 300x50, a tap at (50, 210) is outside and a tap at
        // (150, 220) is inside.
        return ev.getX() < location[0] || ev.getX() > location[0] + view.getWidth()
                || ev.getY() < location[1] || ev.getY() > location[1] + view.getHeight();
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText, boolean show) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 点击（1秒内只响应一次）
     */
    protected void addClick(View view, Action action) {
        // throttleFirst passes the first click and drops the rest of its one-second window. Taps
        // at 0 s, 0.5 s and 1.2 s run the action at 0 s and 1.2 s.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> action.run());
    }

    /**
     * 提交类点击（3秒内只响应一次）
     */
    protected void addClickWithThrottle(View view, Action action) {
        // Uses the same scheme with a 3 second window, so repeat taps on a submit button within 3
        // s are dropped.
        RxView.clicks(view).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> action.run());
    }

    /**
     * 输入内容变化（不含初始值）
     */
    protected void addTextChanges(EditText editText, Consumer<CharSequence> consumer) {
        // skipInitialValue drops the text already present at subscription, so only later edits
        // reach the consumer.
        RxTextView.textChanges(editText).skipInitialValue().subscribe(consumer);
    }

    protected void setStateViewMarginTop(int marginTop) {
        ((ViewGroup.MarginLayoutParams) mStateView.getLayoutParams()).topMargin = marginTop;
        mStateView.requestLayout();
    }

    public void showLoading(String msg) {
        // Closing any previous dialog first keeps only one on screen and in the field.
        dismissLoading();
        mProgressDialog = ProgressDialog.newInstance();
        mProgressDialog.setTitle(msg);
        mProgressDialog.show(getSupportFragmentManager());
    }

    public void dismissLoading() {
        if (mProgressDialog != null) {
            // dismissAllowingStateLoss does not throw after the state is saved, so this method can
            // also run from onDestroy.
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }
    }

    /**
     * 查询进行中的问诊，有则显示悬浮窗，点击进入会话
     */
    public void startShowFloating() {
        // No request is sent when the page opts out or no one is logged in.
        if (!getShowFloating() || !ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        // When called from onResume, bindToLifecycle cuts the request at the next onPause, so a
        // late response does not reach a paused page.
        ApiRetrofit.getInstance().getSystemService()
                .selectDuringConsultInfoByUserId(ConfigUtil.getInstance().getUserId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<RYPrivateConversationEntity>>() {
                    @Override
                    public void success(List<RYPrivateConversationEntity> list) {
                        // A null or empty list hides the floating view instead of showing an empty
                        // one.
                        if (list == null || list.isEmpty()) {
                            dismissFloating();
                            return;
                        }
                        if (mFloatingView == null) {
                            mFloatingView = new WFloatingView(BaseActivity.this);
                            // The floating view is created once and reused. A click opens a
                            // private conversation keyed by the entry's doctor id and titled with
                            // the doctor's name.
                            mFloatingView.setClick(entity -> RongYunUtil.handlerPrivateMsg(
                                    Conversation.obtain(Conversation.ConversationType.PRIVATE, entity.getDoctorId(), entity.getDoctorName())));
                        }
                        mFloatingView.setConversationList(list);
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    private void dismissFloating() {
        if (mFloatingView != null && mFloatingView.isShow()) {
            mFloatingView.dismissFloatView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the floating view follows consultations that started or ended
        // while the page was away.
        startShowFloating();
    }

    @Override
    protected void onPause() {
        dismissFloating();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        // Subclasses register with EventBus themselves. The isRegistered check stops this from
        // unregistering a page that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
