/*
 * Logs in by sending wxCode together with a typed phone number and SMS code to the server's
 * loginByWeChat call. Taps on the send-code button validate the number and call sendCode, which
 * starts a 60-second countdown only on success. The bind button checks wxCode, number and code,
 * then calls loginByWeChat. That call stores user_id and refresh_token in ConfigUtil and hands off
 * to getRongYunToken. getRongYunToken either completes the login (flags, events, result, finish)
 * or wipes the stored credentials. The page-start call in initView is paired with the page-end
 * call in onDestroy.
 */
package com.dratemex.registration.ui.activity.login;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.LoginEntity;
import com.dratemex.registration.entity.event.H5NotifyEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.TimeCount;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginBindPhoneActivity extends BaseActivity {
    /**
     * Set from the wxCode Intent extra by the ARouter injector; an empty value stops the bind
     * button's handler before any request.
     */
    String wxCode;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mPhoneET)
    EditText mPhoneET;
    @BindView(R.id.mClearIV)
    ImageView mClearIV;
    @BindView(R.id.mValidCodeET)
    EditText mValidCodeET;
    @BindView(R.id.mGetValidCodeTV)
    TextView mGetValidCodeTV;
    @BindView(R.id.mBindAndLoginTV)
    TextView mBindAndLoginTV;
    String jumpUrl;
    int jumpType;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_bindphone;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        BaiduMtjUtil.getInstance().onPageStart(LoginBindPhoneActivity.this, "绑定手机号页");

        RxView.clicks(mBackIV).subscribe(o -> finish());
        // Validates in order: empty text first, then the format check, so an empty field gets its
        // own message and never reaches CommonUtil.isPhoneNumber.
        RxView.clicks(mGetValidCodeTV).subscribe(o -> {
            String phone = mPhoneET.getText().toString();
            if (phone.equals("")) {
                ToastUtil.showToast("请输入手机号！");
                return;
            }
            if (!CommonUtil.isPhoneNumber(phone)) {
                ToastUtil.showToast("请输入正确手机号！");
                return;
            }

            sendCode(phone);
        });

        //根据输入显示或隐藏清空按钮
        RxTextView.textChanges(mPhoneET).subscribe(charSequence -> {
            // Reads the field again instead of relying on charSequence alone, treating a null view
            // as empty text; the clear icon shows only when both are non-empty.
            String phone = mPhoneET != null ? mPhoneET.getText().toString() : "";
            if (charSequence.length() > 0 && phone.length() > 0) {
                mClearIV.setVisibility(View.VISIBLE);
            } else {
                mClearIV.setVisibility(View.GONE);
            }
            //手机号满11位时启用绑定登录按钮
            if (charSequence.length() >= 11) {
                // With the 11-character LengthFilter below, the length reaches 11 only for a full
                // number; for example, 10 digits leaves the button disabled.
                mBindAndLoginTV.setEnabled(true);
            } else {
                mBindAndLoginTV.setEnabled(false);
            }
        });

        //清空手机号
        RxView.clicks(mClearIV).subscribe(o -> mPhoneET.setText(""));

        //手机号最多11位
        mPhoneET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap sends one login request.
        RxView.clicks(mBindAndLoginTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String phoneNo = mPhoneET != null ? mPhoneET.getText().toString() : "";
                    String smscode = mValidCodeET != null ? mValidCodeET.getText().toString() : "";

                    // Checked before the phone fields, so a missing wxCode is reported even when
                    // the form is also incomplete.
                    if(TextUtils.isEmpty(wxCode)){
                        ToastUtil.showToast("获取微信信息失败！");
                        return;
                    }

                    if (TextUtils.isEmpty(phoneNo)) {
                        ToastUtil.showToast("请输入手机号！");
                        return;
                    }
                    if (!CommonUtil.isPhoneNumber(phoneNo)) {
                        ToastUtil.showToast("请输入正确手机号！");
                        return;
                    }
                    if (TextUtils.isEmpty(smscode)) {
                        ToastUtil.showToast("请输入验证码！");
                        return;
                    }
                    // The phone number is format-checked, but the SMS code is only checked for
                    // emptiness before sending.
                    loginByWeChat(wxCode, phoneNo, smscode);
                });
    }

    /**
     * The countdown and success toast run only after the server accepts the request; a failure
     * shows one fixed message and starts no countdown.
     */
    private void sendCode(String phone) {
        ApiRetrofit.getInstance().getSystemService().getCode(phone)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        // Counts 60000 ms down in 1000 ms steps, that is 60 ticks, on
                        // mGetValidCodeTV.
                        new TimeCount(60000, 1000, mGetValidCodeTV).start();
                        ToastUtil.showToast("验证码已发送");
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.showToast("获取验证码失败！");
                    }
                });
    }

    private void loginByWeChat(String wechatid, String phoneNo, String smsCode) {
        ApiRetrofit.getInstance().getSystemService().loginByWeChat(wechatid, phoneNo, smsCode)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<LoginEntity>() {
                    @Override
                    public void success(LoginEntity result) {
                        // A response without a userId is treated as a failure and returns before
                        // anything is stored.
                        if (result == null || TextUtils.isEmpty(result.getUserId())) {
                            dismissLoading();
                            ToastUtil.showToast("登录失败");
                            return;
                        }
                        // Stored before getRongYunToken runs, because that method takes its user
                        // id from ConfigUtil rather than from result.
                        ConfigUtil.getInstance().put("user_id", result.getUserId());
                        // A null or empty refresh token is stored as an empty string.
                        ConfigUtil.getInstance().put("refresh_token", TextUtils.isEmpty(result.getRefreshToken()) ? "": result.getRefreshToken());
                        CommonUtil.getUserInfo(null);
                        getRongYunToken();
                    }

                    @Override
                    public void failure(String msg) {
                        // On request failure the server's message is shown and nothing is stored.
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * 获取融云Token
     */
    private void getRongYunToken() {
        String userId = ConfigUtil.getInstance().getUserId();
        ApiRetrofit.getInstance().getSystemService().getRongYunToken(userId)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // An empty token undoes the partial login: user info and the three
                        // credential keys are reset, and the screen stays open.
                        if (TextUtils.isEmpty(result)) {
                            ConfigUtil.getInstance().clearUserInfo();
                            ConfigUtil.getInstance().put("user_id", "");
                            ConfigUtil.getInstance().put("refresh_token", "");
                            ConfigUtil.getInstance().put("access_token", "");
                            ToastUtil.showToast("获取Token为空");
                            return;
                        }
                        ToastUtil.showToast("登录成功");
                        // The login is marked complete only here, after a non-empty token arrives;
                        // the two events that follow notify subscribers elsewhere in the app.
                        ConfigUtil.getInstance().put("has_login", true);
                        ConfigUtil.getInstance().put("rongyun_token", result);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        //登陆成功通知H5刷新
                        EventBus.getDefault().post(new H5NotifyEvent());
                        //登录成功保存应用统计信息
                        CommonUtil.saveAppStatisticInfo("", true);
                        //登录绑定推广UserId
                        String AI_APPPROMOTION_USERID = Hawk.get("AI_APPPROMOTION_USERID");
                        DigitalMzUtil.bindAppPromotionUserId(AI_APPPROMOTION_USERID, false);
                        // RESULT_OK tells an activity that started this one for a result that
                        // login succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void failure(String msg) {
                        // A failed token request also resets user_id, refresh_token and
                        // access_token, so no half-finished login stays stored.
                        dismissLoading();
                        ConfigUtil.getInstance().put("user_id", "");
                        ConfigUtil.getInstance().put("refresh_token", "");
                        ConfigUtil.getInstance().put("access_token", "");
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page tracking opened at the start of initView, after super.onDestroy has run.
        BaiduMtjUtil.getInstance().onPageEnd(LoginBindPhoneActivity.this, "绑定手机号页");
    }
}
