/*
 * Lets the user type an SMS code for phoneNo, which arrives as an Intent extra, and logs in as
 * soon as VerifyCodeView reports the code complete. loginByPhone shows a loading indicator, stores
 * user_id and refresh_token on success, and calls getRongYunToken. getRongYunToken either finishes
 * the login (flag, token, events, RESULT_OK) or clears the stored credentials. A server message
 * containing the wrong-code text marks the input in error, and emptying the input resets that
 * state. Resend taps go to sendCode, which restarts the 60-second countdown on mGetCodeTV.
 */
package com.dratemex.registration.ui.activity.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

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
import com.dratemex.registration.ui.widget.verifycode.VerifyCodeView;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.TimeCount;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class LoginValidCodeActivity extends BaseActivity {
    /**
     * Set by the ARouter injector from the phoneNo extra; no format check on it happens on this
     * screen.
     */
    String phoneNo;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mPhoneTV)
    TextView mPhoneTV;
    @BindView(R.id.mVerifyCodeView)
    VerifyCodeView mVerifyCodeView;
    @BindView(R.id.mClearCodeIV)
    ImageView mClearCodeIV;
    @BindView(R.id.mCodeErrorTV)
    TextView mCodeErrorTV;
    @BindView(R.id.mGetCodeTV)
    TextView mGetCodeTV;
    @BindView(R.id.mTouchView)
    View mTouchView;
    String jumpUrl;
    int jumpType;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_validcode;
    }

    @Override
    protected void initView() {
        BaiduMtjUtil.getInstance().onPageStart(LoginValidCodeActivity.this, "输入验证码页");
        // Shows phoneNo passed through CommonUtil.getStarMobile rather than the raw value.
        mPhoneTV.setText(CommonUtil.getStarMobile(phoneNo));

        RxView.clicks(mBackIV).subscribe(o -> finish());
        // Requests a new code for the same phoneNo; no input is needed, since the number came from
        // the Intent.
        RxView.clicks(mGetCodeTV).subscribe(o -> {
            sendCode();
        });

        //根据输入显示或隐藏清空按钮，清空时重置错误提示
        RxTextView.textChanges(mVerifyCodeView.getEditText()).subscribe(charSequence -> {

            // Reads the edit text directly. An empty field also clears the error state set after a
            // wrong code, so deleting the code readies the screen for a new attempt.
            if (mVerifyCodeView.getEditText().getText().toString().length() > 0) {
                mClearCodeIV.setVisibility(View.VISIBLE);
            } else {
                mVerifyCodeView.setError(false);
                mCodeErrorTV.setVisibility(View.INVISIBLE);
                mClearCodeIV.setVisibility(View.GONE);
            }
        });

        //验证码输入完成后登录
        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Sends whatever getEditContent returns; each completion triggers a new request,
                // for example after clearing and retyping the code.
                loginByPhone(mVerifyCodeView.getEditContent());
            }

            @Override
            public void invalidContent() {

            }
        });

        //清除验证码
        RxView.clicks(mClearCodeIV).subscribe(o -> {
            // Emptying the field fires the text listener above, which hides this icon and the
            // error text.
            mVerifyCodeView.getEditText().setText("");
        });

        //自动跳出键盘
        showSoftInputFromWindow(LoginValidCodeActivity.this, mVerifyCodeView.getEditText(), true);
    }

    /**
     * 弹出软键盘
     *
     * @param activity
     * @param editText
     * @param show
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText, boolean show) {
        // Only the show argument changes focusability; requestFocus and the ALWAYS_VISIBLE soft
        // input mode apply either way.
        editText.setFocusable(show);
        editText.setFocusableInTouchMode(show);
        editText.requestFocus();
        // The window keeps the keyboard shown until the mode is switched to ALWAYS_HIDDEN after a
        // successful login.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {
        // Starts the 60000 ms countdown in 1000 ms steps on entry, without a getCode request from
        // this screen.
        new TimeCount(60000, 1000, mGetCodeTV).start();
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        ApiRetrofit.getInstance().getSystemService().getCode(phoneNo)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String result) {
                        ToastUtil.showToast("验证码已发送");
                        // Restarts the countdown only after the server confirms the send; a
                        // failure shows the server's message and starts nothing.
                        new TimeCount(60000, 1000, mGetCodeTV).start();
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * 验证码登陆
     *
     * @param smsCode
     */
    private void loginByPhone(String smsCode) {
        // Every outcome below reaches dismissLoading: directly on failure or an empty userId,
        // otherwise inside getRongYunToken's callbacks.
        showLoading("正在登录...");
        ApiRetrofit.getInstance().getSystemService().loginByPhone(phoneNo, smsCode)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<LoginEntity>() {
                    @Override
                    public void success(LoginEntity result) {
                        System.out.println("loginByPhone-result:" + result);
                        if (result == null || TextUtils.isEmpty(result.getUserId())) {
                            dismissLoading();
                            ToastUtil.showToast("登录失败");
                            return;
                        }
                        // Stored before getRongYunToken, which takes the user id from ConfigUtil
                        // instead of result; an empty refresh token is saved as an empty string.
                        ConfigUtil.getInstance().put("user_id", result.getUserId());
                        ConfigUtil.getInstance().put("refresh_token", TextUtils.isEmpty(result.getRefreshToken()) ? "" : result.getRefreshToken());
                        CommonUtil.getUserInfo(null);
                        getRongYunToken();
                    }

                    @Override
                    public void failure(String msg) {
                        System.out.println("loginByPhone-error:" + msg);
                        dismissLoading();
                        // StrUtil.isNotEmpty guards against a null message. Only a message
                        // containing the wrong-code text shows the inline error; any other failure
                        // gets a generic toast.
                        if (StrUtil.isNotEmpty(msg) && msg.contains("验证码错误")) {
                            mCodeErrorTV.setVisibility(View.VISIBLE);
                            mVerifyCodeView.setError(true);
                        } else {
                            ToastUtil.showToast("登录失败");
                        }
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
                        // An empty token resets the user info and the three credential keys to a
                        // logged-out state, and the screen stays open.
                        if (TextUtils.isEmpty(result)) {
                            ConfigUtil.getInstance().clearUserInfo();
                            ConfigUtil.getInstance().put("user_id", "");
                            ConfigUtil.getInstance().put("refresh_token", "");
                            ConfigUtil.getInstance().put("access_token", "");
                            ToastUtil.showToast("获取Token为空");
                            return;
                        }
                        ToastUtil.showToast("登录成功");
                        ConfigUtil.getInstance().put("has_login", true);
                        ConfigUtil.getInstance().put("rongyun_token", result);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        //登陆成功通知H5刷新
                        EventBus.getDefault().post(new H5NotifyEvent());
                        // Reverses the ALWAYS_VISIBLE mode set by showSoftInputFromWindow before
                        // the activity finishes.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        //登录成功保存应用统计信息
                        CommonUtil.saveAppStatisticInfo("", true);
                        //登录绑定推广UserId
                        String AI_APPPROMOTION_USERID = Hawk.get("AI_APPPROMOTION_USERID");
                        DigitalMzUtil.bindAppPromotionUserId(AI_APPPROMOTION_USERID, false);
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // login completed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void failure(String msg) {
                        // A failed token request clears the keys stored after loginByPhone, so no
                        // partial login is left behind.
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
        // Ends the page tracking begun at the top of initView.
        BaiduMtjUtil.getInstance().onPageEnd(LoginValidCodeActivity.this, "输入验证码页");
    }
}
